/*
 * Connects MineTopicConcernActivity's three bound fields to views found by id under source, and
 * disconnects them on unbind. ButterKnife's findRequiredViewAsType fails, naming the field, if a
 * view is missing or of another type. unbind drops the stored target before nulling the fields, so
 * a second call throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class MineTopicConcernActivity_ViewBinding implements Unbinder {
  private MineTopicConcernActivity target;

  public MineTopicConcernActivity_ViewBinding(MineTopicConcernActivity target, View source) {
    this.target = target;

    target.grid_mine_topicconcern = Utils.findRequiredViewAsType(source, R.id.grid_mine_topicconcern, "field 'grid_mine_topicconcern'", GridView.class);
    target.grid_mine_refresh = Utils.findRequiredViewAsType(source, R.id.grid_mine_refresh, "field 'grid_mine_refresh'", SmartRefreshLayout.class);
    target.grid_mine_loading = Utils.findRequiredViewAsType(source, R.id.grid_mine_loading, "field 'grid_mine_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MineTopicConcernActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_mine_topicconcern = null;
    target.grid_mine_refresh = null;
    target.grid_mine_loading = null;
  }
}
