/*
 * Finds the two views in the inflated layout and assigns them to MainActivity's bound fields;
 * unbind clears them again.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mainnavigatetabbar.widget.MainNavigateTabBar;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.mMainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mMainTabBar'", MainNavigateTabBar.class);
		target.act_main_post_icon = Utils.findRequiredViewAsType(source, R.id.act_main_post_icon, "field 'act_main_post_icon'", ImageView.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMainTabBar = null;
		target.act_main_post_icon = null;
	}
}
