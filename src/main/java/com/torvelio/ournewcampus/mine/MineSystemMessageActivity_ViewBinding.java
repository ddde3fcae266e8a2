/*
 * Binds the message list and the empty-state layout of MineSystemMessageActivity by id, requiring
 * both views with the expected types. unbind clears the target first and then both fields, so a
 * repeated call throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineSystemMessageActivity_ViewBinding implements Unbinder {
  private MineSystemMessageActivity target;

  public MineSystemMessageActivity_ViewBinding(MineSystemMessageActivity target, View source) {
    this.target = target;

    target.list_mine_systemmessage = Utils.findRequiredViewAsType(source, R.id.list_mine_systemmessage, "field 'list_mine_systemmessage'", ListView.class);
    target.ll_news_null = Utils.findRequiredViewAsType(source, R.id.ll_news_null, "field 'll_news_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineSystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_mine_systemmessage = null;
    target.ll_news_null = null;
  }
}
