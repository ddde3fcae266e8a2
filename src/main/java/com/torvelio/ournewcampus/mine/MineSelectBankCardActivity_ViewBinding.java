/*
 * Connects the activity's list field to its ListView when bound, and sets it back to null on
 * unbind.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineSelectBankCardActivity_ViewBinding implements Unbinder {
  private MineSelectBankCardActivity target;

  public MineSelectBankCardActivity_ViewBinding(MineSelectBankCardActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a ListView.
    target.list_mine_select_bankcard = Utils.findRequiredViewAsType(source, R.id.list_mine_select_bankcard, "field 'list_mine_select_bankcard'", ListView.class);
  }

  @Override
  public void unbind() {
    MineSelectBankCardActivity target = this.target;
    // A second unbind throws. Clearing target first means the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_mine_select_bankcard = null;
  }
}
