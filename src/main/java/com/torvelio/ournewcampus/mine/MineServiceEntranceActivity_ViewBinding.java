/*
 * Connects MineServiceEntranceActivity's view fields to the views of an inflated layout and
 * releases them again. The constructor finds each id in the source view, checks that the view has
 * the expected type and stores it in the matching activity field. unbind must be called at most
 * once: it clears the stored activity first, so a second call throws, and then sets every bound
 * field back to null so the activity no longer keeps the view tree.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

public class MineServiceEntranceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * released.
   */
  private MineServiceEntranceActivity target;

  public MineServiceEntranceActivity_ViewBinding(MineServiceEntranceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view is of another type.
    // The quoted text names the field, so the error points at the field that failed to bind.
    target.service_personal_info_img_header = Utils.findRequiredViewAsType(source, R.id.service_personal_info_img_header, "field 'service_personal_info_img_header'", CircleImageView.class);
    target.service_personal_info_tv_name = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_name, "field 'service_personal_info_tv_name'", TextView.class);
    target.service_personal_info_tv_num = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_num, "field 'service_personal_info_tv_num'", TextView.class);
    target.mServicePersonalInfoRb = Utils.findRequiredViewAsType(source, R.id.service_personal_info_rb, "field 'mServicePersonalInfoRb'", MaterialRatingBar.class);
    target.mServicePersonalInfoTvDj = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_dj, "field 'mServicePersonalInfoTvDj'", TextView.class);
    target.mServicePersonalInfoFlow = Utils.findRequiredViewAsType(source, R.id.service_personal_info_flow, "field 'mServicePersonalInfoFlow'", TagFlowLayout.class);
    target.mServicePersonalInfoList = Utils.findRequiredViewAsType(source, R.id.service_personal_info_list, "field 'mServicePersonalInfoList'", ScrollListView.class);
    target.service_entrance_ll_waitservice = Utils.findRequiredViewAsType(source, R.id.service_entrance_ll_waitservice, "field 'service_entrance_ll_waitservice'", LinearLayout.class);
    target.service_entrance_ll_waitservice_num = Utils.findRequiredViewAsType(source, R.id.service_entrance_ll_waitservice_num, "field 'service_entrance_ll_waitservice_num'", TextView.class);
    target.service_entrance_ll_old_complete = Utils.findRequiredViewAsType(source, R.id.service_entrance_ll_old_complete, "field 'service_entrance_ll_old_complete'", LinearLayout.class);
    target.service_entrance_ll_old_complete_num = Utils.findRequiredViewAsType(source, R.id.service_entrance_ll_old_complete_num, "field 'service_entrance_ll_old_complete_num'", TextView.class);
    target.service_entrance_ll_old_cancel = Utils.findRequiredViewAsType(source, R.id.service_entrance_ll_old_cancel, "field 'service_entrance_ll_old_cancel'", LinearLayout.class);
    target.service_entrance_ll_old_cancel_num = Utils.findRequiredViewAsType(source, R.id.service_entrance_ll_old_cancel_num, "field 'service_entrance_ll_old_cancel_num'", TextView.class);
    target.service_personal_info_tv_evaluate = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_evaluate, "field 'service_personal_info_tv_evaluate'", TextView.class);
    target.service_entrance_scroll = Utils.findRequiredViewAsType(source, R.id.service_entrance_scroll, "field 'service_entrance_scroll'", ScrollView.class);
    target.mine_service_entrance_button = Utils.findRequiredViewAsType(source, R.id.mine_service_entrance_button, "field 'mine_service_entrance_button'", TextView.class);
    target.service_entrance_apply_for_liner = Utils.findRequiredViewAsType(source, R.id.service_entrance_apply_for_liner, "field 'service_entrance_apply_for_liner'", LinearLayout.class);
    target.service_entrance_apply_for_sqzmfwry = Utils.findRequiredViewAsType(source, R.id.service_entrance_apply_for_sqzmfwry, "field 'service_entrance_apply_for_sqzmfwry'", TextView.class);
    target.service_entrance_reviewing_liner = Utils.findRequiredViewAsType(source, R.id.service_entrance_reviewing_liner, "field 'service_entrance_reviewing_liner'", LinearLayout.class);
    // This field and its id are spelled differently (pply versus apply); the id decides which view
    // is found, and the field name only shapes the error text.
    target.service_entrance_pply_failure_liner = Utils.findRequiredViewAsType(source, R.id.service_entrance_apply_failure_liner, "field 'service_entrance_pply_failure_liner'", LinearLayout.class);
    target.service_entrance_apply_failure_sqzmfwry = Utils.findRequiredViewAsType(source, R.id.service_entrance_apply_failure_sqzmfwry, "field 'service_entrance_apply_failure_sqzmfwry'", TextView.class);
    target.mine_service_entrance_tv_decription = Utils.findRequiredViewAsType(source, R.id.mine_service_entrance_tv_decription, "field 'mine_service_entrance_tv_decription'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any field is touched, so a
    // repeated unbind fails at once instead of clearing a released activity a second time.
    MineServiceEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here, so after unbind the activity
    // keeps no references to its old views. A new binding would set them again.
    target.service_personal_info_img_header = null;
    target.service_personal_info_tv_name = null;
    target.service_personal_info_tv_num = null;
    target.mServicePersonalInfoRb = null;
    target.mServicePersonalInfoTvDj = null;
    target.mServicePersonalInfoFlow = null;
    target.mServicePersonalInfoList = null;
    target.service_entrance_ll_waitservice = null;
    target.service_entrance_ll_waitservice_num = null;
    target.service_entrance_ll_old_complete = null;
    target.service_entrance_ll_old_complete_num = null;
    target.service_entrance_ll_old_cancel = null;
    target.service_entrance_ll_old_cancel_num = null;
    target.service_personal_info_tv_evaluate = null;
    target.service_entrance_scroll = null;
    target.mine_service_entrance_button = null;
    target.service_entrance_apply_for_liner = null;
    target.service_entrance_apply_for_sqzmfwry = null;
    target.service_entrance_reviewing_liner = null;
    target.service_entrance_pply_failure_liner = null;
    target.service_entrance_apply_failure_sqzmfwry = null;
    target.mine_service_entrance_tv_decription = null;
  }
}
