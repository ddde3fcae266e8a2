/*
 * Binds the tab layout and pager fields of CampusMissionActivity from its root view and clears
 * them in unbind. A view that is missing or of the wrong type makes the lookup throw. Like other
 * Butter Knife bindings it is single use, so a second unbind throws.
 */
package com.torvelio.ournewcampus.campusmission;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;

public class CampusMissionActivity_ViewBinding implements Unbinder {
  private CampusMissionActivity target;

  public CampusMissionActivity_ViewBinding(CampusMissionActivity target, View source) {
    this.target = target;

    // The field-name strings are used only in the exception message when a lookup fails.
    target.mine_myorder_tl = Utils.findRequiredViewAsType(source, R.id.mine_myorder_tl, "field 'mine_myorder_tl'", SlidingTabLayout.class);
    target.mine_myorder_vp = Utils.findRequiredViewAsType(source, R.id.mine_myorder_vp, "field 'mine_myorder_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CampusMissionActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_myorder_tl = null;
    target.mine_myorder_vp = null;
  }
}
