/*
 * Connects CampusCircleAddFriendFragment's annotated view fields to the views inside a given root,
 * and later disconnects them. The constructor fills each field by id. unbind sets them all back to
 * null, so the fragment stops holding those views.
 */
package com.torvelio.ournewcampus.campuscircle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.ournewcampus.R;

public class CampusCircleAddFriendFragment_ViewBinding implements Unbinder {
    private CampusCircleAddFriendFragment target;

    public CampusCircleAddFriendFragment_ViewBinding(CampusCircleAddFriendFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view found has a different type.
        target.mFrgCampusCircleAddFriendRv = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_add_friend_rv, "field 'mFrgCampusCircleAddFriendRv'", RecyclerView.class);
        target.mFrgCampusCircleAddFriendLrRefresh = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_add_friend_lr_refresh, "field 'mFrgCampusCircleAddFriendLrRefresh'", LinearLayout.class);
        target.mFrgCampusCircleAddFriendImgRefresh = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_add_friend_img_refresh, "field 'mFrgCampusCircleAddFriendImgRefresh'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        CampusCircleAddFriendFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrgCampusCircleAddFriendRv = null;
        target.mFrgCampusCircleAddFriendLrRefresh = null;
        target.mFrgCampusCircleAddFriendImgRefresh = null;
        target.refreshLayout = null;
    }
}
