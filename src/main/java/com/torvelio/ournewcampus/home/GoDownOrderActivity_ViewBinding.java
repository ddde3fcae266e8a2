/*
 * Binds a GoDownOrderActivity to its inflated layout. The constructor looks up each required view
 * under the given root, stores it in a field of the activity, and attaches click listeners to
 * three of those views that forward to the activity's onClick. The binding keeps its own
 * references to those three clickable views so that unbind can detach their listeners. unbind
 * works once per binding: it clears target, so a second call throws.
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

/**
 * Implements ButterKnife's Unbinder so the activity can release every view reference it received
 * from this binding with a single unbind call.
 */
public class GoDownOrderActivity_ViewBinding implements Unbinder {
    /**
     * The address-all view is only a click target, never an activity field, so this field is the
     * binding's sole handle for removing its listener.
     */
    private View addressAllClickView;
    private GoDownOrderActivity target;
    private View lrFdClickView;
    private View summitClickView;

    public GoDownOrderActivity_ViewBinding(GoDownOrderActivity target, View source) {
        this.target = target;
        // Each required lookup fails with an exception if the id is absent from source; the quoted
        // text names the failing field in that error.
        target.go_down_order_lr_top = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_top, "field 'go_down_order_lr_top'", LinearLayout.class);
        target.mGoDownOrderEdCommodity = Utils.findRequiredViewAsType(source, R.id.go_down_order_ed_commodity, "field 'mGoDownOrderEdCommodity'", EditText.class);
        target.mGoDownOrderTvFd = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_fd, "field 'mGoDownOrderTvFd'", TextView.class);
        // This view is both an activity field and a click target, so it is found once as a plain
        // View and cast separately. The same reference is then stored for the field, the listener
        // and later cleanup.
        View view = Utils.findRequiredView(source, R.id.go_down_order_lr_fd, "field 'mGoDownOrderLrFd' and method 'onClick'");
        target.mGoDownOrderLrFd = Utils.castView(view, R.id.go_down_order_lr_fd, "field 'mGoDownOrderLrFd'", LinearLayout.class);
        this.lrFdClickView = view;
        // The anonymous listener captures the constructor's target parameter and passes the
        // clicked view along, so one onClick method serves all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGoDownOrderTvAddressName = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_address_name, "field 'mGoDownOrderTvAddressName'", TextView.class);
        target.go_down_order_lr_address_null = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_address_null, "field 'go_down_order_lr_address_null'", LinearLayout.class);
        target.mGoDownOrderTvAddressNamePhone = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_address_name_phone, "field 'mGoDownOrderTvAddressNamePhone'", TextView.class);
        target.mGoDownOrderLrAddress = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_address, "field 'mGoDownOrderLrAddress'", LinearLayout.class);
        target.mGoDownOrderTvServicePrice = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_service_price, "field 'mGoDownOrderTvServicePrice'", TextView.class);
        target.mGoDownOrderEdXf = Utils.findRequiredViewAsType(source, R.id.go_down_order_ed_xf, "field 'mGoDownOrderEdXf'", EditText.class);
        target.mGoDownOrderLrBottom = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_bottom, "field 'mGoDownOrderLrBottom'", LinearLayout.class);
        // Handled the same way as the lr_fd view: fetched once, cast for the field, kept for
        // cleanup and given a forwarding listener.
        View view2 = Utils.findRequiredView(source, R.id.go_down_order_tv_summit, "field 'go_down_order_tv_summit' and method 'onClick'");
        target.go_down_order_tv_summit = Utils.castView(view2, R.id.go_down_order_tv_summit, "field 'go_down_order_tv_summit'", TextView.class);
        this.summitClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.go_down_order_tv_sum_price = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_sum_price, "field 'go_down_order_tv_sum_price'", TextView.class);
        target.go_down_order_cb_xy = Utils.findRequiredViewAsType(source, R.id.go_down_order_cb_xy, "field 'go_down_order_cb_xy'", CheckBox.class);
        target.go_down_order_tv_xy = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_xy, "field 'go_down_order_tv_xy'", TextView.class);
        target.go_down_order_tag_flow = Utils.findRequiredViewAsType(source, R.id.go_down_order_tag_flow, "field 'go_down_order_tag_flow'", TagFlowLayout.class);
        // There is no field for this view, so no cast is needed and the description mentions only
        // the method.
        View view3 = Utils.findRequiredView(source, R.id.go_down_order_lr_address_all, "method 'onClick'");
        this.addressAllClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local first, so that after it is nulled the remaining lines can
        // still reach the activity.
        GoDownOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field resets is what makes a repeated unbind hit the
        // exception above.
        this.target = null;
        target.go_down_order_lr_top = null;
        target.mGoDownOrderEdCommodity = null;
        target.mGoDownOrderTvFd = null;
        target.mGoDownOrderLrFd = null;
        target.mGoDownOrderTvAddressName = null;
        target.go_down_order_lr_address_null = null;
        target.mGoDownOrderTvAddressNamePhone = null;
        target.mGoDownOrderLrAddress = null;
        target.mGoDownOrderTvServicePrice = null;
        target.mGoDownOrderEdXf = null;
        target.mGoDownOrderLrBottom = null;
        target.go_down_order_tv_summit = null;
        target.go_down_order_tv_sum_price = null;
        target.go_down_order_cb_xy = null;
        target.go_down_order_tv_xy = null;
        target.go_down_order_tag_flow = null;
        // The listeners captured the activity when they were created. Removing them lets the views
        // stop referencing it, and nulling these fields drops the binding's own hold on the views.
        this.lrFdClickView.setOnClickListener(null);
        this.lrFdClickView = null;
        this.summitClickView.setOnClickListener(null);
        this.summitClickView = null;
        this.addressAllClickView.setOnClickListener(null);
        this.addressAllClickView = null;
    }
}
