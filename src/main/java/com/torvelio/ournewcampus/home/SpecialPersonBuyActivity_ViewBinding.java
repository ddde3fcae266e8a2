/*
 * Fills four view fields of SpecialPersonBuyActivity with views found by id under source, failing
 * if any is missing or of another type. unbind nulls those fields and the stored activity, and
 * throws if it is called a second time. No click handlers are attached here.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class SpecialPersonBuyActivity_ViewBinding implements Unbinder {
  private SpecialPersonBuyActivity target;

  public SpecialPersonBuyActivity_ViewBinding(SpecialPersonBuyActivity target, View source) {
    this.target = target;

    target.mSpecialBuImgBanner = Utils.findRequiredViewAsType(source, R.id.special_bu_img_banner, "field 'mSpecialBuImgBanner'", ImageView.class);
    target.mViewScrollGrid = Utils.findRequiredViewAsType(source, R.id.view_scroll_grid, "field 'mViewScrollGrid'", ScrollGridView.class);
    target.special_bu_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.special_bu_mSmartRefreshLayout, "field 'special_bu_mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.special_bu_loading = Utils.findRequiredViewAsType(source, R.id.special_bu_loading, "field 'special_bu_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SpecialPersonBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.mSpecialBuImgBanner = null;
    target.mViewScrollGrid = null;
    target.special_bu_mSmartRefreshLayout = null;
    target.special_bu_loading = null;
  }
}
