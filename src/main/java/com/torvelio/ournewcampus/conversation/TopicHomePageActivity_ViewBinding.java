/*
 * Assigns TopicHomePageActivity's nine view fields from views found by id under the source root,
 * and each lookup fails if its view is absent or of the wrong type. The follow toggle is also
 * given a debouncing click listener that forwards to the activity's onClick. That view is kept in
 * view2131231763 so unbind can detach the listener. unbind nulls every field, removes the listener
 * and throws if called twice.
 */
package com.torvelio.ournewcampus.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class TopicHomePageActivity_ViewBinding implements Unbinder {
  private TopicHomePageActivity target;

  /**
   * Holds the follow toggle view only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131231763;

  public TopicHomePageActivity_ViewBinding(final TopicHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.topic_homepage_img_header = Utils.findRequiredViewAsType(source, R.id.topic_homepage_img_header, "field 'topic_homepage_img_header'", ShapeImageView.class);
    target.topic_homepage_tv_name = Utils.findRequiredViewAsType(source, R.id.topic_homepage_tv_name, "field 'topic_homepage_tv_name'", TextView.class);
    target.topic_homepage_tv_gz = Utils.findRequiredViewAsType(source, R.id.topic_homepage_tv_gz, "field 'topic_homepage_tv_gz'", TextView.class);
    target.topic_homepage_tv_tz = Utils.findRequiredViewAsType(source, R.id.topic_homepage_tv_tz, "field 'topic_homepage_tv_tz'", TextView.class);
    target.topic_homepage_list = Utils.findRequiredViewAsType(source, R.id.topic_homepage_list, "field 'topic_homepage_list'", ScrollListView.class);
    target.topic_homepage_refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_homepage_refreshLayout, "field 'topic_homepage_refreshLayout'", SmartRefreshLayout.class);
    target.topic_homepage_loading = Utils.findRequiredViewAsType(source, R.id.topic_homepage_loading, "field 'topic_homepage_loading'", LoadingLayout.class);
    target.topic_homepage_img_release = Utils.findRequiredViewAsType(source, R.id.topic_homepage_img_release, "field 'topic_homepage_img_release'", ShapeImageView.class);
    // Fetched as a plain View first because it serves twice: it receives the click listener, and
    // after castView it fills the typed field.
    view = Utils.findRequiredView(source, R.id.topic_homepage_tv_select_gz, "field 'topic_homepage_tv_select_gz' and method 'onClick'");
    target.topic_homepage_tv_select_gz = Utils.castView(view, R.id.topic_homepage_tv_select_gz, "field 'topic_homepage_tv_select_gz'", TextView.class);
    view2131231763 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding, which limits
    // duplicate follow requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so the view holds a reference to the
        // activity until unbind clears it.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicHomePageActivity target = this.target;
    // A second unbind throws instead of repeating the teardown; target is nulled right after so
    // the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_homepage_img_header = null;
    target.topic_homepage_tv_name = null;
    target.topic_homepage_tv_gz = null;
    target.topic_homepage_tv_tz = null;
    target.topic_homepage_list = null;
    target.topic_homepage_refreshLayout = null;
    target.topic_homepage_loading = null;
    target.topic_homepage_img_release = null;
    target.topic_homepage_tv_select_gz = null;

    // Detaching the listener breaks the view's reference to the activity through the captured
    // target; the field is then nulled too.
    view2131231763.setOnClickListener(null);
    view2131231763 = null;
  }
}
