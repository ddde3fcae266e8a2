/*
 * Binds the three views that FindPopThingsFragment uses (a list, a refresh layout and a loading
 * layout). The constructor looks each one up by id in the given root view and writes it into the
 * fragment's fields. unbind later releases them.
 */
package com.torvelio.ournewcampus.campusmission;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class FindPopThingsFragment_ViewBinding implements Unbinder {
  private FindPopThingsFragment target;

  public FindPopThingsFragment_ViewBinding(FindPopThingsFragment target, View source) {
    this.target = target;

    target.list_frg_for_service = Utils.findRequiredViewAsType(source, R.id.list_frg_for_service, "field 'list_frg_for_service'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.FindPopThings_loading = Utils.findRequiredViewAsType(source, R.id.FindPopThings_loading, "field 'FindPopThings_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FindPopThingsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_frg_for_service = null;
    target.mRefreshLayout = null;
    target.FindPopThings_loading = null;
  }
}
