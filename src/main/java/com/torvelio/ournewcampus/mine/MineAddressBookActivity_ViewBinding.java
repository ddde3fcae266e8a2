/*
 * Binds the five address-book views to the activity's fields by id, and clears them on unbind.
 * Each lookup uses Utils.findRequiredViewAsType, so a missing or wrongly typed view stops binding
 * with an exception. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;

public class MineAddressBookActivity_ViewBinding implements Unbinder {
  private MineAddressBookActivity target;

  public MineAddressBookActivity_ViewBinding(MineAddressBookActivity target, View source) {
    this.target = target;

    // The field names differ from some ids: mRefreshView comes from list_frg_for_service, and
    // mRefreshLayout from refreshLayout.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.list_frg_for_service, "field 'mRefreshView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDataEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mDataEmptyLayout, "field 'mDataEmptyLayout'", LinearLayout.class);
    target.address_manage_rl = Utils.findRequiredViewAsType(source, R.id.address_manage_rl, "field 'address_manage_rl'", RelativeLayout.class);
    target.ll_address_manage_xznewaddress = Utils.findRequiredViewAsType(source, R.id.ll_address_manage_xznewaddress, "field 'll_address_manage_xznewaddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineAddressBookActivity target = this.target;
    // target doubles as the bound marker: it is null only after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRefreshLayout = null;
    target.mDataEmptyLayout = null;
    target.address_manage_rl = null;
    target.ll_address_manage_xznewaddress = null;
  }
}
