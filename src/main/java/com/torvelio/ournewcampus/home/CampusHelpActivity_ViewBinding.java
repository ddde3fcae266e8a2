/*
 * Looks up CampusHelpActivity's list, refresh layout, release button and loading layout inside the
 * given root view and stores them in the activity's fields. There are no click listeners in this
 * binding. unbind() nulls the four fields and throws if it is called a second time.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class CampusHelpActivity_ViewBinding implements Unbinder {
  private CampusHelpActivity target;

  public CampusHelpActivity_ViewBinding(CampusHelpActivity target, View source) {
    this.target = target;

    // A view that is missing, or that has a different type than its field, makes the lookup throw
    // during construction.
    target.mSpecialServiceList = Utils.findRequiredViewAsType(source, R.id.special_service_list, "field 'mSpecialServiceList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.special_service_img_release = Utils.findRequiredViewAsType(source, R.id.special_service_img_release, "field 'special_service_img_release'", ShapeImageView.class);
    target.special_service_loading = Utils.findRequiredViewAsType(source, R.id.special_service_loading, "field 'special_service_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CampusHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind() hits the check above.
    this.target = null;

    target.mSpecialServiceList = null;
    target.mRefreshLayout = null;
    target.special_service_img_release = null;
    target.special_service_loading = null;
  }
}
