/*
 * Connects the seven views of the recharge screen to the activity's fields by id, and clears them
 * again on unbind. The constructor looks up each view in source with Utils.findRequiredViewAsType,
 * which throws if a required view is missing or has another type. unbind nulls each field and the
 * stored target, so a second call throws.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineAccountRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to tell whether the bindings
   * still exist.
   */
  private MineAccountRechargeActivity target;

  public MineAccountRechargeActivity_ViewBinding(MineAccountRechargeActivity target, View source) {
    this.target = target;

    target.et_mine_account_recharge_price = Utils.findRequiredViewAsType(source, R.id.et_mine_account_recharge_price, "field 'et_mine_account_recharge_price'", EditText.class);
    target.tv_mine_account_recharge_price = Utils.findRequiredViewAsType(source, R.id.tv_mine_account_recharge_price, "field 'tv_mine_account_recharge_price'", TextView.class);
    target.ll_mine_account_recharge_apay_wx = Utils.findRequiredViewAsType(source, R.id.ll_mine_account_recharge_apay_wx, "field 'll_mine_account_recharge_apay_wx'", LinearLayout.class);
    target.cb_mine_account_recharge_apay_wx = Utils.findRequiredViewAsType(source, R.id.cb_mine_account_recharge_apay_wx, "field 'cb_mine_account_recharge_apay_wx'", CheckBox.class);
    target.ll_mine_account_recharge_apay_zfb = Utils.findRequiredViewAsType(source, R.id.ll_mine_account_recharge_apay_zfb, "field 'll_mine_account_recharge_apay_zfb'", LinearLayout.class);
    target.cb_mine_account_recharge_apay_zfb = Utils.findRequiredViewAsType(source, R.id.cb_mine_account_recharge_apay_zfb, "field 'cb_mine_account_recharge_apay_zfb'", CheckBox.class);
    target.tv_mine_account_recharge_qrcz = Utils.findRequiredViewAsType(source, R.id.tv_mine_account_recharge_qrcz, "field 'tv_mine_account_recharge_qrcz'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountRechargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch them after unbind.
    target.et_mine_account_recharge_price = null;
    target.tv_mine_account_recharge_price = null;
    target.ll_mine_account_recharge_apay_wx = null;
    target.cb_mine_account_recharge_apay_wx = null;
    target.ll_mine_account_recharge_apay_zfb = null;
    target.cb_mine_account_recharge_apay_zfb = null;
    target.tv_mine_account_recharge_qrcz = null;
  }
}
