/*
 * Binds HotFragment's grid, refresh layout and loading layout by id from the root view into its
 * fields. unbind clears the fragment reference first and then the three fields.
 */
package com.torvelio.ournewcampus.conversation;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.frg_hot_grid = Utils.findRequiredViewAsType(source, R.id.frg_hot_grid, "field 'frg_hot_grid'", GridView.class);
    target.frg_hot_refresh = Utils.findRequiredViewAsType(source, R.id.frg_hot_refresh, "field 'frg_hot_refresh'", SmartRefreshLayout.class);
    // Each lookup is required, so a layout missing any of these ids fails when the binding is
    // constructed rather than later in the fragment.
    target.frg_hot_loading = Utils.findRequiredViewAsType(source, R.id.frg_hot_loading, "field 'frg_hot_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_hot_grid = null;
    target.frg_hot_refresh = null;
    target.frg_hot_loading = null;
  }
}
