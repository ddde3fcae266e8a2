/*
 * Binds DailyProvisionsActivity's list, refresh layout and loading layout fields to views found by
 * id under `source`, and throws at once if one is missing or of another type. unbind, allowed
 * once, sets those fields back to null. No click listeners are attached here.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class DailyProvisionsActivity_ViewBinding implements Unbinder {
  private DailyProvisionsActivity target;

  public DailyProvisionsActivity_ViewBinding(DailyProvisionsActivity target, View source) {
    this.target = target;

    target.list_ideo_good = Utils.findRequiredViewAsType(source, R.id.list_ideo_good, "field 'list_ideo_good'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.release_type_loading = Utils.findRequiredViewAsType(source, R.id.release_type_loading, "field 'release_type_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    DailyProvisionsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_ideo_good = null;
    target.mRefreshLayout = null;
    target.release_type_loading = null;
  }
}
