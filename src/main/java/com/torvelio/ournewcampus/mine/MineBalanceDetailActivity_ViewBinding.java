/*
 * Binds the activity's list, loading layout and refresh layout views by id in Butter Knife's
 * generated form. Any missing view or wrong type makes the constructor fail, and unbind sets the
 * three fields back to null.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class MineBalanceDetailActivity_ViewBinding implements Unbinder {
  private MineBalanceDetailActivity target;

  public MineBalanceDetailActivity_ViewBinding(MineBalanceDetailActivity target, View source) {
    this.target = target;

    target.list_mine_balance_details = Utils.findRequiredViewAsType(source, R.id.list_mine_balance_details, "field 'list_mine_balance_details'", ListView.class);
    target.balance_details_loading = Utils.findRequiredViewAsType(source, R.id.balance_details_loading, "field 'balance_details_loading'", LoadingLayout.class);
    target.balance_details_refresh = Utils.findRequiredViewAsType(source, R.id.balance_details_refresh, "field 'balance_details_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineBalanceDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_mine_balance_details = null;
    target.balance_details_loading = null;
    target.balance_details_refresh = null;
  }
}
