/*
 * Looks up the views of CampusHeadlinesDetailActivity's layout inside the given root view and
 * stores them in the activity's fields. It also sends taps on the start text and the send area to
 * the activity's single onClick method. Binding happens once, in the constructor. unbind() then
 * nulls every field and removes both click listeners. A second unbind() throws instead of silently
 * doing nothing, so each binding can be released exactly once.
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

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmotionLayout;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.ScrollWebview;

public class CampusHeadlinesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null is the marker unbind() checks to detect a
   * repeated call.
   */
  private CampusHeadlinesDetailActivity target;

  /**
   * Kept only so unbind() can detach the click listener set on this view.
   */
  private View startView;

  /**
   * Kept only so unbind() can detach the click listener set on this view, as for startView.
   */
  private View sendView;

  /**
   * source is the root that every id is searched under. A required view that is missing, or that
   * has a different type than its field, makes the lookup throw, so the activity is never left
   * half bound.
   */
  public CampusHeadlinesDetailActivity_ViewBinding(final CampusHeadlinesDetailActivity target,
      View source) {
    this.target = target;

    // Reused for both clickable views, which need the plain View for the listener and the casted
    // view for the field.
    View view;
    target.campus_headlines_detail_lr_top = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_lr_top, "field 'campus_headlines_detail_lr_top'", LinearLayout.class);
    target.campus_headlines_rl_bind = Utils.findRequiredViewAsType(source, R.id.campus_headlines_rl_bind, "field 'campus_headlines_rl_bind'", RelativeLayout.class);
    target.campus_headlines_lr_touch = Utils.findRequiredViewAsType(source, R.id.campus_headlines_lr_touch, "field 'campus_headlines_lr_touch'", LinearLayout.class);
    target.mCampusHeadlinesDetailTvComment = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_tv_comment, "field 'mCampusHeadlinesDetailTvComment'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast for the field, remembered
    // in startView and given a listener.
    view = Utils.findRequiredView(source, R.id.campus_headlines_detail_tv_start, "field 'mCampusHeadlinesDetailTvStart' and method 'onClick'");
    target.mCampusHeadlinesDetailTvStart = Utils.castView(view, R.id.campus_headlines_detail_tv_start, "field 'mCampusHeadlinesDetailTvStart'", TextView.class);
    startView = view;
    // ButterKnife's debouncing listener drops further taps until the main thread re-arms it, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same target method. The activity has to tell the start view from
        // the send view by the id of v.
        target.onClick(v);
      }
    });
    target.mCampusHeadlinesDetailLrStartList = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_lr_start_list, "field 'mCampusHeadlinesDetailLrStartList'", ScrollListView.class);
    target.mCampusHeadlinesDetailImgBq = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_img_bq, "field 'mCampusHeadlinesDetailImgBq'", ImageView.class);
    target.mCampusHeadlinesDetailEd = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_ed, "field 'mCampusHeadlinesDetailEd'", EditText.class);
    // Same three-step pattern as the start view: plain lookup, typed cast into the field, then a
    // listener.
    view = Utils.findRequiredView(source, R.id.campus_headlines_detail_lr_send, "field 'mCampusHeadlinesDetailLrSend' and method 'onClick'");
    target.mCampusHeadlinesDetailLrSend = Utils.castView(view, R.id.campus_headlines_detail_lr_send, "field 'mCampusHeadlinesDetailLrSend'", LinearLayout.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCampusHeadlinesDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_tv_title, "field 'mCampusHeadlinesDetailTvTitle'", TextView.class);
    target.mCampusHeadlinesDetailTvTimer = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_tv_timer, "field 'mCampusHeadlinesDetailTvTimer'", TextView.class);
    target.mCampusHeadlinesDetailTvLook = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_tv_look, "field 'mCampusHeadlinesDetailTvLook'", TextView.class);
    target.campus_headlines_detail_web_view = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_web_view, "field 'campus_headlines_detail_web_view'", ScrollWebview.class);
    target.campus_headlines_refreshLayout = Utils.findRequiredViewAsType(source, R.id.campus_headlines_refreshLayout, "field 'campus_headlines_refreshLayout'", SmartRefreshLayout.class);
    target.campus_headlines_detail_loading = Utils.findRequiredViewAsType(source, R.id.campus_headlines_detail_loading, "field 'campus_headlines_detail_loading'", LoadingLayout.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local and clears it before the nulling begins, so a second unbind()
    // fails on the check below.
    CampusHeadlinesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campus_headlines_detail_lr_top = null;
    target.campus_headlines_rl_bind = null;
    target.campus_headlines_lr_touch = null;
    target.mCampusHeadlinesDetailTvComment = null;
    target.mCampusHeadlinesDetailTvStart = null;
    target.mCampusHeadlinesDetailLrStartList = null;
    target.mCampusHeadlinesDetailImgBq = null;
    target.mCampusHeadlinesDetailEd = null;
    target.mCampusHeadlinesDetailLrSend = null;
    target.mCampusHeadlinesDetailTvTitle = null;
    target.mCampusHeadlinesDetailTvTimer = null;
    target.mCampusHeadlinesDetailTvLook = null;
    target.campus_headlines_detail_web_view = null;
    target.campus_headlines_refreshLayout = null;
    target.campus_headlines_detail_loading = null;
    target.elEmotion = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the detached
    // views no longer keep it reachable.
    startView.setOnClickListener(null);
    startView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
