/*
 * Binds the views of TradePassWordActivity's layout to its fields and wires the confirm view's
 * click to target.onClick. unbind undoes this: it clears the fields and the listener and drops the
 * reference to target. The two must run in that order, once each.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class TradePassWordActivity_ViewBinding implements Unbinder {
  private TradePassWordActivity target;

  /**
   * Kept separately because unbind nulls target's field first and still needs this view to remove
   * its click listener.
   */
  private View tradePasswordQdView;

  public TradePassWordActivity_ViewBinding(final TradePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_trade_password_phone = Utils.findRequiredViewAsType(source, R.id.tv_trade_password_phone, "field 'tv_trade_password_phone'", TextView.class);
    target.et_trade_password_password = Utils.findRequiredViewAsType(source, R.id.et_trade_password_password, "field 'et_trade_password_password'", EditText.class);
    target.et_trade_password_sure_password = Utils.findRequiredViewAsType(source, R.id.et_trade_password_sure_password, "field 'et_trade_password_sure_password'", EditText.class);
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is also
    // needed for the listener. castView then gives the typed field.
    view = Utils.findRequiredView(source, R.id.tv_trade_password_qd, "field 'tv_trade_password_qd' and method 'onClick'");
    target.tv_trade_password_qd = Utils.castView(view, R.id.tv_trade_password_qd, "field 'tv_trade_password_qd'", TextView.class);
    tradePasswordQdView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, and each accepted click is forwarded
    // to the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TradePassWordActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_password_phone = null;
    target.et_trade_password_password = null;
    target.et_trade_password_sure_password = null;
    target.tv_trade_password_qd = null;

    // Removing the listener stops later clicks from reaching the released activity.
    tradePasswordQdView.setOnClickListener(null);
    tradePasswordQdView = null;
  }
}
