/*
 * Connects the fields of a MineOrderDetailsActivity to the views of its inflated layout, and later
 * clears them. The constructor looks up each view by id in the source view and stores it in the
 * matching target field. unbind reverses this by nulling every field. The calls are meant to run
 * in order: construct once after the layout exists, then unbind once. The target reference doubles
 * as the marker for whether the bindings are still live.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

/**
 * Built with the same activity and root view, it owns the binding for as long as the target
 * reference is non-null.
 */
public class MineOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings have already
   * been cleared.
   */
  private MineOrderDetailsActivity target;

  /**
   * Every field is bound with a required lookup. If any id is missing from source, or its view is
   * not of the requested class, construction stops at that line with an error. The source must
   * therefore be the root that holds all thirty-one views.
   */
  public MineOrderDetailsActivity_ViewBinding(MineOrderDetailsActivity target, View source) {
    this.target = target;

    // The string argument only names the field in the error message. If a field is renamed, the
    // string must be updated too, or failures will point at the old name.
    target.itemFrgForServiceTvQxdd = Utils.findRequiredViewAsType(source, R.id.item_frg_for_service_tv_qxdd, "field 'itemFrgForServiceTvQxdd'", TextView.class);
    target.ItemFrgForServiceTvJj = Utils.findRequiredViewAsType(source, R.id.item_frg_for_service_tv_jj, "field 'ItemFrgForServiceTvJj'", TextView.class);
    target.for_service_tv_status = Utils.findRequiredViewAsType(source, R.id.for_service_tv_status, "field 'for_service_tv_status'", TextView.class);
    target.order_details_tv_text = Utils.findRequiredViewAsType(source, R.id.order_details_tv_text, "field 'order_details_tv_text'", TextView.class);
    target.order_details_name = Utils.findRequiredViewAsType(source, R.id.order_details_name, "field 'order_details_name'", TextView.class);
    target.order_details_phone = Utils.findRequiredViewAsType(source, R.id.order_details_phone, "field 'order_details_phone'", TextView.class);
    target.order_details_address = Utils.findRequiredViewAsType(source, R.id.order_details_address, "field 'order_details_address'", TextView.class);
    target.order_details_ordertype = Utils.findRequiredViewAsType(source, R.id.order_details_ordertype, "field 'order_details_ordertype'", TextView.class);
    // Row fields are typed LinearLayout, so the layout element behind each of these ids must be a
    // LinearLayout or a subclass of it, or the type check fails.
    target.order_details_lr_zh = Utils.findRequiredViewAsType(source, R.id.order_details_lr_zh, "field 'order_details_lr_zh'", LinearLayout.class);
    target.order_details_tv_zh = Utils.findRequiredViewAsType(source, R.id.order_details_tv_zh, "field 'order_details_tv_zh'", TextView.class);
    // Here the field name and the resource id differ, because the id carries a _tv suffix. When
    // renaming, change each side separately.
    target.order_details_number = Utils.findRequiredViewAsType(source, R.id.order_details_number_tv, "field 'order_details_number'", TextView.class);
    target.order_details_lr_jf = Utils.findRequiredViewAsType(source, R.id.order_details_lr_jf, "field 'order_details_lr_jf'", LinearLayout.class);
    target.order_details_tv_jf = Utils.findRequiredViewAsType(source, R.id.order_details_tv_jf, "field 'order_details_tv_jf'", TextView.class);
    target.order_details_money = Utils.findRequiredViewAsType(source, R.id.order_details_money_tv, "field 'order_details_money'", TextView.class);
    target.order_details_service_lr_content = Utils.findRequiredViewAsType(source, R.id.order_details_service_lr_content, "field 'order_details_service_lr_content'", LinearLayout.class);
    target.order_details_service_tv_content = Utils.findRequiredViewAsType(source, R.id.order_details_service_tv_content, "field 'order_details_service_tv_content'", TextView.class);
    target.order_details_service_lr_timer = Utils.findRequiredViewAsType(source, R.id.order_details_service_lr_timer, "field 'order_details_service_lr_timer'", LinearLayout.class);
    target.order_details_service_tv_timer = Utils.findRequiredViewAsType(source, R.id.order_details_service_tv_timer, "field 'order_details_service_tv_timer'", TextView.class);
    target.order_details_lr_commodity_price = Utils.findRequiredViewAsType(source, R.id.order_details_lr_commodity_price, "field 'order_details_lr_commodity_price'", LinearLayout.class);
    target.order_details_tv_commodity_price = Utils.findRequiredViewAsType(source, R.id.order_details_tv_commodity_price, "field 'order_details_tv_commodity_price'", TextView.class);
    target.order_details_service_money = Utils.findRequiredViewAsType(source, R.id.order_details_service_money_tv, "field 'order_details_service_money'", TextView.class);
    target.order_details_tip_money = Utils.findRequiredViewAsType(source, R.id.order_details_tip_money_tv, "field 'order_details_tip_money'", TextView.class);
    target.order_details_content = Utils.findRequiredViewAsType(source, R.id.order_details_content_tv, "field 'order_details_content'", TextView.class);
    target.order_details_order_number = Utils.findRequiredViewAsType(source, R.id.order_details_order_number_tv, "field 'order_details_order_number'", TextView.class);
    target.order_details_Creat_time = Utils.findRequiredViewAsType(source, R.id.order_details_Creat_time_tv, "field 'order_details_Creat_time'", TextView.class);
    target.order_details_pay_time = Utils.findRequiredViewAsType(source, R.id.order_details_pay_time_tv, "field 'order_details_pay_time'", TextView.class);
    target.Lin_order_detail = Utils.findRequiredViewAsType(source, R.id.Lin_order_detail, "field 'Lin_order_detail'", LinearLayout.class);
    target.mOrderDetailLrReceipt = Utils.findRequiredViewAsType(source, R.id.order_detail_lr_receipt, "field 'mOrderDetailLrReceipt'", LinearLayout.class);
    target.mOrderDetailsTvReceiptName = Utils.findRequiredViewAsType(source, R.id.order_details_tv_receipt_name, "field 'mOrderDetailsTvReceiptName'", TextView.class);
    target.mOrderDetailsTvReceiptPhone = Utils.findRequiredViewAsType(source, R.id.order_details_tv_receipt_phone, "field 'mOrderDetailsTvReceiptPhone'", TextView.class);
    target.mOrderDetailsTvReceiptAddress = Utils.findRequiredViewAsType(source, R.id.order_details_tv_receipt_address, "field 'mOrderDetailsTvReceiptAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields can still be reached after the shared reference is
    // cleared on the next lines.
    MineOrderDetailsActivity target = this.target;
    // A second call to unbind throws rather than doing nothing, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no views after
    // unbinding. Any later use of these fields sees null.
    target.itemFrgForServiceTvQxdd = null;
    target.ItemFrgForServiceTvJj = null;
    target.for_service_tv_status = null;
    target.order_details_tv_text = null;
    target.order_details_name = null;
    target.order_details_phone = null;
    target.order_details_address = null;
    target.order_details_ordertype = null;
    target.order_details_lr_zh = null;
    target.order_details_tv_zh = null;
    target.order_details_number = null;
    target.order_details_lr_jf = null;
    target.order_details_tv_jf = null;
    target.order_details_money = null;
    target.order_details_service_lr_content = null;
    target.order_details_service_tv_content = null;
    target.order_details_service_lr_timer = null;
    target.order_details_service_tv_timer = null;
    target.order_details_lr_commodity_price = null;
    target.order_details_tv_commodity_price = null;
    target.order_details_service_money = null;
    target.order_details_tip_money = null;
    target.order_details_content = null;
    target.order_details_order_number = null;
    target.order_details_Creat_time = null;
    target.order_details_pay_time = null;
    target.Lin_order_detail = null;
    target.mOrderDetailLrReceipt = null;
    target.mOrderDetailsTvReceiptName = null;
    target.mOrderDetailsTvReceiptPhone = null;
    target.mOrderDetailsTvReceiptAddress = null;
  }
}
