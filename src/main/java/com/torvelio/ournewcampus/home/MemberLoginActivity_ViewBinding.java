/*
 * Finds the four views in the inflated login layout and assigns them to MemberLoginActivity's
 * bound fields; unbind sets them back to null.
 */
package com.torvelio.ournewcampus.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;

public class MemberLoginActivity_ViewBinding implements Unbinder {
	private MemberLoginActivity target;

	/**
	 * findRequiredViewAsType looks up each id in source and casts it to the given class. The
	 * string names the field for the error raised when the view is missing.
	 */
	public MemberLoginActivity_ViewBinding(MemberLoginActivity target, View source) {
		this.target = target;

		target.member_login_lr_top = Utils.findRequiredViewAsType(source, R.id.member_login_lr_top, "field 'member_login_lr_top'", LinearLayout.class);
		target.mMemberLoginTl = Utils.findRequiredViewAsType(source, R.id.member_login_tl, "field 'mMemberLoginTl'", SlidingTabLayout.class);
		target.mMemberLoginVp = Utils.findRequiredViewAsType(source, R.id.member_login_vp, "field 'mMemberLoginVp'", ViewPager.class);
		target.member_login_img_bg = Utils.findRequiredViewAsType(source, R.id.member_login_img_bg, "field 'member_login_img_bg'", ImageView.class);
	}

	@Override
	public void unbind() {
		MemberLoginActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.member_login_lr_top = null;
		target.mMemberLoginTl = null;
		target.mMemberLoginVp = null;
		target.member_login_img_bg = null;
	}
}
