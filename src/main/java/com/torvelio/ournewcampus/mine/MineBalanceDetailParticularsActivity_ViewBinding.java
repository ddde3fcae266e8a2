/*
 * Connects the seven TextView fields of MineBalanceDetailParticularsActivity to the views of a
 * given root. The constructor looks each one up by id, and unbind clears them again. After unbind
 * the target reference is null, so a second unbind fails instead of clearing the fields twice.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineBalanceDetailParticularsActivity_ViewBinding implements Unbinder {
  private MineBalanceDetailParticularsActivity target;


  /**
   * Utils.findRequiredViewAsType throws if an id is missing from source or its view is not a
   * TextView. A layout missing any of these ids therefore fails here, before the activity reads a
   * field.
   */
  public MineBalanceDetailParticularsActivity_ViewBinding(MineBalanceDetailParticularsActivity target, View source) {
    this.target = target;

    target.mBalanceDetailTvType = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_type, "field 'mBalanceDetailTvType'", TextView.class);
    target.mBalanceDetailTvTimer = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_timer, "field 'mBalanceDetailTvTimer'", TextView.class);
    target.mBalanceDetailTvBz = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_bz, "field 'mBalanceDetailTvBz'", TextView.class);
    target.mBalanceDetailTvZf = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_zf, "field 'mBalanceDetailTvZf'", TextView.class);
    target.mBalanceDetailTvBh = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_bh, "field 'mBalanceDetailTvBh'", TextView.class);
    target.balance_detail_tv_title = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_title, "field 'balance_detail_tv_title'", TextView.class);
    target.balance_detail_tv_price = Utils.findRequiredViewAsType(source, R.id.balance_detail_tv_price, "field 'balance_detail_tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    MineBalanceDetailParticularsActivity target = this.target;
    // Unbinding twice throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.mBalanceDetailTvType = null;
    target.mBalanceDetailTvTimer = null;
    target.mBalanceDetailTvBz = null;
    target.mBalanceDetailTvZf = null;
    target.mBalanceDetailTvBh = null;
    target.balance_detail_tv_title = null;
    target.balance_detail_tv_price = null;
  }
}
