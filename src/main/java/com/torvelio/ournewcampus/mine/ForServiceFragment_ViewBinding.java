/*
 * Connects ForServiceFragment to its layout. The constructor finds the list view, the loading
 * layout and the refresh layout inside the given root view and stores them in the fragment's
 * fields, failing if an id is missing or the view has the wrong type. unbind clears the three
 * fields and throws if it is called again.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class ForServiceFragment_ViewBinding implements Unbinder {
    private ForServiceFragment target;

    public ForServiceFragment_ViewBinding(ForServiceFragment target, View source) {
        this.target = target;

        target.list_frg_for_service = Utils.findRequiredViewAsType(source, R.id.list_frg_for_service, "field 'list_frg_for_service'", ListView.class);
        target.findPopThings_loading = Utils.findRequiredViewAsType(source, R.id.FindPopThings_loading, "field 'findPopThings_loading'", LoadingLayout.class);
        target.frg_hot_refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'frg_hot_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ForServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_frg_for_service = null;
        target.findPopThings_loading = null;
        target.frg_hot_refresh = null;
    }
}
