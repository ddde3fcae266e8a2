/*
 * Binds ReleaseIdleActivity's fields to views in the given layout and routes clicks on the
 * address, type, category and submit views to the activity's onClick. The constructor looks up
 * each view by id and casts it to its field's type, and keeps the four click views here as well.
 * unbind nulls every field, detaches the listeners and may run only once.
 */
package com.torvelio.ournewcampus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.progress.CircleProgressView;
import com.torvelio.ournewcampus.R;

public class ReleaseIdleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ReleaseIdleActivity target;

  /**
   * Click views kept here so unbind can detach their listeners after the activity's fields have
   * been nulled.
   */
  private View selectAddressView;
  private View typeView;
  private View classificationView;
  private View commitView;

  /**
   * Butter Knife's findRequiredView and findRequiredViewAsType throw if an id is missing from
   * source, so the layout must contain every view listed here.
   */
  public ReleaseIdleActivity_ViewBinding(final ReleaseIdleActivity target, View source) {
    this.target = target;

    View view;
    target.release_idle_lr_top = Utils.findRequiredViewAsType(source, R.id.release_idle_lr_top, "field 'release_idle_lr_top'", LinearLayout.class);
    target.mReleaseIdleEdContent = Utils.findRequiredViewAsType(source, R.id.release_idle_ed_content, "field 'mReleaseIdleEdContent'", EditText.class);
    target.mReleaseIdleRecycler = Utils.findRequiredViewAsType(source, R.id.release_idle_recycler, "field 'mReleaseIdleRecycler'", RecyclerView.class);
    target.mReleaseIdleSelectAddressImg = Utils.findRequiredViewAsType(source, R.id.release_idle_select_address_img, "field 'mReleaseIdleSelectAddressImg'", ImageView.class);
    target.release_idle_lr_price = Utils.findRequiredViewAsType(source, R.id.release_idle_lr_price, "field 'release_idle_lr_price'", LinearLayout.class);
    target.mReleaseIdleSelectAddressTv = Utils.findRequiredViewAsType(source, R.id.release_idle_select_address_tv, "field 'mReleaseIdleSelectAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_idle_lr_select_address, "field 'mReleaseIdleLrSelectAddress' and method 'onClick'");
    target.mReleaseIdleLrSelectAddress = Utils.castView(view, R.id.release_idle_lr_select_address, "field 'mReleaseIdleLrSelectAddress'", LinearLayout.class);
    selectAddressView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mReleaseIdleEdOriginalPrice = Utils.findRequiredViewAsType(source, R.id.release_idle_ed_original_price, "field 'mReleaseIdleEdOriginalPrice'", EditText.class);
    target.mReleaseIdleEdSellPrice = Utils.findRequiredViewAsType(source, R.id.release_idle_ed_sell_price, "field 'mReleaseIdleEdSellPrice'", EditText.class);
    target.mReleaseIdleTvType = Utils.findRequiredViewAsType(source, R.id.release_idle_tv_type, "field 'mReleaseIdleTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_idle_lr_type, "field 'mReleaseIdleLrType' and method 'onClick'");
    target.mReleaseIdleLrType = Utils.castView(view, R.id.release_idle_lr_type, "field 'mReleaseIdleLrType'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mReleaseIdleTvClassification = Utils.findRequiredViewAsType(source, R.id.release_idle_tv_classification, "field 'mReleaseIdleTvClassification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_idle_lr_classification, "field 'mReleaseIdleLrClassification' and method 'onClick'");
    target.mReleaseIdleLrClassification = Utils.castView(view, R.id.release_idle_lr_classification, "field 'mReleaseIdleLrClassification'", LinearLayout.class);
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_idle_tv_commit, "field 'mReleaseIdleTvCommit' and method 'onClick'");
    target.mReleaseIdleTvCommit = Utils.castView(view, R.id.release_idle_tv_commit, "field 'mReleaseIdleTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.release_idle_progress = Utils.findRequiredViewAsType(source, R.id.release_idle_progress, "field 'release_idle_progress'", CircleProgressView.class);
    target.release_idle_lr_precent = Utils.findRequiredViewAsType(source, R.id.release_idle_lr_precent, "field 'release_idle_lr_precent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseIdleActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_idle_lr_top = null;
    target.mReleaseIdleEdContent = null;
    target.mReleaseIdleRecycler = null;
    target.mReleaseIdleSelectAddressImg = null;
    target.release_idle_lr_price = null;
    target.mReleaseIdleSelectAddressTv = null;
    target.mReleaseIdleLrSelectAddress = null;
    target.mReleaseIdleEdOriginalPrice = null;
    target.mReleaseIdleEdSellPrice = null;
    target.mReleaseIdleTvType = null;
    target.mReleaseIdleLrType = null;
    target.mReleaseIdleTvClassification = null;
    target.mReleaseIdleLrClassification = null;
    target.mReleaseIdleTvCommit = null;
    target.release_idle_progress = null;
    target.release_idle_lr_precent = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
