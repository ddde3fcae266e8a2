/*
 * Wires a CampusHelpDetailActivity to the views of its inflated layout and later clears that
 * wiring. The constructor looks up each view under `source` by id, casts it to the type of the
 * matching activity field and stores it there. It also attaches click listeners to the release row
 * and the tv_right view, and both forward to the activity's onClick with the tapped view. unbind
 * reverses this exactly once: it nulls every field it filled and removes both listeners, so the
 * activity no longer holds the views. Build the binding only after the layout is inflated.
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

public class CampusHelpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CampusHelpDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the release row.
   */
  private View viewLrRelease;

  /**
   * The tv_right view is a click target only, with no field on the activity, so this reference is
   * the only handle unbind has to detach its listener.
   */
  private View viewTvRight;

  public CampusHelpDetailActivity_ViewBinding(final CampusHelpDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // the layout or the view is not of the given class, so a layout change shows up at bind time
    // rather than as a later null.
    target.help_detail_lr_top = Utils.findRequiredViewAsType(source, R.id.help_detail_lr_top, "field 'help_detail_lr_top'", LinearLayout.class);
    target.help_detail_lr_hh = Utils.findRequiredViewAsType(source, R.id.help_detail_lr_hh, "field 'help_detail_lr_hh'", LinearLayout.class);
    target.help_detail_rl_content = Utils.findRequiredViewAsType(source, R.id.help_detail_rl_content, "field 'help_detail_rl_content'", RelativeLayout.class);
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
    // Looked up once as a plain View, then cast for the field and reused for the listener, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.help_detail_lr_release, "field 'help_detail_lr_release' and method 'onClick'");
    target.help_detail_lr_release = Utils.castView(view, R.id.help_detail_lr_release, "field 'help_detail_lr_release'", LinearLayout.class);
    viewLrRelease = view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.help_detail_ed_comment = Utils.findRequiredViewAsType(source, R.id.help_detail_ed_comment, "field 'help_detail_ed_comment'", EditText.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.mIvEmo, "field 'mIvEmo'", ImageView.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    // Only the click method is bound for this view; the quoted text names that method in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CampusHelpDetailActivity target = this.target;
    // A second call finds target already cleared and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks this binding as used before any field is touched.
    this.target = null;

    target.help_detail_lr_top = null;
    target.help_detail_lr_hh = null;
    target.help_detail_rl_content = null;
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
    target.mIvEmo = null;
    target.elEmotion = null;

    // The anonymous listeners hold the activity through `target`, so they are removed along with
    // the view references.
    viewLrRelease.setOnClickListener(null);
    viewLrRelease = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
