/*
 * Binds the four views of MineAmendMobileActivity into its fields by id and clears them again on
 * unbind; it attaches no click listeners, since the activity sets those itself in initData.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineAmendMobileActivity_ViewBinding implements Unbinder {
  private MineAmendMobileActivity target;

  public MineAmendMobileActivity_ViewBinding(MineAmendMobileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout mismatch
    // fails at bind time.
    target.tv_mine_amend_mobile_oidmobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_amend_mobile_oidmobile, "field 'tv_mine_amend_mobile_oidmobile'", TextView.class);
    target.et_mine_amend_mobile_sryzm = Utils.findRequiredViewAsType(source, R.id.et_mine_amend_mobile_sryzm, "field 'et_mine_amend_mobile_sryzm'", EditText.class);
    target.tv_mine_amend_mobile_hqyzm = Utils.findRequiredViewAsType(source, R.id.tv_mine_amend_mobile_hqyzm, "field 'tv_mine_amend_mobile_hqyzm'", TextView.class);
    target.tv_mine_amend_mobile_xyb = Utils.findRequiredViewAsType(source, R.id.tv_mine_amend_mobile_xyb, "field 'tv_mine_amend_mobile_xyb'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAmendMobileActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mine_amend_mobile_oidmobile = null;
    target.et_mine_amend_mobile_sryzm = null;
    target.tv_mine_amend_mobile_hqyzm = null;
    target.tv_mine_amend_mobile_xyb = null;
  }
}
