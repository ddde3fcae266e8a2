/*
 * Wires ForgetPwdFragment to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the fragment's matching field, failing at once with the field name
 * when a view is missing or of the wrong type. The code and commit buttons get debouncing click
 * listeners that both forward to the fragment's single onClick, which tells them apart by view id.
 * The two clickable views are also kept here so unbind can detach their listeners after clearing
 * the fragment's fields.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  private View commitView;

  private View codeView;

  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mRegisterEdPhone = Utils.findRequiredViewAsType(source, R.id.register_ed_phone, "field 'mRegisterEdPhone'", EditText.class);
    target.mRegisterEdNewPwd = Utils.findRequiredViewAsType(source, R.id.register_ed_new_pwd, "field 'mRegisterEdNewPwd'", EditText.class);
    target.mRegisterEdConfirmPwd = Utils.findRequiredViewAsType(source, R.id.register_ed_confirm_pwd, "field 'mRegisterEdConfirmPwd'", EditText.class);
    target.mRegisterLrConfirmPwd = Utils.findRequiredViewAsType(source, R.id.register_lr_confirm_pwd, "field 'mRegisterLrConfirmPwd'", LinearLayout.class);
    target.mRegisterEdCode = Utils.findRequiredViewAsType(source, R.id.register_ed_code, "field 'mRegisterEdCode'", EditText.class);
    // The single lookup serves as both the field value and the click target, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.register_tv_code, "field 'mRegisterTvCode' and method 'onClick'");
    target.mRegisterTvCode = Utils.castView(view, R.id.register_tv_code, "field 'mRegisterTvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_commit, "field 'mRegisterTvCommit' and method 'onClick'");
    target.mRegisterTvCommit = Utils.castView(view, R.id.register_tv_commit, "field 'mRegisterTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterEdPhone = null;
    target.mRegisterEdNewPwd = null;
    target.mRegisterEdConfirmPwd = null;
    target.mRegisterLrConfirmPwd = null;
    target.mRegisterEdCode = null;
    target.mRegisterTvCode = null;
    target.mRegisterTvCommit = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the fragment.
    codeView.setOnClickListener(null);
    codeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
