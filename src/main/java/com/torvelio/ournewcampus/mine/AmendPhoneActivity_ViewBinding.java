/*
 * Binds the two text views of AmendPhoneActivity by looking them up in the source view and storing
 * them in the activity's fields. unbind sets both fields to null. It throws IllegalStateException
 * if the binding was already cleared, so each binding can be released only once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class AmendPhoneActivity_ViewBinding implements Unbinder {
  private AmendPhoneActivity target;

  public AmendPhoneActivity_ViewBinding(AmendPhoneActivity target, View source) {
    this.target = target;

    target.et_amend_mobile = Utils.findRequiredViewAsType(source, R.id.et_amend_mobile, "field 'et_amend_mobile'", TextView.class);
    target.tv_amend_ghsjh = Utils.findRequiredViewAsType(source, R.id.tv_amend_ghsjh, "field 'tv_amend_ghsjh'", TextView.class);
  }

  @Override
  public void unbind() {
    AmendPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amend_mobile = null;
    target.tv_amend_ghsjh = null;
  }
}
