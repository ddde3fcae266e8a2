/*
 * Binds the two row layouts of TransactionPasswordSettingActivity to its fields and clears them
 * again in unbind. No click listeners are set here; the activity sets its own.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class TransactionPasswordSettingActivity_ViewBinding implements Unbinder {
  private TransactionPasswordSettingActivity target;

  public TransactionPasswordSettingActivity_ViewBinding(
      TransactionPasswordSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view is not a
    // LinearLayout.
    target.transaction_pwd_set_ll_amend_jy_mm = Utils.findRequiredViewAsType(source, R.id.transaction_pwd_set_ll_amend_jy_mm, "field 'transaction_pwd_set_ll_amend_jy_mm'", LinearLayout.class);
    target.transaction_pwd_set_ll_back_jy_mm = Utils.findRequiredViewAsType(source, R.id.transaction_pwd_set_ll_back_jy_mm, "field 'transaction_pwd_set_ll_back_jy_mm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionPasswordSettingActivity target = this.target;
    // unbind works once; after target is cleared, a further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transaction_pwd_set_ll_amend_jy_mm = null;
    target.transaction_pwd_set_ll_back_jy_mm = null;
  }
}
