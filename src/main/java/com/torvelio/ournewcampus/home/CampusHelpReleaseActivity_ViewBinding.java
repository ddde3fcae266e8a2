/*
 * Connects a CampusHelpReleaseActivity to its layout. The constructor finds each view under
 * `source` by id, casts it into the matching activity field, and routes taps on the type row and
 * the commit button to the activity's onClick through debounced listeners. unbind, allowed once,
 * nulls those fields and detaches both listeners, so the activity no longer holds the views.
 */
package com.torvelio.ournewcampus.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class CampusHelpReleaseActivity_ViewBinding implements Unbinder {
  private CampusHelpReleaseActivity target;

  /**
   * Held so unbind can remove this view's listener; viewTvCommit serves the same purpose for the
   * commit button.
   */
  private View viewLrType;

  private View viewTvCommit;

  public CampusHelpReleaseActivity_ViewBinding(final CampusHelpReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the quoted field if the id is missing from the layout or the view
    // has another type.
    target.mCampusHelpReleaseEdContent = Utils.findRequiredViewAsType(source, R.id.campus_help_release_ed_content, "field 'mCampusHelpReleaseEdContent'", EditText.class);
    target.mCampusHelpReleaseRecycler = Utils.findRequiredViewAsType(source, R.id.campus_help_release_recycler, "field 'mCampusHelpReleaseRecycler'", RecyclerView.class);
    target.mCampusHelpReleaseTvType = Utils.findRequiredViewAsType(source, R.id.campus_help_release_tv_type, "field 'mCampusHelpReleaseTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.campus_help_release_lr_type, "field 'mCampusHelpReleaseLrType' and method 'onClick'");
    target.mCampusHelpReleaseLrType = Utils.castView(view, R.id.campus_help_release_lr_type, "field 'mCampusHelpReleaseLrType'", LinearLayout.class);
    viewLrType = view;
    // Debounced so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.campus_help_release_tv_commit, "field 'campus_help_release_tv_commit' and method 'onClick'");
    target.campus_help_release_tv_commit = Utils.castView(view, R.id.campus_help_release_tv_commit, "field 'campus_help_release_tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CampusHelpReleaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCampusHelpReleaseEdContent = null;
    target.mCampusHelpReleaseRecycler = null;
    target.mCampusHelpReleaseTvType = null;
    target.mCampusHelpReleaseLrType = null;
    target.campus_help_release_tv_commit = null;

    viewLrType.setOnClickListener(null);
    viewLrType = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
