/*
 * Binds the address label, center image and ripple layout of the find screen to the activity's
 * fields, and sends clicks on the center image and back button to its onClick. The back button has
 * no field on the activity, so the binding keeps its own reference to both click targets for
 * unbind. unbind nulls the three fields, detaches both listeners and throws if called a second
 * time.
 */
package com.torvelio.ournewcampus.specialservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.waveview.RippleLayout;

public class SpecialServiceFindActivity_ViewBinding implements Unbinder {
    private SpecialServiceFindActivity target;

    private View viewCenterImage;
    private View viewImgBack;

    public SpecialServiceFindActivity_ViewBinding(final SpecialServiceFindActivity target, View source) {
        this.target = target;

        View view;
        target.mSpecialServiceFindTvAddress = Utils.findRequiredViewAsType(source, R.id.special_service_find_tv_address, "field 'mSpecialServiceFindTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.special_service_find_centerImage, "field 'mSpecialServiceFindCenterImage' and method 'onClick'");
        target.mSpecialServiceFindCenterImage = Utils.castView(view, R.id.special_service_find_centerImage, "field 'mSpecialServiceFindCenterImage'", ImageView.class);
        viewCenterImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSpecialServiceFindRippleLayout = Utils.findRequiredViewAsType(source, R.id.special_service_find_ripple_layout, "field 'mSpecialServiceFindRippleLayout'", RippleLayout.class);
        // Looked up only for its click. The description names just the method, so a missing back
        // button reports onClick as the failed binding.
        view = Utils.findRequiredView(source, R.id.special_service_find_img_back, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialServiceFindActivity target = this.target;
        // A null target means unbind already ran. The field is cleared right after this check, so
        // any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialServiceFindTvAddress = null;
        target.mSpecialServiceFindCenterImage = null;
        target.mSpecialServiceFindRippleLayout = null;

        viewCenterImage.setOnClickListener(null);
        viewCenterImage = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
