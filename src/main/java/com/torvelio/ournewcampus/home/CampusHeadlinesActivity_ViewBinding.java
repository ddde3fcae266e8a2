/*
 * Looks up the list, the refresh layout and the loading layout of CampusHeadlinesActivity by id
 * and assigns them to its fields. unbind clears those fields again.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class CampusHeadlinesActivity_ViewBinding implements Unbinder {
  private CampusHeadlinesActivity target;

  public CampusHeadlinesActivity_ViewBinding(CampusHeadlinesActivity target, View source) {
    this.target = target;

    target.mSpecialServiceList = Utils.findRequiredViewAsType(source, R.id.special_service_list, "field 'mSpecialServiceList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.special_service_loading = Utils.findRequiredViewAsType(source, R.id.special_service_loading, "field 'special_service_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CampusHeadlinesActivity target = this.target;
    // The first unbind nulls target, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the three bound views.
    target.mSpecialServiceList = null;
    target.mRefreshLayout = null;
    target.special_service_loading = null;
  }
}
