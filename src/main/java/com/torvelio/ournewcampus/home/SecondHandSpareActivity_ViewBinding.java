/*
 * Implements the ButterKnife Unbinder for SecondHandSpareActivity. The constructor stores eight
 * views from the source view into the activity's fields. It wires the back image's clicks to the
 * activity's onClick and keeps that view in econdHandSpareImgView. unbind nulls the fields and
 * detaches that listener, so this binding no longer references the activity after unbinding.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.MarqueeView;

public class SecondHandSpareActivity_ViewBinding implements Unbinder {
  private SecondHandSpareActivity target;

  /**
   * This reference is kept only so that unbind can remove the click listener from the back image.
   */
  private View econdHandSpareImgView;

  public SecondHandSpareActivity_ViewBinding(final SecondHandSpareActivity target, View source) {
    this.target = target;

    View view;
    target.ll_econd_hand_spare_sousuo = Utils.findRequiredViewAsType(source, R.id.ll_econd_hand_spare_sousuo, "field 'll_econd_hand_spare_sousuo'", LinearLayout.class);
    // The view is found and cast in two steps so that the same reference can both fill the field
    // and receive the listener.
    view = Utils.findRequiredView(source, R.id.econd_hand_spare_img, "field 'econd_hand_spare_img' and method 'onClick'");
    target.econd_hand_spare_img = Utils.castView(view, R.id.econd_hand_spare_img, "field 'econd_hand_spare_img'", ImageView.class);
    econdHandSpareImgView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before passing the click
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.second_hand_spare_grid = Utils.findRequiredViewAsType(source, R.id.second_hand_spare_grid, "field 'second_hand_spare_grid'", ScrollGridView.class);
    target.econd_hand_spare_upview = Utils.findRequiredViewAsType(source, R.id.econd_hand_spare_upview, "field 'econd_hand_spare_upview'", MarqueeView.class);
    target.econd_hand_spare_upview2 = Utils.findRequiredViewAsType(source, R.id.econd_hand_spare_upview2, "field 'econd_hand_spare_upview2'", MarqueeView.class);
    target.econd_hand_spare_bottom_gridview = Utils.findRequiredViewAsType(source, R.id.econd_hand_spare_bottom_gridview, "field 'econd_hand_spare_bottom_gridview'", ScrollGridView.class);
    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.second_hand_spare_ad_image, "field 'mAdImage'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SecondHandSpareActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_econd_hand_spare_sousuo = null;
    target.econd_hand_spare_img = null;
    target.second_hand_spare_grid = null;
    target.econd_hand_spare_upview = null;
    target.econd_hand_spare_upview2 = null;
    target.econd_hand_spare_bottom_gridview = null;
    target.mAdImage = null;
    target.mRefreshLayout = null;

    // The listener is removed here because its anonymous class holds the activity as target.
    econdHandSpareImgView.setOnClickListener(null);
    econdHandSpareImgView = null;
  }
}
