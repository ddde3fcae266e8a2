/*
 * Binds CampusCircleFragment's six annotated views from a root view and later releases them. The
 * constructor assigns every field by id, including the search box and the tab and pager widgets
 * that the fragment sets up in lazyLoadData. unbind nulls the same fields.
 */
package com.torvelio.ournewcampus.campuscircle;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class CampusCircleFragment_ViewBinding implements Unbinder {
    private CampusCircleFragment target;

    public CampusCircleFragment_ViewBinding(CampusCircleFragment target, View source) {
        this.target = target;

        // Each call throws, naming the field, when the id is absent from source or belongs to a
        // view of another type. A layout missing any of these ids therefore fails at bind time.
        target.mFrgCampusCircleImgTop = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_img_top, "field 'mFrgCampusCircleImgTop'", ImageView.class);
        target.frg_campus_circle_ed_id = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_ed_id, "field 'frg_campus_circle_ed_id'", EditText.class);
        target.mFrgCampusCircleImgDown = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_img_down, "field 'mFrgCampusCircleImgDown'", ImageView.class);
        target.mFrgCampusCircleFl = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_fl, "field 'mFrgCampusCircleFl'", FrameLayout.class);
        target.mFrgCampusCircleViewpager = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_viewpager, "field 'mFrgCampusCircleViewpager'", ViewPager.class);
        target.mFrgCampusCircleTabLayout = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_tab_layout, "field 'mFrgCampusCircleTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CampusCircleFragment target = this.target;
        // target is nulled before the fields, so only the first unbind succeeds and any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrgCampusCircleImgTop = null;
        target.frg_campus_circle_ed_id = null;
        target.mFrgCampusCircleImgDown = null;
        target.mFrgCampusCircleFl = null;
        target.mFrgCampusCircleViewpager = null;
        target.mFrgCampusCircleTabLayout = null;
    }
}
