/*
 * Connects the activity's three bound fields to their views in the inflated layout, and sets them
 * back to null on unbind.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class MineReleasePostActivity_ViewBinding implements Unbinder {
  private MineReleasePostActivity target;

  public MineReleasePostActivity_ViewBinding(MineReleasePostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.frg_release_forhelp_list = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list, "field 'frg_release_forhelp_list'", ListView.class);
    target.frg_release_forhelp_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_mSmartRefreshLayout, "field 'frg_release_forhelp_mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.frg_release_forhelp_list_loading = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list_loading, "field 'frg_release_forhelp_list_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MineReleasePostActivity target = this.target;
    // A second unbind throws. Clearing target first means the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_release_forhelp_list = null;
    target.frg_release_forhelp_mSmartRefreshLayout = null;
    target.frg_release_forhelp_list_loading = null;
  }
}
