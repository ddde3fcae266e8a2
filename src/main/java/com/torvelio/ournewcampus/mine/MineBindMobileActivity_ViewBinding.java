/*
 * Connects the two input fields and two buttons of MineBindMobileActivity to the views of a given
 * root, and sends clicks on both buttons to the activity's single onClick. The button views are
 * also kept in their own fields, so unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineBindMobileActivity_ViewBinding implements Unbinder {
  private MineBindMobileActivity target;

  private View getCodeView;
  private View bindNowView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type.
   * DebouncingOnClickListener ignores a click that comes right after another, so a quick double
   * tap reaches onClick only once.
   */
  public MineBindMobileActivity_ViewBinding(final MineBindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.et_bind_mobile = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile, "field 'et_bind_mobile'", EditText.class);
    target.et_bind_mobile_yzm = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile_yzm, "field 'et_bind_mobile_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_mobile_hqyzm, "field 'tv_bind_mobile_hqyzm' and method 'onClick'");
    target.tv_bind_mobile_hqyzm = Utils.castView(view, R.id.tv_bind_mobile_hqyzm, "field 'tv_bind_mobile_hqyzm'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_mobile_ljbind, "field 'tv_bind_mobile_ljbind' and method 'onClick'");
    target.tv_bind_mobile_ljbind = Utils.castView(view, R.id.tv_bind_mobile_ljbind, "field 'tv_bind_mobile_ljbind'", TextView.class);
    bindNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineBindMobileActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_bind_mobile = null;
    target.et_bind_mobile_yzm = null;
    target.tv_bind_mobile_hqyzm = null;
    target.tv_bind_mobile_ljbind = null;

    // Removing the listeners keeps late clicks from reaching an activity whose view fields are now
    // null.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindNowView.setOnClickListener(null);
    bindNowView = null;
  }
}
