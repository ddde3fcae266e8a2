/*
 * Finds each annotated view of HomePageFragment in the inflated layout by id and assigns it to the
 * matching field; unbind later sets the same fields back to null. The constructor must run before
 * the fragment touches its views. unbind may run only once, because a second call throws.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.rollviewpager.RollPagerView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.MarqueeView;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null means the bindings have already been
     * cleared.
     */
    private HomePageFragment target;

    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the given class; the quoted text names the field in that error message.
        target.header = Utils.findRequiredViewAsType(source, R.id.top_vp, "field 'header'", RollPagerView.class);
        target.frg_home_page_nested_scroll = Utils.findRequiredViewAsType(source, R.id.frg_home_page_nested_scroll, "field 'frg_home_page_nested_scroll'", ScrollView.class);
        target.frg_home_page_scroll_grid = Utils.findRequiredViewAsType(source, R.id.frg_home_page_scroll_grid, "field 'frg_home_page_scroll_grid'", ScrollGridView.class);
        target.frg_home_page_scroll_list = Utils.findRequiredViewAsType(source, R.id.frg_home_page_scroll_list, "field 'frg_home_page_scroll_list'", ScrollListView.class);
        target.frg_home_page_lr_view = Utils.findRequiredViewAsType(source, R.id.frg_home_page_lr_view, "field 'frg_home_page_lr_view'", LinearLayout.class);
        target.frg_home_page_upview = Utils.findRequiredViewAsType(source, R.id.frg_home_page_upview, "field 'frg_home_page_upview'", MarqueeView.class);
        target.frg_home_page_upview2 = Utils.findRequiredViewAsType(source, R.id.frg_home_page_upview2, "field 'frg_home_page_upview2'", MarqueeView.class);
        target.frg_home_page_tv_address = Utils.findRequiredViewAsType(source, R.id.frg_home_page_tv_address, "field 'frg_home_page_tv_address'", TextView.class);
        target.frg_home_page_tv_wd = Utils.findRequiredViewAsType(source, R.id.frg_home_page_tv_wd, "field 'frg_home_page_tv_wd'", TextView.class);
        target.frg_home_page_lr_wd = Utils.findRequiredViewAsType(source, R.id.frg_home_page_lr_wd, "field 'frg_home_page_lr_wd'", LinearLayout.class);
        target.frg_home_page_tv_code = Utils.findRequiredViewAsType(source, R.id.frg_home_page_tv_code, "field 'frg_home_page_tv_code'", TextView.class);
        target.frg_home_page_img_weather = Utils.findRequiredViewAsType(source, R.id.frg_home_page_img_weather, "field 'frg_home_page_img_weather'", ImageView.class);
        target.frg_home_page_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frg_home_page_mSmartRefreshLayout, "field 'frg_home_page_mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so this binding no longer points at the fragment even
        // though the field resets follow.
        this.target = null;

        // Every field the constructor assigns is nulled here; adding a bound view requires a
        // matching line in both places.
        target.header = null;
        target.frg_home_page_nested_scroll = null;
        target.frg_home_page_scroll_grid = null;
        target.frg_home_page_scroll_list = null;
        target.frg_home_page_lr_view = null;
        target.frg_home_page_upview = null;
        target.frg_home_page_upview2 = null;
        target.frg_home_page_tv_address = null;
        target.frg_home_page_tv_wd = null;
        target.frg_home_page_lr_wd = null;
        target.frg_home_page_tv_code = null;
        target.frg_home_page_img_weather = null;
        target.frg_home_page_mSmartRefreshLayout = null;
    }
}
