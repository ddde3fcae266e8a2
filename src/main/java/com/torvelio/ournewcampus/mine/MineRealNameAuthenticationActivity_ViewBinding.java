/*
 * Binds the activity's six view fields for MineRealNameAuthenticationActivity. The constructor
 * looks each view up by id in the given root view, checks its type and assigns it into the
 * activity's package-visible fields. unbind sets those same six fields and its own target to null.
 * A second unbind finds target already null and throws, so each binding can be released only once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.glide.GlideImageView;
import com.torvelio.ournewcampus.R;

public class MineRealNameAuthenticationActivity_ViewBinding implements Unbinder {
    private MineRealNameAuthenticationActivity target;

    /**
     * The string arguments name the field, for use in the error raised when a view id is missing
     * or has the wrong type.
     */
    public MineRealNameAuthenticationActivity_ViewBinding(MineRealNameAuthenticationActivity target, View source) {
        this.target = target;

        target.et_mine_real_name_zs_name = Utils.findRequiredViewAsType(source, R.id.et_mine_real_name_zs_name, "field 'et_mine_real_name_zs_name'", EditText.class);
        target.et_mine_real_name_idnumber = Utils.findRequiredViewAsType(source, R.id.et_mine_real_name_idnumber, "field 'et_mine_real_name_idnumber'", EditText.class);
        target.et_mine_real_name_phone = Utils.findRequiredViewAsType(source, R.id.et_mine_real_name_phone, "field 'et_mine_real_name_phone'", TextView.class);

        target.img_mine_real_name_idcard_zm = Utils.findRequiredViewAsType(source, R.id.img_mine_real_name_idcard_zm, "field 'img_mine_real_name_idcard_zm'", GlideImageView.class);
        target.img_mine_real_name_idcard_fm = Utils.findRequiredViewAsType(source, R.id.img_mine_real_name_idcard_fm, "field 'img_mine_real_name_idcard_fm'", GlideImageView.class);

        target.tv_mine_real_name_tj = Utils.findRequiredViewAsType(source, R.id.tv_mine_real_name_tj, "field 'tv_mine_real_name_tj'", TextView.class);


    }

    @Override
    public void unbind() {
        MineRealNameAuthenticationActivity target = this.target;
        // Guards against a double unbind: the first call clears target, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mine_real_name_zs_name = null;
        target.et_mine_real_name_idnumber = null;
        target.et_mine_real_name_phone = null;

        target.img_mine_real_name_idcard_zm = null;
        target.img_mine_real_name_idcard_fm = null;


        target.tv_mine_real_name_tj = null;

    }
}
