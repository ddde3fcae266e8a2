/*
 * Connects AddAddressActivity's annotated fields to the views of its layout and clears them again.
 * The constructor looks up each field's id in the given root view and casts the view to the
 * field's type. Utils.findRequiredViewAsType throws an exception naming the field when a view is
 * missing. unbind drops the activity reference first, so a second call throws
 * IllegalStateException, and then nulls every bound field.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * source must be the inflated root that contains all eight ids.
     */
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        target.et_mine_add_address_lxr = Utils.findRequiredViewAsType(source, R.id.et_mine_add_address_lxr, "field 'et_mine_add_address_lxr'", EditText.class);
        target.et_mine_add_address_lxphone = Utils.findRequiredViewAsType(source, R.id.et_mine_add_address_lxphone, "field 'et_mine_add_address_lxphone'", EditText.class);
        target.et_mine_add_address_xxaddress = Utils.findRequiredViewAsType(source, R.id.et_mine_add_address_xxaddress, "field 'et_mine_add_address_xxaddress'", EditText.class);
        target.ll_mine_add_address_swmr = Utils.findRequiredViewAsType(source, R.id.ll_mine_add_address_swmr, "field 'll_mine_add_address_swmr'", LinearLayout.class);
        target.cb_mine_add_address_swmr = Utils.findRequiredViewAsType(source, R.id.cb_mine_add_address_swmr, "field 'cb_mine_add_address_swmr'", CheckBox.class);
        target.tv_mine_add_address_bc = Utils.findRequiredViewAsType(source, R.id.tv_mine_add_address_bc, "field 'tv_mine_add_address_bc'", TextView.class);
        target.mine_add_address_ll_select_address = Utils.findRequiredViewAsType(source, R.id.mine_add_address_ll_select_address, "field 'mine_add_address_ll_select_address'", LinearLayout.class);
        target.tv_add_address_ll_select_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address_ll_select_address, "field 'tv_add_address_ll_select_address'", TextView.class);
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mine_add_address_lxr = null;
        target.et_mine_add_address_lxphone = null;
        target.et_mine_add_address_xxaddress = null;
        target.ll_mine_add_address_swmr = null;
        target.cb_mine_add_address_swmr = null;
        target.tv_mine_add_address_bc = null;
        target.mine_add_address_ll_select_address = null;
        target.tv_add_address_ll_select_address = null;
    }
}
