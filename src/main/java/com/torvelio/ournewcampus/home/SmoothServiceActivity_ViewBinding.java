/*
 * Fills a SmoothServiceActivity's view fields with views looked up by id under a given root view,
 * and sends clicks on three of those views to the activity's onClick method. The constructor finds
 * each required view and casts it to the field's type. It also keeps the three clickable views in
 * its own fields so that unbind can later detach their listeners. unbind nulls every field it set
 * on the activity and drops the activity reference, so each binding can be unbound only once.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;

public class SmoothServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private SmoothServiceActivity target;

  /**
   * Clickable views kept so unbind can remove the listeners attached here, since the activity's
   * own fields are nulled before that happens.
   */
  private View lrFdView;
  private View summitView;
  private View addressAllView;

  /**
   * Each findRequired lookup fails with an exception if the id is not under source or the view is
   * not of the requested class; the quoted text names the field or method for that error message.
   */
  public SmoothServiceActivity_ViewBinding(final SmoothServiceActivity target, View source) {
    this.target = target;

    target.go_down_order_lr_top = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_top, "field 'go_down_order_lr_top'", LinearLayout.class);
    target.go_down_order_tag_flow = Utils.findRequiredViewAsType(source, R.id.go_down_order_tag_flow, "field 'go_down_order_tag_flow'", TagFlowLayout.class);
    target.mGoDownOrderEdCommodity = Utils.findRequiredViewAsType(source, R.id.go_down_order_ed_commodity, "field 'mGoDownOrderEdCommodity'", EditText.class);
    target.mGoDownOrderTvFd = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_fd, "field 'mGoDownOrderTvFd'", TextView.class);
    // This view is both stored in a field and given a click handler, so it is found untyped first
    // and cast separately, letting the same reference be kept in lrFdView.
    View view = Utils.findRequiredView(source, R.id.go_down_order_lr_fd, "field 'mGoDownOrderLrFd' and method 'onClick'");
    target.mGoDownOrderLrFd = Utils.castView(view, R.id.go_down_order_lr_fd, "field 'mGoDownOrderLrFd'", LinearLayout.class);
    lrFdView = view;
    // The debouncing listener hands the click to doClick and ignores further clicks that arrive in
    // quick succession; all three handlers call the same onClick, which must tell the views apart
    // by the View it receives.
    lrFdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGoDownOrderTvAddressName = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_address_name, "field 'mGoDownOrderTvAddressName'", TextView.class);
    target.mGoDownOrderTvAddressNamePhone = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_address_name_phone, "field 'mGoDownOrderTvAddressNamePhone'", TextView.class);
    target.mGoDownOrderLrAddress = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_address, "field 'mGoDownOrderLrAddress'", LinearLayout.class);
    target.mGoDownOrderTvServicePrice = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_service_price, "field 'mGoDownOrderTvServicePrice'", TextView.class);
    target.mGoDownOrderEdXf = Utils.findRequiredViewAsType(source, R.id.go_down_order_ed_xf, "field 'mGoDownOrderEdXf'", EditText.class);
    target.mGoDownOrderLrBottom = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_bottom, "field 'mGoDownOrderLrBottom'", LinearLayout.class);
    // The submit view is bound the same way as the fd view: stored in a field and also wired to
    // onClick.
    view = Utils.findRequiredView(source, R.id.go_down_order_tv_summit, "field 'go_down_order_tv_summit' and method 'onClick'");
    target.go_down_order_tv_summit = Utils.castView(view, R.id.go_down_order_tv_summit, "field 'go_down_order_tv_summit'", TextView.class);
    summitView = view;
    summitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.go_down_order_tv_sum_price = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_sum_price, "field 'go_down_order_tv_sum_price'", TextView.class);
    target.go_down_order_cb_xy = Utils.findRequiredViewAsType(source, R.id.go_down_order_cb_xy, "field 'go_down_order_cb_xy'", CheckBox.class);
    target.go_down_order_tv_xy = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_xy, "field 'go_down_order_tv_xy'", TextView.class);
    target.go_down_order_lr_address_null = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_address_null, "field 'go_down_order_lr_address_null'", LinearLayout.class);
    // The address-all view gets only a click handler and no activity field, so addressAllView is
    // the only place it is held.
    view = Utils.findRequiredView(source, R.id.go_down_order_lr_address_all, "method 'onClick'");
    addressAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmoothServiceActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_down_order_lr_top = null;
    target.go_down_order_tag_flow = null;
    target.mGoDownOrderEdCommodity = null;
    target.mGoDownOrderTvFd = null;
    target.mGoDownOrderLrFd = null;
    target.mGoDownOrderTvAddressName = null;
    target.mGoDownOrderTvAddressNamePhone = null;
    target.mGoDownOrderLrAddress = null;
    target.mGoDownOrderTvServicePrice = null;
    target.mGoDownOrderEdXf = null;
    target.mGoDownOrderLrBottom = null;
    target.go_down_order_tv_summit = null;
    target.go_down_order_tv_sum_price = null;
    target.go_down_order_cb_xy = null;
    target.go_down_order_tv_xy = null;
    target.go_down_order_lr_address_null = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity, from views
    // that may outlive this binding.
    lrFdView.setOnClickListener(null);
    lrFdView = null;
    summitView.setOnClickListener(null);
    summitView = null;
    addressAllView.setOnClickListener(null);
    addressAllView = null;
  }
}
