/*
 * Connects the three views of MyBlogMyResponseFragment's layout to its fields. The constructor
 * finds each one by id in the inflated view and casts it to the field's type, and unbind sets the
 * fields back to null. Each binding can be unbound only once: unbind clears target first, and a
 * second call throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class MyBlogMyResponseFragment_ViewBinding implements Unbinder {
  private MyBlogMyResponseFragment target;

  public MyBlogMyResponseFragment_ViewBinding(MyBlogMyResponseFragment target, View source) {
    this.target = target;

    // The quoted field description is the text ButterKnife puts into its error when a required
    // view is absent or has another type.
    target.frg_release_forhelp_list = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list, "field 'frg_release_forhelp_list'", ListView.class);
    target.frg_release_forhelp_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_mSmartRefreshLayout, "field 'frg_release_forhelp_mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.frg_release_forhelp_list_loading = Utils.findRequiredViewAsType(source, R.id.frg_release_forhelp_list_loading, "field 'frg_release_forhelp_list_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyBlogMyResponseFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_release_forhelp_list = null;
    target.frg_release_forhelp_mSmartRefreshLayout = null;
    target.frg_release_forhelp_list_loading = null;
  }
}
