/*
 * Looks up the fragment's list, refresh layout and loading layout in the inflated view by id and
 * stores them in its fields, then nulls them again on unbind. A missing id or a wrong view type
 * makes the required lookup throw. Clearing target makes a second unbind throw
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

public class MyReleaseFragment_ViewBinding implements Unbinder {
  private MyReleaseFragment target;

  public MyReleaseFragment_ViewBinding(MyReleaseFragment target, View source) {
    this.target = target;

    target.list_frg_for_service = Utils.findRequiredViewAsType(source, R.id.list_frg_for_service, "field 'list_frg_for_service'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.FindPopThings_loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyReleaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_frg_for_service = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
