/*
 * Connects MineApplyServiceActivity's annotated fields to views found by id in the source view, in
 * Butter Knife's generated form. The constructor looks up and type-checks every view, stores the
 * arrow view, and sends the arrow's clicks through a debouncing listener to the activity's
 * onClick. unbind reverses this by nulling each field and detaching that listener.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.GlideImageView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;

public class MineApplyServiceActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null while the views are bound; unbind sets it to null, and that null is what
   * makes a second unbind throw.
   */
  private MineApplyServiceActivity target;

  /**
   * The arrow view is kept in this field so that unbind can remove the click listener this class
   * attached.
   */
  private View view2131231398;

  public MineApplyServiceActivity_ViewBinding(final MineApplyServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mine_apply_service_name = Utils.findRequiredViewAsType(source, R.id.mine_apply_service_name, "field 'mine_apply_service_name'", TextView.class);
    target.mine_apply_service_phone = Utils.findRequiredViewAsType(source, R.id.mine_apply_service_phone, "field 'mine_apply_service_phone'", TextView.class);
    target.mine_apply_service_school = Utils.findRequiredViewAsType(source, R.id.mine_apply_service_school, "field 'mine_apply_service_school'", TextView.class);
    // The arrow is found and then cast in two steps because the same view also receives a
    // listener; the description names the field and the method for the error message if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.mine_apply_service_img_down_up, "field 'mine_apply_service_img_down_up' and method 'onClick'");
    target.mine_apply_service_img_down_up = Utils.castView(view, R.id.mine_apply_service_img_down_up, "field 'mine_apply_service_img_down_up'", ImageView.class);
    view2131231398 = view;
    // The debouncing listener filters rapid repeat clicks before it calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mine_apply_service_address_edit = Utils.findRequiredViewAsType(source, R.id.mine_apply_service_address_edit, "field 'mine_apply_service_address_edit'", EditText.class);
    target.mine_apply_service_address_edit_qs = Utils.findRequiredViewAsType(source, R.id.mine_apply_service_address_edit_qs, "field 'mine_apply_service_address_edit_qs'", EditText.class);
    target.img_mine_real_name_idcard_zm = Utils.findRequiredViewAsType(source, R.id.img_mine_real_name_idcard_zm, "field 'img_mine_real_name_idcard_zm'", GlideImageView.class);
    target.img_mine_real_name_idcard_fm = Utils.findRequiredViewAsType(source, R.id.img_mine_real_name_idcard_fm, "field 'img_mine_real_name_idcard_fm'", GlideImageView.class);
    target.flow_mine_apply_service = Utils.findRequiredViewAsType(source, R.id.flow_mine_apply_service, "field 'flow_mine_apply_service'", TagFlowLayout.class);
    target.tv_mine_apply_service_tjsq = Utils.findRequiredViewAsType(source, R.id.tv_mine_apply_service_tjsq, "field 'tv_mine_apply_service_tjsq'", TextView.class);
  }

  @Override
  public void unbind() {
    MineApplyServiceActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_apply_service_name = null;
    target.mine_apply_service_phone = null;
    target.mine_apply_service_school = null;
    target.mine_apply_service_img_down_up = null;
    target.mine_apply_service_address_edit = null;
    target.mine_apply_service_address_edit_qs = null;
    target.img_mine_real_name_idcard_zm = null;
    target.img_mine_real_name_idcard_fm = null;
    target.flow_mine_apply_service = null;
    target.tv_mine_apply_service_tjsq = null;

    // The listener is removed so the arrow view no longer holds a reference back to the activity.
    view2131231398.setOnClickListener(null);
    view2131231398 = null;
  }
}
