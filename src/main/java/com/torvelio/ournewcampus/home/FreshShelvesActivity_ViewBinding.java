/*
 * Binds FreshShelvesActivity's list, refresh layout and loading layout from the inflated view by
 * id, failing with the field name if any of them is missing or of the wrong type. unbind nulls
 * those fields and clears its own target reference first, so a second call throws
 * IllegalStateException.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class FreshShelvesActivity_ViewBinding implements Unbinder {
  private FreshShelvesActivity target;

  public FreshShelvesActivity_ViewBinding(FreshShelvesActivity target, View source) {
    this.target = target;

    target.list_fresh_shelves = Utils.findRequiredViewAsType(source, R.id.list_fresh_shelves, "field 'list_fresh_shelves'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.fresh_shelves_loading = Utils.findRequiredViewAsType(source, R.id.fresh_shelves_loading, "field 'fresh_shelves_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FreshShelvesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_fresh_shelves = null;
    target.mRefreshLayout = null;
    target.fresh_shelves_loading = null;
  }
}
