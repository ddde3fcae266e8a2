/*
 * Wires LoginFragment's five bound views and sends clicks on the commit button, the WeChat icon
 * and the QQ icon to the one LoginFragment.onClick, which tells them apart by view id. The three
 * clickable views are kept in fields so unbind can detach their listeners. Every view id must
 * exist in the layout with the expected type, or binding fails. The DebouncingOnClickListener
 * wrappers drop a repeat click that arrives before the previous one has been handled.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These three references exist only so that unbind can remove the click listeners it set.
   */
  private View loginButton;
  private View wxView;
  private View qqView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.mLoginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'mLoginEdPhone'", EditText.class);
    target.mLoginEdPwd = Utils.findRequiredViewAsType(source, R.id.login_ed_pwd, "field 'mLoginEdPwd'", EditText.class);
    // The view is looked up once and used both for the typed field and for attaching the listener.
    loginButton = Utils.findRequiredView(source, R.id.login_tv_commit, "field 'mLoginTvCommit' and method 'onClick'");
    target.mLoginTvCommit = Utils.castView(loginButton, R.id.login_tv_commit, "field 'mLoginTvCommit'", TextView.class);
    loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on so that onClick's switch can tell which control was
        // pressed.
        target.onClick(view);
      }
    });
    wxView = Utils.findRequiredView(source, R.id.login_img_wx, "field 'mLoginImgWx' and method 'onClick'");
    target.mLoginImgWx = Utils.castView(wxView, R.id.login_img_wx, "field 'mLoginImgWx'", ImageView.class);
    wxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    qqView = Utils.findRequiredView(source, R.id.login_img_qq, "field 'mLoginImgQq' and method 'onClick'");
    target.mLoginImgQq = Utils.castView(qqView, R.id.login_img_qq, "field 'mLoginImgQq'", ImageView.class);
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Unbinding is allowed once, and a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginEdPhone = null;
    target.mLoginEdPwd = null;
    target.mLoginTvCommit = null;
    target.mLoginImgWx = null;
    target.mLoginImgQq = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    loginButton.setOnClickListener(null);
    loginButton = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
