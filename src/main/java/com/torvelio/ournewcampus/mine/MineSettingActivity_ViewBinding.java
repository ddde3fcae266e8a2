/*
 * Binds the eight view fields of MineSettingActivity to the views in a layout, and later clears
 * them. The constructor looks each field up in source by its id through Butter Knife's
 * Utils.findRequiredViewAsType, which fails if a view is missing or has another type; the string
 * argument names the field in that failure. unbind may run only once: it drops the target
 * reference, then nulls every field, and a second call throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
    this.target = target;

    target.ll_setting_set_loginpassword = Utils.findRequiredViewAsType(source, R.id.ll_setting_set_loginpassword, "field 'll_setting_set_loginpassword'", LinearLayout.class);
    target.ll_setting_amend_loginpassword = Utils.findRequiredViewAsType(source, R.id.ll_setting_amend_loginpassword, "field 'll_setting_amend_loginpassword'", LinearLayout.class);
    target.ll_setting_amend_jypassword = Utils.findRequiredViewAsType(source, R.id.ll_setting_amend_jypassword, "field 'll_setting_amend_jypassword'", LinearLayout.class);
    target.tv_setting_jypassword_status = Utils.findRequiredViewAsType(source, R.id.tv_setting_jypassword_status, "field 'tv_setting_jypassword_status'", TextView.class);
    target.ll_setting_amend_amendmobile = Utils.findRequiredViewAsType(source, R.id.ll_setting_amend_amendmobile, "field 'll_setting_amend_amendmobile'", LinearLayout.class);
    target.tv_setting_amend_amendmobile = Utils.findRequiredViewAsType(source, R.id.tv_setting_amend_amendmobile, "field 'tv_setting_amend_amendmobile'", TextView.class);
    target.ll_setting_amend_abouts = Utils.findRequiredViewAsType(source, R.id.ll_setting_amend_abouts, "field 'll_setting_amend_abouts'", LinearLayout.class);
    target.tv_setting_amend_tclogin = Utils.findRequiredViewAsType(source, R.id.tv_setting_amend_tclogin, "field 'tv_setting_amend_tclogin'", TextView.class);
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the null check
    // above.
    this.target = null;

    target.ll_setting_set_loginpassword = null;
    target.ll_setting_amend_loginpassword = null;
    target.ll_setting_amend_jypassword = null;
    target.tv_setting_jypassword_status = null;
    target.ll_setting_amend_amendmobile = null;
    target.tv_setting_amend_amendmobile = null;
    target.ll_setting_amend_abouts = null;
    target.tv_setting_amend_tclogin = null;
  }
}
