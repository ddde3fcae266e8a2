/*
 * Links the password activity's annotated fields to views in the inflated layout, with one lookup
 * per field. The constructor looks up each id in the source view and stores the typed view in the
 * target. Unbind later sets the same fields back to null so the activity stops holding its views.
 * Unbind can run only once; a second call throws because the target reference is already cleared.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineModifyPayPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as cleared.
   */
  private MineModifyPayPassWordActivity target;

  public MineModifyPayPassWordActivity_ViewBinding(MineModifyPayPassWordActivity target,
      View source) {
    this.target = target;

    // The required lookup throws when the id is missing from the layout or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.backPaypwd1TextView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_1_textView, "field 'backPaypwd1TextView'", TextView.class);
    target.backPaypwd2TextView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_2_textView, "field 'backPaypwd2TextView'", TextView.class);
    target.backPaypwd3TextView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_3_textView, "field 'backPaypwd3TextView'", TextView.class);
    target.backPaypwd4TextView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_4_textView, "field 'backPaypwd4TextView'", TextView.class);
    target.backPaypwd5TextView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_5_textView, "field 'backPaypwd5TextView'", TextView.class);
    target.backPaypwd6TextView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_6_textView, "field 'backPaypwd6TextView'", TextView.class);
    target.inputCodeNumbersLayout = Utils.findRequiredViewAsType(source, R.id.input_code_numbers_layout, "field 'inputCodeNumbersLayout'", LinearLayout.class);
    target.backPaypwdLrDown = Utils.findRequiredViewAsType(source, R.id.back_paypwd_lr_down, "field 'backPaypwdLrDown'", LinearLayout.class);
    target.backPaypwdGridView = Utils.findRequiredViewAsType(source, R.id.back_paypwd_gridView, "field 'backPaypwdGridView'", GridView.class);
    target.back_paypwd_tv_title = Utils.findRequiredViewAsType(source, R.id.back_paypwd_tv_title, "field 'back_paypwd_tv_title'", TextView.class);
    target.back_paypwd_lr_bottom = Utils.findRequiredViewAsType(source, R.id.back_paypwd_lr_bottom, "field 'back_paypwd_lr_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineModifyPayPassWordActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.backPaypwd1TextView = null;
    target.backPaypwd2TextView = null;
    target.backPaypwd3TextView = null;
    target.backPaypwd4TextView = null;
    target.backPaypwd5TextView = null;
    target.backPaypwd6TextView = null;
    target.inputCodeNumbersLayout = null;
    target.backPaypwdLrDown = null;
    target.backPaypwdGridView = null;
    target.back_paypwd_tv_title = null;
    target.back_paypwd_lr_bottom = null;
  }
}
