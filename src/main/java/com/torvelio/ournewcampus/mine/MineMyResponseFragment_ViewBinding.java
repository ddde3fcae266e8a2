/*
 * Links MineMyResponseFragment's three view fields to the views with matching ids under source,
 * and clears them again. The constructor fills the fields through Utils.findRequiredViewAsType,
 * which fails when an id is missing or the view has another type; unbind sets them to null and may
 * run only once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class MineMyResponseFragment_ViewBinding implements Unbinder {
  private MineMyResponseFragment target;

  public MineMyResponseFragment_ViewBinding(MineMyResponseFragment target, View source) {
    this.target = target;

    target.frg_release_forhelp_list = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list, "field 'frg_release_forhelp_list'", ListView.class);
    target.frg_release_forhelp_list_loading = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list_loading, "field 'frg_release_forhelp_list_loading'", LoadingLayout.class);
    target.frg_release_forhelp_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_mSmartRefreshLayout, "field 'frg_release_forhelp_mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMyResponseFragment target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_release_forhelp_list = null;
    target.frg_release_forhelp_list_loading = null;
    target.frg_release_forhelp_mSmartRefreshLayout = null;
  }
}
