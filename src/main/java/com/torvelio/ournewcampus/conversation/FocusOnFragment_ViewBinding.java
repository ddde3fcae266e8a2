/*
 * Looks up the grid by id in the root view and stores it in FocusOnFragment; unbind drops the
 * fragment reference and then the grid field.
 */
package com.torvelio.ournewcampus.conversation;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class FocusOnFragment_ViewBinding implements Unbinder {
  private FocusOnFragment target;

  public FocusOnFragment_ViewBinding(FocusOnFragment target, View source) {
    this.target = target;

    target.frg_hot_grid = Utils.findRequiredViewAsType(source, R.id.frg_hot_grid, "field 'frg_hot_grid'", GridView.class);
  }

  @Override
  public void unbind() {
    FocusOnFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_hot_grid = null;
  }
}
