/*
 * Binds the four views OrderFragment uses for its toolbar and tabbed order pages, and clears them
 * again. The constructor assigns each field on the fragment from the given root view and throws
 * IllegalStateException if an id is missing or has the wrong class. unbind() nulls the same fields
 * once and throws on a second call, because it clears the target before nulling.
 */
package com.torvelio.ournewcampus.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.toolbar_img = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolbar_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mine_myorder_tl = Utils.findRequiredViewAsType(source, R.id.mine_myorder_tl, "field 'mine_myorder_tl'", SlidingTabLayout.class);
    target.mine_myorder_vp = Utils.findRequiredViewAsType(source, R.id.mine_myorder_vp, "field 'mine_myorder_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_img = null;
    target.tv_title = null;
    target.mine_myorder_tl = null;
    target.mine_myorder_vp = null;
  }
}
