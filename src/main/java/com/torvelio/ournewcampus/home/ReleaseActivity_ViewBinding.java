/*
 * Binds ReleaseActivity's grid and cancel-row fields to its layout through ButterKnife and sends
 * cancel-row taps, debounced, to target.onClick. The row view is kept so that unbind can detach
 * its listener. unbind then clears both fields and the target, and a second call throws because
 * target is already null.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View releaseLrCancelView;

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The grid only gets a field lookup here; its item clicks are set up in
    // ReleaseActivity.initReleaseGrid.
    target.mReleaseGrid = Utils.findRequiredViewAsType(source, R.id.release_grid, "field 'mReleaseGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.release_lr_cancel, "field 'mReleaseLrCancel' and method 'onClick'");
    target.mReleaseLrCancel = Utils.castView(view, R.id.release_lr_cancel, "field 'mReleaseLrCancel'", LinearLayout.class);
    releaseLrCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReleaseGrid = null;
    target.mReleaseLrCancel = null;

    releaseLrCancelView.setOnClickListener(null);
    releaseLrCancelView = null;
  }
}
