/*
 * Connects an activity's views to its fields by finding each view by id under a root view and
 * casting it to the field's type. It then sends clicks on the img_down_up image to the activity's
 * onClick through a debouncing listener. unbind undoes all of this: it nulls the fields, removes
 * the click listener and drops both references. It may run only once for each binding.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;

public class MineDataModificationActivity_ViewBinding implements Unbinder {
  private MineDataModificationActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View imgDownUpView;

  public MineDataModificationActivity_ViewBinding(MineDataModificationActivity target, View source) {
    this.target = target;

    View view;
    target.mine_data_modification_head = Utils.findRequiredViewAsType(source, R.id.mine_data_modification_head, "field 'mine_data_modification_head'", CircleImageView.class);
    target.mine_data_modification_name = Utils.findRequiredViewAsType(source, R.id.mine_data_modification_name, "field 'mine_data_modification_name'", TextView.class);
    target.mine_data_modification_phone = Utils.findRequiredViewAsType(source, R.id.mine_data_modification_phone, "field 'mine_data_modification_phone'", TextView.class);
    target.flow_mine_data_modification = Utils.findRequiredViewAsType(source, R.id.flow_mine_data_modification, "field 'flow_mine_data_modification'", TagFlowLayout.class);
    // The view is fetched untyped first so one reference serves both the typed field and the click
    // listener. The description string names both uses in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.mine_data_modification_img_down_up, "field 'mine_data_modification_img_down_up' and method 'onClick'");
    target.mine_data_modification_img_down_up = Utils.castView(view, R.id.mine_data_modification_img_down_up, "field 'mine_data_modification_img_down_up'", ImageView.class);
    imgDownUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineDataModificationActivity target = this.target;
    // A second call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_data_modification_head = null;
    target.mine_data_modification_name = null;
    target.mine_data_modification_phone = null;
    target.flow_mine_data_modification = null;
    target.mine_data_modification_img_down_up = null;

    // Clearing the listener drops the anonymous listener that refers to the activity, so the view
    // no longer reaches it.
    imgDownUpView.setOnClickListener(null);
    imgDownUpView = null;
  }
}
