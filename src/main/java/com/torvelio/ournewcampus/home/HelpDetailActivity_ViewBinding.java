/*
 * Connects a HelpDetailActivity to the views of its layout: the constructor looks up each required
 * view under the source view by resource id, casts it and stores it in a field of the activity,
 * and routes clicks on the release row and on tv_right to the activity's onClick. unbind undoes
 * this by clearing every view field and both click listeners, and it may run only once per
 * binding.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmotionLayout;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class HelpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private HelpDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set on the release row.
   */
  private View releaseView;

  /**
   * Kept only so unbind can detach the listener set on tv_right, which has no field of its own in
   * the activity.
   */
  private View tvRightView;

  /**
   * Each lookup throws if the id is absent under source or the view has another type, and the
   * description string names the field in that error, so a layout mismatch fails at bind time
   * instead of later as a null field.
   */
  public HelpDetailActivity_ViewBinding(final HelpDetailActivity target, View source) {
    this.target = target;

    View view;
    target.help_detail_lr_top = Utils.findRequiredViewAsType(source, R.id.help_detail_lr_top, "field 'help_detail_lr_top'", LinearLayout.class);
    target.help_detail_lr_hh = Utils.findRequiredViewAsType(source, R.id.help_detail_lr_hh, "field 'help_detail_lr_hh'", LinearLayout.class);
    target.mHelpDetailImgHeader = Utils.findRequiredViewAsType(source, R.id.help_detail_img_header, "field 'mHelpDetailImgHeader'", CircleImageView.class);
    target.mHelpDetailTvName = Utils.findRequiredViewAsType(source, R.id.help_detail_tv_name, "field 'mHelpDetailTvName'", TextView.class);
    target.mHelpDetailTvTimer = Utils.findRequiredViewAsType(source, R.id.help_detail_tv_timer, "field 'mHelpDetailTvTimer'", TextView.class);
    target.mHelpDetailTvContent = Utils.findRequiredViewAsType(source, R.id.help_detail_tv_content, "field 'mHelpDetailTvContent'", TextView.class);
    target.mHelpDetailGrid = Utils.findRequiredViewAsType(source, R.id.help_detail_grid, "field 'mHelpDetailGrid'", ScrollGridView.class);
    target.mHelpDetailTvComment = Utils.findRequiredViewAsType(source, R.id.help_detail_tv_comment, "field 'mHelpDetailTvComment'", TextView.class);
    target.mHelpDetailLrBottom = Utils.findRequiredViewAsType(source, R.id.help_detail_lr_bottom, "field 'mHelpDetailLrBottom'", LinearLayout.class);
    target.help_detail_list = Utils.findRequiredViewAsType(source, R.id.help_detail_list, "field 'help_detail_list'", ScrollListView.class);
    target.help_detail_tv_lz = Utils.findRequiredViewAsType(source, R.id.help_detail_tv_lz, "field 'help_detail_tv_lz'", TextView.class);
    target.help_detail_refreshLayout = Utils.findRequiredViewAsType(source, R.id.help_detail_refreshLayout, "field 'help_detail_refreshLayout'", SmartRefreshLayout.class);
    target.help_detail_loading = Utils.findRequiredViewAsType(source, R.id.help_detail_loading, "field 'help_detail_loading'", LoadingLayout.class);
    // Fetched as a plain View first because the same view both fills a field and receives a
    // listener; the cast into the field follows.
    view = Utils.findRequiredView(source, R.id.help_detail_lr_release, "field 'help_detail_lr_release' and method 'onClick'");
    target.help_detail_lr_release = Utils.castView(view, R.id.help_detail_lr_release, "field 'help_detail_lr_release'", LinearLayout.class);
    releaseView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches onClick once; onClick receives the clicked view, which lets it
    // tell the release row from tv_right.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.help_detail_ed_comment = Utils.findRequiredViewAsType(source, R.id.help_detail_ed_comment, "field 'help_detail_ed_comment'", EditText.class);
    target.help_detail_rl_content = Utils.findRequiredViewAsType(source, R.id.help_detail_rl_content, "field 'help_detail_rl_content'", RelativeLayout.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.mIvEmo, "field 'mIvEmo'", ImageView.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    // Looked up only to attach the click handler, since no activity field takes this view.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpDetailActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.help_detail_lr_top = null;
    target.help_detail_lr_hh = null;
    target.mHelpDetailImgHeader = null;
    target.mHelpDetailTvName = null;
    target.mHelpDetailTvTimer = null;
    target.mHelpDetailTvContent = null;
    target.mHelpDetailGrid = null;
    target.mHelpDetailTvComment = null;
    target.mHelpDetailLrBottom = null;
    target.help_detail_list = null;
    target.help_detail_tv_lz = null;
    target.help_detail_refreshLayout = null;
    target.help_detail_loading = null;
    target.help_detail_lr_release = null;
    target.help_detail_ed_comment = null;
    target.help_detail_rl_content = null;
    target.mIvEmo = null;
    target.elEmotion = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding it after unbind.
    releaseView.setOnClickListener(null);
    releaseView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
