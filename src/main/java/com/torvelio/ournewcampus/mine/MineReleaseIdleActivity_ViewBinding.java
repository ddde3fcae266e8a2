/*
 * Binds the list, refresh-layout and loading-layout fields of MineReleaseIdleActivity. The
 * constructor finds each view by id in the root and assigns it, with its type checked, into the
 * activity. unbind clears target and sets the same three fields to null. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class MineReleaseIdleActivity_ViewBinding implements Unbinder {
    private MineReleaseIdleActivity target;

    public MineReleaseIdleActivity_ViewBinding(MineReleaseIdleActivity target, View source) {
        this.target = target;

        target.list_mine_releaseidle = Utils.findRequiredViewAsType(source, R.id.list_mine_releaseidle, "field 'list_mine_releaseidle'", ListView.class);

        // The field name string is used only in the error raised if this id is missing or has
        // another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refreshLayout,
                "field 'mRefreshLayout'",
                SmartRefreshLayout.class);

        target.mine_releaseidle_loading = Utils.findRequiredViewAsType(source,
                R.id.mine_releaseidle_loading,
                "field 'mine_releaseidle_loading'",
                LoadingLayout.class);
    }

    @Override
    public void unbind() {
        MineReleaseIdleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_mine_releaseidle = null;
        target.mRefreshLayout = null;
        target.mine_releaseidle_loading = null;
    }
}
