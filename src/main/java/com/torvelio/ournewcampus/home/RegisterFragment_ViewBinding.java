/*
 * Wires RegisterFragment's annotated fields and its click handler to the views of the inflated
 * layout through ButterKnife. The constructor looks up each id in source and casts the view to the
 * field's type. It also attaches a debouncing click listener to the code view and the submit view
 * that forwards to target.onClick. References to those two views are kept so that unbind can
 * detach their listeners; unbind also nulls every bound field and the target.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View registerTvCodeView;

  private View registerTvCommitView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mRegisterEdPhone = Utils.findRequiredViewAsType(source, R.id.register_ed_phone, "field 'mRegisterEdPhone'", EditText.class);
    target.mRegisterEdNewPwd = Utils.findRequiredViewAsType(source, R.id.register_ed_new_pwd, "field 'mRegisterEdNewPwd'", EditText.class);
    target.mRegisterEdCode = Utils.findRequiredViewAsType(source, R.id.register_ed_code, "field 'mRegisterEdCode'", EditText.class);
    // The code view is fetched once and used both to fill mRegisterTvCode and to attach the
    // listener; the description string goes into the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.register_tv_code, "field 'mRegisterTvCode' and method 'onClick'");
    target.mRegisterTvCode = Utils.castView(view, R.id.register_tv_code, "field 'mRegisterTvCode'", TextView.class);
    registerTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_commit, "field 'mRegisterTvCommit' and method 'onClick'");
    target.mRegisterTvCommit = Utils.castView(view, R.id.register_tv_commit, "field 'mRegisterTvCommit'", TextView.class);
    registerTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterEdPhone = null;
    target.mRegisterEdNewPwd = null;
    target.mRegisterEdCode = null;
    target.mRegisterTvCode = null;
    target.mRegisterTvCommit = null;

    registerTvCodeView.setOnClickListener(null);
    registerTvCodeView = null;
    registerTvCommitView.setOnClickListener(null);
    registerTvCommitView = null;
  }
}
