/*
 * Wires the order details screen's views into an OrderDetailsActivity. The constructor looks up
 * each view in the given root by its resource id, checks its class and stores it in the matching
 * field of the target. unbind() later sets every one of those fields back to null. Both methods
 * share one piece of state, the target reference, which is set on construction and cleared on the
 * first unbind, so a binding can be released only once. Each field written in the constructor
 * needs a matching null-out in unbind().
 */
package com.torvelio.ournewcampus.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

/**
 * Implements ButterKnife's Unbinder so the owning activity can hold this object and release its
 * views through unbind(). It assigns the activity's fields directly, so those fields must not be
 * private and this class must stay in the same package as OrderDetailsActivity.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind(); after
   * that, null marks the binding as released and any further unbind() call fails.
   */
  private OrderDetailsActivity target;

  /**
   * source is the root view that holds the details layout. Every lookup below is required: if an
   * id is absent, or the view there is not of the requested class, findRequiredViewAsType throws
   * IllegalStateException naming the field from its description string, and the fields after the
   * failing line are left unassigned.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // The third argument is only text for the error message. When a line is copied for a new view,
    // change its quoted field name along with the id and the field.
    target.img_order_orderdetails_status = Utils.findRequiredViewAsType(source, R.id.img_order_orderdetails_status, "field 'img_order_orderdetails_status'", ImageView.class);
    target.tv_order_orderdetails_status = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_status, "field 'tv_order_orderdetails_status'", TextView.class);
    target.tv_order_orderdetails_delete_order = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_delete_order, "field 'tv_order_orderdetails_delete_order'", TextView.class);
    target.tv_order_orderdetails_qx_order = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_qx_order, "field 'tv_order_orderdetails_qx_order'", TextView.class);
    target.tv_order_orderdetails_qzf = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_qzf, "field 'tv_order_orderdetails_qzf'", TextView.class);
    target.tv_order_orderdetails_jywc = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_jywc, "field 'tv_order_orderdetails_jywc'", TextView.class);
    target.tv_order_orderdetails_qbj = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_qbj, "field 'tv_order_orderdetails_qbj'", TextView.class);
    target.tv_order_orderdetails_ts = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_ts, "field 'tv_order_orderdetails_ts'", TextView.class);
    // Containers are bound as LinearLayout, so the element carrying each ll_ id in the layout must
    // be a LinearLayout or a subclass of it. Swapping it for another layout type breaks this cast
    // at bind time.
    target.ll_order_orderdetails_fw_one = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_fw_one, "field 'll_order_orderdetails_fw_one'", LinearLayout.class);
    // Requested as CircleImageView from the base glide package rather than as ImageView, so the
    // layout must declare that widget class for this id.
    target.cir_img_order_orderdetails = Utils.findRequiredViewAsType(source, R.id.cir_img_order_orderdetails, "field 'cir_img_order_orderdetails'", CircleImageView.class);
    target.tv_order_orderdetails_name = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_name, "field 'tv_order_orderdetails_name'", TextView.class);
    target.tv_order_orderdetails_service_number = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_service_number, "field 'tv_order_orderdetails_service_number'", TextView.class);
    // This id lacks the tv_order_orderdetails_ prefix used by its neighbours and is matched by
    // that exact name. The view must be a MaterialRatingBar from the app's widgets package.
    target.service_personal_info_rb = Utils.findRequiredViewAsType(source, R.id.service_personal_info_rb, "field 'service_personal_info_rb'", MaterialRatingBar.class);
    target.tv_order_orderdetails_score = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_score, "field 'tv_order_orderdetails_score'", TextView.class);
    target.tv_order_orderdetails_lxt = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_lxt, "field 'tv_order_orderdetails_lxt'", TextView.class);
    target.ll_order_orderdetails_fw_two = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_fw_two, "field 'll_order_orderdetails_fw_two'", LinearLayout.class);
    target.tv_order_orderdetails_fwry_name = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_fwry_name, "field 'tv_order_orderdetails_fwry_name'", TextView.class);
    target.tv_order_orderdetails_fwry_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_fwry_phone, "field 'tv_order_orderdetails_fwry_phone'", TextView.class);
    target.ll_order_orderdetails_contact = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_contact, "field 'll_order_orderdetails_contact'", LinearLayout.class);
    target.tv_order_orderdetails_lxr_name = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_lxr_name, "field 'tv_order_orderdetails_lxr_name'", TextView.class);
    target.tv_order_orderdetails_lxr_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_lxr_phone, "field 'tv_order_orderdetails_lxr_phone'", TextView.class);
    target.ll_order_orderdetails_qhdz = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_qhdz, "field 'll_order_orderdetails_qhdz'", LinearLayout.class);
    target.tv_order_orderdetails_qhdz_name = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_qhdz_name, "field 'tv_order_orderdetails_qhdz_name'", TextView.class);
    target.tv_order_orderdetails_qhdz_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_qhdz_phone, "field 'tv_order_orderdetails_qhdz_phone'", TextView.class);
    target.tv_order_orderdetails_qhdz_address = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_qhdz_address, "field 'tv_order_orderdetails_qhdz_address'", TextView.class);
    target.ll_order_orderdetails_sh_addr = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_sh_addr, "field 'll_order_orderdetails_sh_addr'", LinearLayout.class);
    target.tv_order_orderdetails_shdz_name = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_shdz_name, "field 'tv_order_orderdetails_shdz_name'", TextView.class);
    target.tv_order_orderdetails_shdz_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_shdz_phone, "field 'tv_order_orderdetails_shdz_phone'", TextView.class);
    target.tv_order_orderdetails_shdz_address = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_shdz_address, "field 'tv_order_orderdetails_shdz_address'", TextView.class);
    // order_content, yg_price and bz_memos are bound as plain containers. The lookups are
    // independent of each other, so their order only decides which fields are already set when a
    // later one throws.
    target.ll_order_orderdetails_order_content = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_order_content, "field 'll_order_orderdetails_order_content'", LinearLayout.class);
    target.ll_order_orderdetails_yg_price = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_yg_price, "field 'll_order_orderdetails_yg_price'", LinearLayout.class);
    target.ll_order_orderdetails_bz_memos = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_bz_memos, "field 'll_order_orderdetails_bz_memos'", LinearLayout.class);
    target.tv_order_orderdetails_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_order_status, "field 'tv_order_orderdetails_order_status'", TextView.class);
    target.tv_order_orderdetails_order_xq = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_order_xq, "field 'tv_order_orderdetails_order_xq'", TextView.class);
    // yg_price exists both as the LinearLayout bound above and as this TextView. They are distinct
    // ids and fields, so each must be renamed separately.
    target.tv_order_orderdetails_yg_price = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_yg_price, "field 'tv_order_orderdetails_yg_price'", TextView.class);
    target.tv_order_orderdetails_service_price = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_service_price, "field 'tv_order_orderdetails_service_price'", TextView.class);
    target.tv_order_orderdetails_xiao_price = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_xiao_price, "field 'tv_order_orderdetails_xiao_price'", TextView.class);
    target.tv_order_orderdetails_note = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_note, "field 'tv_order_orderdetails_note'", TextView.class);
    target.tv_order_orderdetails_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_order_number, "field 'tv_order_orderdetails_order_number'", TextView.class);
    // From here each time value comes as a TextView followed by a LinearLayout with the same
    // suffix (fw_time, create_time, fk_time, cj_time). Both ids of each pair must be present in
    // the layout for binding to succeed.
    target.tv_order_orderdetails_fw_time = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_fw_time, "field 'tv_order_orderdetails_fw_time'", TextView.class);
    target.ll_order_orderdetails_fw_time = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_fw_time, "field 'll_order_orderdetails_fw_time'", LinearLayout.class);
    target.tv_order_orderdetails_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_create_time, "field 'tv_order_orderdetails_create_time'", TextView.class);
    target.ll_order_orderdetails_create_time = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_create_time, "field 'll_order_orderdetails_create_time'", LinearLayout.class);
    target.tv_order_orderdetails_fk_time = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_fk_time, "field 'tv_order_orderdetails_fk_time'", TextView.class);
    target.ll_order_orderdetails_fk_time = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_fk_time, "field 'll_order_orderdetails_fk_time'", LinearLayout.class);
    target.tv_order_orderdetails_cj_time = Utils.findRequiredViewAsType(source, R.id.tv_order_orderdetails_cj_time, "field 'tv_order_orderdetails_cj_time'", TextView.class);
    target.ll_order_orderdetails_cj_time = Utils.findRequiredViewAsType(source, R.id.ll_order_orderdetails_cj_time, "field 'll_order_orderdetails_cj_time'", LinearLayout.class);
  }

  /**
   * Releases the views so the activity no longer holds them. Calling it a second time throws
   * instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared two lines down, and the null-outs below
    // still need the activity.
    OrderDetailsActivity target = this.target;
    // A null target means unbind() already ran, since the next line clears it. This guard turns a
    // double release into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order the constructor set them, one line per bound view. A
    // view added to the constructor without a matching line here would stay referenced from the
    // activity after unbind().
    target.img_order_orderdetails_status = null;
    target.tv_order_orderdetails_status = null;
    target.tv_order_orderdetails_delete_order = null;
    target.tv_order_orderdetails_qx_order = null;
    target.tv_order_orderdetails_qzf = null;
    target.tv_order_orderdetails_jywc = null;
    target.tv_order_orderdetails_qbj = null;
    target.tv_order_orderdetails_ts = null;
    target.ll_order_orderdetails_fw_one = null;
    target.cir_img_order_orderdetails = null;
    target.tv_order_orderdetails_name = null;
    target.tv_order_orderdetails_service_number = null;
    target.service_personal_info_rb = null;
    target.tv_order_orderdetails_score = null;
    target.tv_order_orderdetails_lxt = null;
    target.ll_order_orderdetails_fw_two = null;
    target.tv_order_orderdetails_fwry_name = null;
    target.tv_order_orderdetails_fwry_phone = null;
    target.ll_order_orderdetails_contact = null;
    target.tv_order_orderdetails_lxr_name = null;
    target.tv_order_orderdetails_lxr_phone = null;
    target.ll_order_orderdetails_qhdz = null;
    target.tv_order_orderdetails_qhdz_name = null;
    target.tv_order_orderdetails_qhdz_phone = null;
    target.tv_order_orderdetails_qhdz_address = null;
    target.ll_order_orderdetails_sh_addr = null;
    target.tv_order_orderdetails_shdz_name = null;
    target.tv_order_orderdetails_shdz_phone = null;
    target.tv_order_orderdetails_shdz_address = null;
    target.ll_order_orderdetails_order_content = null;
    target.ll_order_orderdetails_yg_price = null;
    target.ll_order_orderdetails_bz_memos = null;
    target.tv_order_orderdetails_order_status = null;
    target.tv_order_orderdetails_order_xq = null;
    target.tv_order_orderdetails_yg_price = null;
    target.tv_order_orderdetails_service_price = null;
    target.tv_order_orderdetails_xiao_price = null;
    target.tv_order_orderdetails_note = null;
    target.tv_order_orderdetails_order_number = null;
    target.tv_order_orderdetails_fw_time = null;
    target.ll_order_orderdetails_fw_time = null;
    target.tv_order_orderdetails_create_time = null;
    target.ll_order_orderdetails_create_time = null;
    target.tv_order_orderdetails_fk_time = null;
    target.ll_order_orderdetails_fk_time = null;
    target.tv_order_orderdetails_cj_time = null;
    target.ll_order_orderdetails_cj_time = null;
  }
}
