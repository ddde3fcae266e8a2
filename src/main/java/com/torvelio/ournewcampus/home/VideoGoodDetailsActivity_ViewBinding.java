/*
 * Butter Knife binding for VideoGoodDetailsActivity. The constructor looks up the activity's views
 * in the source view, stores them in the activity's fields and wires five clickable views to the
 * activity's onClick. unbind reverses this by clearing every field and removing the listeners, and
 * it may run only once per binding. Between the two calls, the binding holds only the target and
 * the five clickable views in its own fields. Each layout id must exist in source with the
 * expected type, or binding fails during construction.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmotionLayout;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class VideoGoodDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private VideoGoodDetailsActivity target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners. Only the
   * back view also fills a field on the activity.
   */
  private View viewComeback;

  private View viewCall;

  private View viewComment;

  private View viewRelease;

  private View viewIvRight;

  /**
   * Every lookup is required: a missing id or a view of another type throws, and the quoted field
   * or method description names the binding that failed.
   */
  public VideoGoodDetailsActivity_ViewBinding(final VideoGoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The field lookups run in a fixed sequence. The first missing view stops binding there,
    // leaving the later fields of target unset.
    target.videogood_details_lr_top = Utils.findRequiredViewAsType(source, R.id.videogood_details_lr_top, "field 'videogood_details_lr_top'", LinearLayout.class);
    target.help_detail_lr_video = Utils.findRequiredViewAsType(source, R.id.help_detail_lr_video, "field 'help_detail_lr_video'", LinearLayout.class);
    target.help_detail_rl_content = Utils.findRequiredViewAsType(source, R.id.help_detail_rl_content, "field 'help_detail_rl_content'", RelativeLayout.class);
    target.videogood_details_img_header = Utils.findRequiredViewAsType(source, R.id.videogood_details_img_header, "field 'videogood_details_img_header'", CircleImageView.class);
    target.videogood_details_tv_name = Utils.findRequiredViewAsType(source, R.id.videogood_details_tv_name, "field 'videogood_details_tv_name'", TextView.class);
    target.videogood_details_timer = Utils.findRequiredViewAsType(source, R.id.videogood_details_timer, "field 'videogood_details_timer'", TextView.class);
    target.videogood_details_tv_content = Utils.findRequiredViewAsType(source, R.id.videogood_details_tv_content, "field 'videogood_details_tv_content'", TextView.class);
    target.good_details_good_img = Utils.findRequiredViewAsType(source, R.id.good_details_good_img, "field 'good_details_good_img'", ShapeImageView.class);
    target.videogood_details_tv_comment = Utils.findRequiredViewAsType(source, R.id.videogood_details_tv_comment, "field 'videogood_details_tv_comment'", TextView.class);
    target.videogood_details_lr_bottom = Utils.findRequiredViewAsType(source, R.id.videogood_details_lr_bottom, "field 'videogood_details_lr_bottom'", LinearLayout.class);
    target.videogood_details_list = Utils.findRequiredViewAsType(source, R.id.videogood_details_list, "field 'videogood_details_list'", ScrollListView.class);
    target.videogood_details_tv_lz = Utils.findRequiredViewAsType(source, R.id.videogood_details_tv_lz, "field 'videogood_details_tv_lz'", TextView.class);
    target.help_detail_loading = Utils.findRequiredViewAsType(source, R.id.help_detail_loading, "field 'help_detail_loading'", LoadingLayout.class);
    target.help_detail_refreshLayout = Utils.findRequiredViewAsType(source, R.id.help_detail_refreshLayout, "field 'help_detail_refreshLayout'", SmartRefreshLayout.class);
    target.selling_price_tv = Utils.findRequiredViewAsType(source, R.id.selling_price_tv, "field 'selling_price_tv'", TextView.class);
    target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'original_price_tv'", TextView.class);
    target.videogood_details_browsing_volume_tv = Utils.findRequiredViewAsType(source, R.id.videogood_details_browsing_volume_tv, "field 'videogood_details_browsing_volume_tv'", TextView.class);
    target.videogood_details_list_img = Utils.findRequiredViewAsType(source, R.id.videogood_details_list_img, "field 'videogood_details_list_img'", ScrollListView.class);
    target.help_detail_scroll = Utils.findRequiredViewAsType(source, R.id.help_detail_scroll, "field 'help_detail_scroll'", ScrollView.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.mIvEmo, "field 'mIvEmo'", ImageView.class);
    target.videogood_details_et = Utils.findRequiredViewAsType(source, R.id.videogood_details_et, "field 'videogood_details_et'", EditText.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.botton_liner = Utils.findRequiredViewAsType(source, R.id.botton_liner, "field 'botton_liner'", LinearLayout.class);
    // The back view is both a field and a click target. It is found once with findRequiredView,
    // then castView checks its type before storing it.
    view = Utils.findRequiredView(source, R.id.videogood_details_lr_comeback, "field 'videogood_details_lr_comeback' and method 'onClick'");
    target.videogood_details_lr_comeback = Utils.castView(view, R.id.videogood_details_lr_comeback, "field 'videogood_details_lr_comeback'", LinearLayout.class);
    // Holding the view here lets unbind clear its listener even after the activity's field has
    // been nulled.
    viewComeback = view;
    // DebouncingOnClickListener filters rapid repeat clicks and forwards the rest to doClick. All
    // five views send their clicks to the same target.onClick, so onClick must branch on the id of
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four views are click targets only. Their description names just the onClick
    // method, and no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.videogood_details_comment_lr, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videogood_details_call_lr, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videogood_details_lr_release, "method 'onClick'");
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_right must still be present in this activity's layout, or construction throws here.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before any other work. A second unbind
    // therefore hits the guard and throws instead of clearing twice.
    VideoGoodDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 24 bound fields releases the activity's references to the views of this layout.
    target.videogood_details_lr_top = null;
    target.help_detail_lr_video = null;
    target.help_detail_rl_content = null;
    target.videogood_details_img_header = null;
    target.videogood_details_tv_name = null;
    target.videogood_details_timer = null;
    target.videogood_details_tv_content = null;
    target.good_details_good_img = null;
    target.videogood_details_tv_comment = null;
    target.videogood_details_lr_bottom = null;
    target.videogood_details_list = null;
    target.videogood_details_tv_lz = null;
    target.help_detail_loading = null;
    target.help_detail_refreshLayout = null;
    target.selling_price_tv = null;
    target.original_price_tv = null;
    target.videogood_details_browsing_volume_tv = null;
    target.videogood_details_list_img = null;
    target.help_detail_scroll = null;
    target.mIvEmo = null;
    target.videogood_details_et = null;
    target.elEmotion = null;
    target.botton_liner = null;
    target.videogood_details_lr_comeback = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would otherwise keep it reachable from the view.
    viewComeback.setOnClickListener(null);
    viewComeback = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
