/*
 * Binds the new-mobile input and the confirm button of MineSettingAmendPhoneQdActivity by id,
 * requiring each view to exist with the expected type. unbind nulls both fields after clearing the
 * target reference, so a second unbind throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineSettingAmendPhoneQdActivity_ViewBinding implements Unbinder {
  private MineSettingAmendPhoneQdActivity target;

  public MineSettingAmendPhoneQdActivity_ViewBinding(MineSettingAmendPhoneQdActivity target,
      View source) {
    this.target = target;

    target.et_mine_setting_amendphoneqd_srxmobile = Utils.findRequiredViewAsType(source, R.id.et_mine_setting_amendphoneqd_srxmobile, "field 'et_mine_setting_amendphoneqd_srxmobile'", EditText.class);
    target.tv_mine_setting_amendphoneqd_qd = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting_amendphoneqd_qd, "field 'tv_mine_setting_amendphoneqd_qd'", TextView.class);
  }

  @Override
  public void unbind() {
    MineSettingAmendPhoneQdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mine_setting_amendphoneqd_srxmobile = null;
    target.tv_mine_setting_amendphoneqd_qd = null;
  }
}
