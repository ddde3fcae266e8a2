/*
 * Links MineMyWalletActivity's six view fields to the views with matching ids under source, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * if the id is missing or the view has a different type, so the layout must contain all six views.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineMyWalletActivity_ViewBinding implements Unbinder {
  private MineMyWalletActivity target;

  public MineMyWalletActivity_ViewBinding(MineMyWalletActivity target, View source) {
    this.target = target;

    target.ll_mine_mywallet_left = Utils.findRequiredViewAsType(source, R.id.ll_mine_mywallet_left, "field 'll_mine_mywallet_left'", LinearLayout.class);
    target.tv_mine_mywallet_mx = Utils.findRequiredViewAsType(source, R.id.tv_mine_mywallet_mx, "field 'tv_mine_mywallet_mx'", TextView.class);
    target.tv_mine_mywallet_price = Utils.findRequiredViewAsType(source, R.id.tv_mine_mywallet_price, "field 'tv_mine_mywallet_price'", TextView.class);
    target.ll_mine_mywallet_cz = Utils.findRequiredViewAsType(source, R.id.ll_mine_mywallet_cz, "field 'll_mine_mywallet_cz'", LinearLayout.class);
    target.ll_mine_mywallet_tx = Utils.findRequiredViewAsType(source, R.id.ll_mine_mywallet_tx, "field 'll_mine_mywallet_tx'", LinearLayout.class);
    target.ll_mine_mywallet_bankcard = Utils.findRequiredViewAsType(source, R.id.ll_mine_mywallet_bankcard, "field 'll_mine_mywallet_bankcard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineMyWalletActivity target = this.target;
    // Clearing target before the fields means a later unbind fails the check above and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mine_mywallet_left = null;
    target.tv_mine_mywallet_mx = null;
    target.tv_mine_mywallet_price = null;
    target.ll_mine_mywallet_cz = null;
    target.ll_mine_mywallet_tx = null;
    target.ll_mine_mywallet_bankcard = null;
  }
}
