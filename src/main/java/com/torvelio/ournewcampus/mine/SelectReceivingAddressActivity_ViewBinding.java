/*
 * Butter Knife binding for SelectReceivingAddressActivity. The constructor finds the ListView and
 * the two LinearLayouts in source and assigns them to the target. unbind clears them.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class SelectReceivingAddressActivity_ViewBinding implements Unbinder {
  private SelectReceivingAddressActivity target;

  public SelectReceivingAddressActivity_ViewBinding(
      SelectReceivingAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the error.
    target.list_frg_for_service =
        Utils.findRequiredViewAsType(
            source, R.id.list_frg_for_service, "field 'list_frg_for_service'", ListView.class);
    target.mDataEmptyLayout =
        Utils.findRequiredViewAsType(
            source, R.id.mDataEmptyLayout, "field 'mDataEmptyLayout'", LinearLayout.class);
    target.ll_address_manage_xznewaddress =
        Utils.findRequiredViewAsType(
            source,
            R.id.ll_address_manage_xznewaddress,
            "field 'll_address_manage_xznewaddress'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectReceivingAddressActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_frg_for_service = null;
    target.mDataEmptyLayout = null;
    target.ll_address_manage_xznewaddress = null;
  }
}
