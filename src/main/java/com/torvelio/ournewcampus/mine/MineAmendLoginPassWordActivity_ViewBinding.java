/*
 * Connects MineAmendLoginPassWordActivity to its layout: the constructor finds each required view
 * by id, casts it into the activity's field and routes both buttons' clicks to the activity's
 * onClick, and unbind reverses all of it. The two button views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineAmendLoginPassWordActivity_ViewBinding implements Unbinder {
  private MineAmendLoginPassWordActivity target;

  private View hqyzmView;

  private View tjView;

  public MineAmendLoginPassWordActivity_ViewBinding(final MineAmendLoginPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a null field later.
    target.et_amend_loginpassword_mobile = Utils.findRequiredViewAsType(source, R.id.et_amend_loginpassword_mobile, "field 'et_amend_loginpassword_mobile'", EditText.class);
    target.et_amend_loginpassword_yzm = Utils.findRequiredViewAsType(source, R.id.et_amend_loginpassword_yzm, "field 'et_amend_loginpassword_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_amend_loginpassword_hqyzm, "field 'tv_amend_loginpassword_hqyzm' and method 'onClick'");
    target.tv_amend_loginpassword_hqyzm = Utils.castView(view, R.id.tv_amend_loginpassword_hqyzm, "field 'tv_amend_loginpassword_hqyzm'", TextView.class);
    hqyzmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after each click, so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_amend_loginpassword_ymm = Utils.findRequiredViewAsType(source, R.id.et_amend_loginpassword_ymm, "field 'et_amend_loginpassword_ymm'", EditText.class);
    target.et_amend_loginpassword_xmm = Utils.findRequiredViewAsType(source, R.id.et_amend_loginpassword_xmm, "field 'et_amend_loginpassword_xmm'", EditText.class);
    target.et_amend_loginpassword_qrxmm = Utils.findRequiredViewAsType(source, R.id.et_amend_loginpassword_qrxmm, "field 'et_amend_loginpassword_qrxmm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_amend_loginpassword_tj, "field 'tv_amend_loginpassword_tj' and method 'onClick'");
    target.tv_amend_loginpassword_tj = Utils.castView(view, R.id.tv_amend_loginpassword_tj, "field 'tv_amend_loginpassword_tj'", TextView.class);
    tjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineAmendLoginPassWordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amend_loginpassword_mobile = null;
    target.et_amend_loginpassword_yzm = null;
    target.tv_amend_loginpassword_hqyzm = null;
    target.et_amend_loginpassword_ymm = null;
    target.et_amend_loginpassword_xmm = null;
    target.et_amend_loginpassword_qrxmm = null;
    target.tv_amend_loginpassword_tj = null;

    // Clearing the listeners drops their hold on target, which each anonymous listener captures.
    hqyzmView.setOnClickListener(null);
    hqyzmView = null;
    tjView.setOnClickListener(null);
    tjView = null;
  }
}
