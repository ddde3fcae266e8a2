/*
 * Connects the fragment's three view fields to views in the inflated layout and clears them again.
 * The constructor looks up each view by id and type, and fails if one is missing or has the wrong
 * type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class ReleaseForHelpFragment_ViewBinding implements Unbinder {
    private ReleaseForHelpFragment target;

    public ReleaseForHelpFragment_ViewBinding(ReleaseForHelpFragment target, View source) {
        this.target = target;

        target.frg_release_forhelp_list = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list, "field 'frg_release_forhelp_list'", ListView.class);
        target.frg_release_forhelp_list_loading = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list_loading, "field 'frg_release_forhelp_list_loading'", LoadingLayout.class);
        target.frg_release_forhelp_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_mSmartRefreshLayout, "field 'frg_release_forhelp_mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReleaseForHelpFragment target = this.target;
        // Because target is nulled right after this check, any repeated unbind is caught here
        // instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frg_release_forhelp_list = null;
        target.frg_release_forhelp_list_loading = null;
        target.frg_release_forhelp_mSmartRefreshLayout = null;
    }
}
