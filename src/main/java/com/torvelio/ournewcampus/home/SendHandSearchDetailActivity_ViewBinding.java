/*
 * Connects the search detail activity to its layout. The constructor finds each required view in
 * source, casts it and stores it in the activity's fields. It also gives the search text a
 * debounced click listener that forwards to the activity's onClick. unbind undoes this by nulling
 * those fields and the listener, and it can succeed only once per binding.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class SendHandSearchDetailActivity_ViewBinding implements Unbinder {
    private SendHandSearchDetailActivity target;

    private View searchEditTextView;

    public SendHandSearchDetailActivity_ViewBinding(final SendHandSearchDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_search_send_hand_commodity_list, "field 'mGridView'", GridView.class);
        target.commonTitleBack = Utils.findRequiredViewAsType(source, R.id.common_title_back, "field 'commonTitleBack'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The search text is found once and serves as both the field value and the click target,
        // so it is also kept in searchEditTextView for unbind.
        view = Utils.findRequiredView(source, R.id.et_home_send_hand_idle_search, "field 'searchEditText' and method 'onClick'");
        target.searchEditText = Utils.castView(view, R.id.et_home_send_hand_idle_search, "field 'searchEditText'", TextView.class);
        searchEditTextView = view;
        // DebouncingOnClickListener ignores a tap that follows too soon after an earlier one, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.FindPopThings_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        SendHandSearchDetailActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.commonTitleBack = null;
        target.mRefreshLayout = null;
        target.searchEditText = null;
        target.mLoadingLayout = null;

        // Removing the listener releases the view's hold on the lambda that refers to the
        // activity.
        searchEditTextView.setOnClickListener(null);
        searchEditTextView = null;
    }
}
