/*
 * Binds the blog screen's four annotated fields to their views by id when constructed, and sets
 * them back to null in unbind, which may run only once.
 */
package com.torvelio.ournewcampus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;

public class MineMyBlogActivity_ViewBinding implements Unbinder {
  private MineMyBlogActivity target;

  public MineMyBlogActivity_ViewBinding(MineMyBlogActivity target, View source) {
    this.target = target;

    // Uses the plain lookup because these two fields are typed as View, so no class check is
    // needed; it still throws when the id is missing.
    target.mine_myorder_view_1d5dp = Utils.findRequiredView(source, R.id.mine_myorder_view_1d5dp, "field 'mine_myorder_view_1d5dp'");
    target.mine_myorder_view_10dp = Utils.findRequiredView(source, R.id.mine_myorder_view_10dp, "field 'mine_myorder_view_10dp'");
    target.mine_myorder_tl = Utils.findRequiredViewAsType(source, R.id.mine_myorder_tl, "field 'mine_myorder_tl'", SlidingTabLayout.class);
    target.mine_myorder_vp = Utils.findRequiredViewAsType(source, R.id.mine_myorder_vp, "field 'mine_myorder_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineMyBlogActivity target = this.target;
    // A null target means unbind has already run, so this call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_myorder_view_1d5dp = null;
    target.mine_myorder_view_10dp = null;
    target.mine_myorder_tl = null;
    target.mine_myorder_vp = null;
  }
}
