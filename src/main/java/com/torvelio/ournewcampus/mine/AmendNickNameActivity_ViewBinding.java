/*
 * Binds AmendNickNameActivity. The constructor stores the nickname input in the activity's field
 * and attaches a debouncing listener to the tv_right view that forwards taps to onClick. unbind
 * clears the field, detaches that listener and throws if the binding was already cleared.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class AmendNickNameActivity_ViewBinding implements Unbinder {
  private AmendNickNameActivity target;

  private View clickView;

  public AmendNickNameActivity_ViewBinding(final AmendNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_amend_nickname = Utils.findRequiredViewAsType(source, R.id.et_amend_nickname, "field 'et_amend_nickname'", EditText.class);
    // The tv_right view is needed only for its click, so it is kept in clickView instead of being
    // assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AmendNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amend_nickname = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
