/*
 * Binds the four view fields of ImagePagerActivity by looking each id up in the source view and
 * casting it, and clears them in unbind. findRequiredViewAsType fails when an id is missing or has
 * another type, so the layout must contain all four views.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.widgets.FixScaleBUGViewPager;
import com.torvelio.ournewcampus.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", FixScaleBUGViewPager.class);
    target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guideGroup, "field 'guideGroup'", LinearLayout.class);
    target.tv_selectwhere = Utils.findRequiredViewAsType(source, R.id.tv_selectwhere, "field 'tv_selectwhere'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // Unbinding is allowed once. Because target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.guideGroup = null;
    target.tv_selectwhere = null;
    target.tv_sum = null;
  }
}
