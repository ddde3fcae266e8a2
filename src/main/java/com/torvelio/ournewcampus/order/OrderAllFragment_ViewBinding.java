/*
 * Links OrderAllFragment's three view fields to views found by id in a given root, and clears
 * those fields again in unbind.
 */
package com.torvelio.ournewcampus.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class OrderAllFragment_ViewBinding implements Unbinder {
    private OrderAllFragment target;

    public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.FindPopThings_loading = Utils.findRequiredViewAsType(source, R.id.FindPopThings_loading, "field 'FindPopThings_loading'", LoadingLayout.class);
        target.list_frg_for_service = Utils.findRequiredViewAsType(source, R.id.list_frg_for_service, "field 'list_frg_for_service'", ListView.class);
    }

    @Override
    public void unbind() {
        OrderAllFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.FindPopThings_loading = null;
        target.list_frg_for_service = null;
    }
}
