/*
 * Binds the ten views of MinePersonalHomePageActivity into its fields by id and clears them again
 * on unbind. No listeners are registered here, because the activity attaches its own in initData,
 * so unbind only nulls fields. The constructor fails if any id is missing from source or its view
 * is not of the expected type. unbind may be called once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.ournewcampus.R;

public class MinePersonalHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MinePersonalHomePageActivity target;

  public MinePersonalHomePageActivity_ViewBinding(MinePersonalHomePageActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both checks that the view exists and casts it, so the layout must
    // declare each id with a compatible view class, for example personal_home_page_tv_name as a
    // TextView.
    target.ll_mine_personal_homepage_left = Utils.findRequiredViewAsType(source, R.id.ll_mine_personal_homepage_left, "field 'll_mine_personal_homepage_left'", LinearLayout.class);
    target.ll_mine_personal_homepage_gzht = Utils.findRequiredViewAsType(source, R.id.ll_mine_personal_homepage_gzht, "field 'll_mine_personal_homepage_gzht'", LinearLayout.class);
    target.ll_mine_personal_homepage_fbtz = Utils.findRequiredViewAsType(source, R.id.ll_mine_personal_homepage_fbtz, "field 'll_mine_personal_homepage_fbtz'", LinearLayout.class);
    target.ll_mine_personal_homepage_fbxz = Utils.findRequiredViewAsType(source, R.id.ll_mine_personal_homepage_fbxz, "field 'll_mine_personal_homepage_fbxz'", LinearLayout.class);
    target.mine_mine_personal_homepage_head = Utils.findRequiredViewAsType(source, R.id.mine_mine_personal_homepage_head, "field 'mine_mine_personal_homepage_head'", CircleImageView.class);
    target.mPersonalHomePageTvName = Utils.findRequiredViewAsType(source, R.id.personal_home_page_tv_name, "field 'mPersonalHomePageTvName'", TextView.class);
    target.mPersonalHomePageTvSchool = Utils.findRequiredViewAsType(source, R.id.personal_home_page_tv_school, "field 'mPersonalHomePageTvSchool'", TextView.class);
    target.mPersonalHomePageTvGz = Utils.findRequiredViewAsType(source, R.id.personal_home_page_tv_gz, "field 'mPersonalHomePageTvGz'", TextView.class);
    target.mPersonalHomePageTvTz = Utils.findRequiredViewAsType(source, R.id.personal_home_page_tv_tz, "field 'mPersonalHomePageTvTz'", TextView.class);
    target.personal_home_page_tv_xz = Utils.findRequiredViewAsType(source, R.id.personal_home_page_tv_xz, "field 'personal_home_page_tv_xz'", TextView.class);
  }

  @Override
  public void unbind() {
    MinePersonalHomePageActivity target = this.target;
    // A second unbind throws instead of silently succeeding, which exposes duplicate release
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lingers; any
    // later use of these fields in the activity throws NullPointerException.
    target.ll_mine_personal_homepage_left = null;
    target.ll_mine_personal_homepage_gzht = null;
    target.ll_mine_personal_homepage_fbtz = null;
    target.ll_mine_personal_homepage_fbxz = null;
    target.mine_mine_personal_homepage_head = null;
    target.mPersonalHomePageTvName = null;
    target.mPersonalHomePageTvSchool = null;
    target.mPersonalHomePageTvGz = null;
    target.mPersonalHomePageTvTz = null;
    target.personal_home_page_tv_xz = null;
  }
}
