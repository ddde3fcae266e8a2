/*
 * Binds the views of a service personnel info screen into fields of its activity and releases them
 * again. The constructor looks up each view under the given root by id, checks its type and stores
 * it in the matching field of the target. unbind later sets the same fields to null and drops the
 * target reference. A binding is made once and can be unbound only once.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

public class ServicePersonnelInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks this binding as cleared.
   */
  private ServicePersonnelInfoActivity target;

  /**
   * Every lookup below searches the hierarchy under source, so source must already hold the
   * inflated layout for the target.
   */
  public ServicePersonnelInfoActivity_ViewBinding(ServicePersonnelInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // field name only labels that error message.
    target.mServicePersonalInfoImgBack = Utils.findRequiredViewAsType(source, R.id.service_personal_info_img_back, "field 'mServicePersonalInfoImgBack'", ImageView.class);
    target.mServicePersonalInfoImgHeader = Utils.findRequiredViewAsType(source, R.id.service_personal_info_img_header, "field 'mServicePersonalInfoImgHeader'", CircleImageView.class);
    target.mServicePersonalInfoTvName = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_name, "field 'mServicePersonalInfoTvName'", TextView.class);
    target.mServicePersonalInfoTvStatus = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_status, "field 'mServicePersonalInfoTvStatus'", TextView.class);
    target.mServicePersonalInfoRb = Utils.findRequiredViewAsType(source, R.id.service_personal_info_rb, "field 'mServicePersonalInfoRb'", MaterialRatingBar.class);
    target.mServicePersonalInfoTvDj = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_dj, "field 'mServicePersonalInfoTvDj'", TextView.class);
    target.mServicePersonalInfoTvNum = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_num, "field 'mServicePersonalInfoTvNum'", TextView.class);
    target.mServicePersonalInfoFlow = Utils.findRequiredViewAsType(source, R.id.service_personal_info_flow, "field 'mServicePersonalInfoFlow'", TagFlowLayout.class);
    target.mServicePersonalInfoTvEvaluate = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_evaluate, "field 'mServicePersonalInfoTvEvaluate'", TextView.class);
    target.mServicePersonalInfoList = Utils.findRequiredViewAsType(source, R.id.service_personal_info_list, "field 'mServicePersonalInfoList'", ScrollListView.class);
    target.mServicePersonalInfoLrCall = Utils.findRequiredViewAsType(source, R.id.service_personal_info_lr_call, "field 'mServicePersonalInfoLrCall'", LinearLayout.class);
    target.mServicePersonalInfoTvXd = Utils.findRequiredViewAsType(source, R.id.service_personal_info_tv_xd, "field 'mServicePersonalInfoTvXd'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicePersonnelInfoActivity target = this.target;
    // A second call finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, so any later access to these
    // fields sees null.
    target.mServicePersonalInfoImgBack = null;
    target.mServicePersonalInfoImgHeader = null;
    target.mServicePersonalInfoTvName = null;
    target.mServicePersonalInfoTvStatus = null;
    target.mServicePersonalInfoRb = null;
    target.mServicePersonalInfoTvDj = null;
    target.mServicePersonalInfoTvNum = null;
    target.mServicePersonalInfoFlow = null;
    target.mServicePersonalInfoTvEvaluate = null;
    target.mServicePersonalInfoList = null;
    target.mServicePersonalInfoLrCall = null;
    target.mServicePersonalInfoTvXd = null;
  }
}
