/*
 * Connects the activity's three view fields to their layout views: the constructor finds each
 * required view by id and assigns it, and unbind sets the fields back to null.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class SpecialServiceActivity_ViewBinding implements Unbinder {
  private SpecialServiceActivity target;

  public SpecialServiceActivity_ViewBinding(SpecialServiceActivity target, View source) {
    this.target = target;

    target.mSpecialServiceList = Utils.findRequiredViewAsType(source, R.id.special_service_list, "field 'mSpecialServiceList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.special_service_loading = Utils.findRequiredViewAsType(source, R.id.special_service_loading, "field 'special_service_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SpecialServiceActivity target = this.target;
    // unbind works only once, because target is cleared, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecialServiceList = null;
    target.mRefreshLayout = null;
    target.special_service_loading = null;
  }
}
