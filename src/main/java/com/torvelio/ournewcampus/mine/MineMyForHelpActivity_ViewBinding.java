/*
 * Binds the help screen's tab strip and pager fields to their views when constructed, and sets
 * them back to null in unbind, which throws if called a second time.
 */
package com.torvelio.ournewcampus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;

public class MineMyForHelpActivity_ViewBinding implements Unbinder {
  private MineMyForHelpActivity target;

  public MineMyForHelpActivity_ViewBinding(MineMyForHelpActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the given class.
    target.mine_myorder_tl = Utils.findRequiredViewAsType(source, R.id.mine_myorder_tl, "field 'mine_myorder_tl'", SlidingTabLayout.class);
    target.mine_myorder_vp = Utils.findRequiredViewAsType(source, R.id.mine_myorder_vp, "field 'mine_myorder_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineMyForHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_myorder_tl = null;
    target.mine_myorder_vp = null;
  }
}
