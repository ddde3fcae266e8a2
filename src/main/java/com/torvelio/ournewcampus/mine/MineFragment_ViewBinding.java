/*
 * Fills every @BindView field of MineFragment from a root view, finding each view by id and
 * checking its type, and clears them again in unbind. The fragment reads these fields directly, so
 * they are valid only between construction and unbind. No listeners are set here, so unbind only
 * has to null the fields and drop the target.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.GlideImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each lookup throws if the id is absent under source or the view has a different type, and the
   * string names the field in that error. Lookups run in order, so the first missing view stops
   * the binding of the rest.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ll_mine_addressmanage = Utils.findRequiredViewAsType(source, R.id.ll_mine_addressmanage, "field 'll_mine_addressmanage'", LinearLayout.class);
    target.ll_mine_head = Utils.findRequiredViewAsType(source, R.id.ll_mine_head, "field 'll_mine_head'", LinearLayout.class);
    target.mine_ll_my_setting = Utils.findRequiredViewAsType(source, R.id.mine_ll_my_setting, "field 'mine_ll_my_setting'", LinearLayout.class);
    target.ll_mine_my_wallet = Utils.findRequiredViewAsType(source, R.id.ll_mine_my_wallet, "field 'll_mine_my_wallet'", LinearLayout.class);
    target.fl_mine_news = Utils.findRequiredViewAsType(source, R.id.fl_mine_news, "field 'fl_mine_news'", FrameLayout.class);
    // mine_view_red_boll is a plain View, so it is fetched without a type check or cast.
    target.mine_view_red_boll = Utils.findRequiredView(source, R.id.mine_view_red_boll, "field 'mine_view_red_boll'");
    target.ll_mine_smrz = Utils.findRequiredViewAsType(source, R.id.ll_mine_smrz, "field 'll_mine_smrz'", LinearLayout.class);
    target.ll_mine_complaints = Utils.findRequiredViewAsType(source, R.id.ll_mine_complaints, "field 'll_mine_complaints'", LinearLayout.class);
    target.mine_ll_my_service = Utils.findRequiredViewAsType(source, R.id.mine_ll_my_service, "field 'mine_ll_my_service'", LinearLayout.class);
    target.mine_ll_my_order = Utils.findRequiredViewAsType(source, R.id.mine_ll_my_order, "field 'mine_ll_my_order'", LinearLayout.class);
    target.mine_ll_my_idle = Utils.findRequiredViewAsType(source, R.id.mine_ll_my_idle, "field 'mine_ll_my_idle'", LinearLayout.class);
    target.mine_ll_my_help = Utils.findRequiredViewAsType(source, R.id.mine_ll_my_help, "field 'mine_ll_my_help'", LinearLayout.class);
    target.mine_ll_my_tribes = Utils.findRequiredViewAsType(source, R.id.mine_ll_my_tribes, "field 'mine_ll_my_tribes'", LinearLayout.class);
    target.mine_tv_login = Utils.findRequiredViewAsType(source, R.id.mine_tv_login, "field 'mine_tv_login'", TextView.class);
    target.mine_heard_img = Utils.findRequiredViewAsType(source, R.id.mine_heard_img, "field 'mine_heard_img'", GlideImageView.class);
    target.mine_tv_header_name = Utils.findRequiredViewAsType(source, R.id.mine_tv_header_name, "field 'mine_tv_header_name'", TextView.class);
    target.mine_tv_header_school = Utils.findRequiredViewAsType(source, R.id.mine_tv_header_school, "field 'mine_tv_header_school'", TextView.class);
    target.mine_text_grzy = Utils.findRequiredViewAsType(source, R.id.mine_text_grzy, "field 'mine_text_grzy'", TextView.class);
    // The field real_name_type is bound to the tv_real_name_type id. The names differ, so renaming
    // either one means updating this line.
    target.real_name_type = Utils.findRequiredViewAsType(source, R.id.tv_real_name_type, "field 'real_name_type'", TextView.class);
    target.mine_refresh = Utils.findRequiredViewAsType(source, R.id.mine_refresh, "field 'mine_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // unbind may run once only; a second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field of the fragment is null, so fragment code that
    // touches a view must not run past this point.
    target.ll_mine_addressmanage = null;
    target.ll_mine_head = null;
    target.mine_ll_my_setting = null;
    target.ll_mine_my_wallet = null;
    target.fl_mine_news = null;
    target.mine_view_red_boll = null;
    target.ll_mine_smrz = null;
    target.ll_mine_complaints = null;
    target.mine_ll_my_service = null;
    target.mine_ll_my_order = null;
    target.mine_ll_my_idle = null;
    target.mine_ll_my_help = null;
    target.mine_ll_my_tribes = null;
    target.mine_tv_login = null;
    target.mine_heard_img = null;
    target.mine_tv_header_name = null;
    target.mine_tv_header_school = null;
    target.mine_text_grzy = null;
    target.real_name_type = null;
    target.mine_refresh = null;
  }
}
