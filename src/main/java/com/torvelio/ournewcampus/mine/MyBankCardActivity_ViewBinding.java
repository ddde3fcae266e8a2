/*
 * Connects MyBankCardActivity's four view fields to views found by id under source, and clears
 * them on unbind. ButterKnife's findRequiredViewAsType fails, naming the field, when a view is
 * missing or of the wrong type. unbind drops the stored target before nulling the fields, so a
 * second call throws IllegalStateException instead of touching the activity again.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
    this.target = target;

    target.mybankcard_list = Utils.findRequiredViewAsType(source, R.id.mybankcard_list, "field 'mybankcard_list'", ListView.class);
    target.bankcard_tv_tjyhk = Utils.findRequiredViewAsType(source, R.id.bankcard_tv_tjyhk, "field 'bankcard_tv_tjyhk'", TextView.class);
    target.mybankcard_null_ll = Utils.findRequiredViewAsType(source, R.id.mybankcard_null_ll, "field 'mybankcard_null_ll'", LinearLayout.class);
    target.mybankcard_tv_tj_bankcard = Utils.findRequiredViewAsType(source, R.id.mybankcard_tv_tj_bankcard, "field 'mybankcard_tv_tj_bankcard'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mybankcard_list = null;
    target.bankcard_tv_tjyhk = null;
    target.mybankcard_null_ll = null;
    target.mybankcard_tv_tj_bankcard = null;
  }
}
