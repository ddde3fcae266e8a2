/*
 * Wires the views of the special-service fill-in screen to fields of SpecialServiceFillInActivity
 * and sends clicks on six of them to its single onClick method. The constructor looks each view up
 * by id in the source view, checks its class and stores it on the activity, so a layout without
 * one of these ids fails at binding time. For the six click targets it also keeps its own
 * reference, because unbind nulls the activity's fields before it removes the listeners. unbind
 * undoes all of it and may run only once.
 */
package com.torvelio.ournewcampus.specialservice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;

public class SpecialServiceFillInActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind. A null value is how unbind
     * recognises a repeat call.
     */
    private SpecialServiceFillInActivity target;

    /**
     * These six fields duplicate the activity's click-target fields. unbind needs them because it
     * has already nulled the activity side when it detaches listeners. Each is set in the
     * constructor and dereferenced in unbind without a null check.
     */
    private View viewFillTvAdd;
    private View viewFillLrTimer;
    private View viewFillLrYg;
    private View viewFillTvSummit;
    private View viewLrQuAddressAll;
    private View viewLrAddressAll;

    /**
     * source must be a root containing the whole fill-in layout. In Butter Knife, findRequiredView
     * throws an IllegalStateException that quotes the description string when an id is absent. The
     * AsType and castView variants also throw when the view is not of the requested class or a
     * subclass. A layout change that drops or retypes any of these ids therefore fails here, not
     * later as a null field.
     */
    public SpecialServiceFillInActivity_ViewBinding(final SpecialServiceFillInActivity target, View source) {
        this.target = target;

        // Reused for every click target. It holds the looked-up view just long enough to assign
        // the field, remember the view for unbind and attach the listener.
        View view;
        target.special_service_fill_lr_top = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_top, "field 'special_service_fill_lr_top'", LinearLayout.class);
        target.mSpecialServiceFillGrid = Utils.findRequiredViewAsType(source, R.id.special_service_fill_grid, "field 'mSpecialServiceFillGrid'", ScrollGridView.class);
        // Project widgets. The type check accepts these classes or subclasses, so a plain GridView
        // or ListView under these ids would fail binding.
        target.mSpecialServiceFillList = Utils.findRequiredViewAsType(source, R.id.special_service_fill_list, "field 'mSpecialServiceFillList'", ScrollListView.class);
        target.special_service_fill_lr_flow = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_flow, "field 'special_service_fill_lr_flow'", LinearLayout.class);
        target.mSpecialServiceFillTagFlow = Utils.findRequiredViewAsType(source, R.id.special_service_fill_tag_flow, "field 'mSpecialServiceFillTagFlow'", TagFlowLayout.class);
        target.mSpecialServiceFillImgUpDown = Utils.findRequiredViewAsType(source, R.id.special_service_fill_img_up_down, "field 'mSpecialServiceFillImgUpDown'", ImageView.class);
        target.special_service_fill_lr_add = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_add, "field 'special_service_fill_lr_add'", LinearLayout.class);
        target.mSpecialServiceFillEdFind = Utils.findRequiredViewAsType(source, R.id.special_service_fill_ed_find, "field 'mSpecialServiceFillEdFind'", EditText.class);
        target.special_service_lr_remarks = Utils.findRequiredViewAsType(source, R.id.special_service_lr_remarks, "field 'special_service_lr_remarks'", LinearLayout.class);
        target.special_service_ed_remarks = Utils.findRequiredViewAsType(source, R.id.special_service_ed_remarks, "field 'special_service_ed_remarks'", EditText.class);
        // Click targets are fetched untyped and then cast, so one instance serves as the typed
        // activity field and as the listener host. The description names both the field and
        // onClick, so a missing id reports both bindings.
        view = Utils.findRequiredView(source, R.id.special_service_fill_tv_add, "field 'mSpecialServiceFillTvAdd' and method 'onClick'");
        target.mSpecialServiceFillTvAdd = Utils.castView(view, R.id.special_service_fill_tv_add, "field 'mSpecialServiceFillTvAdd'", TextView.class);
        // Remembered before the listener is attached, so unbind can detach exactly this view.
        viewFillTvAdd = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap is not forwarded twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six click targets forward to this same method, so onClick has to tell them
                // apart by the id of v.
                target.onClick(v);
            }
        });
        // The timer label gets no listener here. Clicks are wired on its container row bound next.
        target.mSpecialServiceFillTvTimer = Utils.findRequiredViewAsType(source, R.id.special_service_fill_tv_timer, "field 'mSpecialServiceFillTvTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.special_service_fill_lr_timer, "field 'mSpecialServiceFillLrTimer' and method 'onClick'");
        target.mSpecialServiceFillLrTimer = Utils.castView(view, R.id.special_service_fill_lr_timer, "field 'mSpecialServiceFillLrTimer'", LinearLayout.class);
        viewFillLrTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no class check, so any widget type under these separator ids
        // is accepted.
        target.mViewLiner10dp = Utils.findRequiredView(source, R.id.view_liner10dp, "field 'mViewLiner10dp'");
        target.view_xq_liner10dp = Utils.findRequiredView(source, R.id.view_xq_liner10dp, "field 'view_xq_liner10dp'");
        target.mSpecialServiceFillEdXq = Utils.findRequiredViewAsType(source, R.id.special_service_fill_ed_xq, "field 'mSpecialServiceFillEdXq'", EditText.class);
        target.mSpecialServiceFillLrXq = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_xq, "field 'mSpecialServiceFillLrXq'", LinearLayout.class);
        target.mSpecialServiceFillLrXqAll = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_xq_all, "field 'mSpecialServiceFillLrXqAll'", LinearLayout.class);
        target.mSpecialServiceFillTvYg = Utils.findRequiredViewAsType(source, R.id.special_service_fill_tv_yg, "field 'mSpecialServiceFillTvYg'", TextView.class);
        // Same pattern as the timer row: the label above is bound for display and the row is the
        // click target.
        view = Utils.findRequiredView(source, R.id.special_service_fill_lr_yg, "field 'mSpecialServiceFillLrYg' and method 'onClick'");
        target.mSpecialServiceFillLrYg = Utils.castView(view, R.id.special_service_fill_lr_yg, "field 'mSpecialServiceFillLrYg'", LinearLayout.class);
        viewFillLrYg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSpecialServiceFillTvZy = Utils.findRequiredViewAsType(source, R.id.special_service_fill_tv_zy, "field 'mSpecialServiceFillTvZy'", TextView.class);
        target.mViewLiner = Utils.findRequiredView(source, R.id.view_liner, "field 'mViewLiner'");
        target.special_service_fill_lr_pay = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_pay, "field 'special_service_fill_lr_pay'", LinearLayout.class);
        target.special_service_fill_ed_pay_account = Utils.findRequiredViewAsType(source, R.id.special_service_fill_ed_pay_account, "field 'special_service_fill_ed_pay_account'", EditText.class);
        target.special_service_fill_ed_pay_price = Utils.findRequiredViewAsType(source, R.id.special_service_fill_ed_pay_price, "field 'special_service_fill_ed_pay_price'", EditText.class);
        target.special_service_fill_lr_contacts = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_contacts, "field 'special_service_fill_lr_contacts'", LinearLayout.class);
        target.special_service_fill_tv_name = Utils.findRequiredViewAsType(source, R.id.special_service_fill_tv_name, "field 'special_service_fill_tv_name'", TextView.class);
        target.mSpecialServiceFillEdName = Utils.findRequiredViewAsType(source, R.id.special_service_fill_ed_name, "field 'mSpecialServiceFillEdName'", EditText.class);
        target.mSpecialServiceFillLrName = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_name, "field 'mSpecialServiceFillLrName'", LinearLayout.class);
        target.mSpecialServiceFillEdPhone = Utils.findRequiredViewAsType(source, R.id.special_service_fill_ed_phone, "field 'mSpecialServiceFillEdPhone'", EditText.class);
        target.mSpecialServiceFillLrPhone = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_phone, "field 'mSpecialServiceFillLrPhone'", LinearLayout.class);
        target.mGoDownOrderTvServicePrice = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_service_price, "field 'mGoDownOrderTvServicePrice'", TextView.class);
        target.mGoDownOrderEdXf = Utils.findRequiredViewAsType(source, R.id.go_down_order_ed_xf, "field 'mGoDownOrderEdXf'", EditText.class);
        // Only the CheckBox and the text next to it are bound. No listener is attached here, so
        // toggling the box never reaches onClick through this binding.
        target.mGoDownOrderCbXy = Utils.findRequiredViewAsType(source, R.id.go_down_order_cb_xy, "field 'mGoDownOrderCbXy'", CheckBox.class);
        target.mGoDownOrderTvXy = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_xy, "field 'mGoDownOrderTvXy'", TextView.class);
        target.mSpecialServiceFillTvSumPrice = Utils.findRequiredViewAsType(source, R.id.special_service_fill_tv_sum_price, "field 'mSpecialServiceFillTvSumPrice'", TextView.class);
        // Submit button. Like the other click targets it goes through onClick, and the debounce
        // drops a second tap that lands right after the first.
        view = Utils.findRequiredView(source, R.id.special_service_fill_tv_summit, "field 'mSpecialServiceFillTvSummit' and method 'onClick'");
        target.mSpecialServiceFillTvSummit = Utils.castView(view, R.id.special_service_fill_tv_summit, "field 'mSpecialServiceFillTvSummit'", TextView.class);
        viewFillTvSummit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSpecialServiceFillLrBottom = Utils.findRequiredViewAsType(source, R.id.special_service_fill_lr_bottom, "field 'mSpecialServiceFillLrBottom'", LinearLayout.class);
        // Two address groups follow with the same shape: a clickable outer row, an inner block, a
        // block whose id ends in null, and name and phone labels. Only the outer rows get
        // listeners. Which block is visible is left to the activity.
        view = Utils.findRequiredView(source, R.id.special_service_lr_qu_address_all, "field 'special_service_lr_qu_address_all' and method 'onClick'");
        target.special_service_lr_qu_address_all = Utils.castView(view, R.id.special_service_lr_qu_address_all, "field 'special_service_lr_qu_address_all'", LinearLayout.class);
        viewLrQuAddressAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.special_service_lr_qu_address = Utils.findRequiredViewAsType(source, R.id.special_service_lr_qu_address, "field 'special_service_lr_qu_address'", LinearLayout.class);
        target.special_service_lr_qu_address_null = Utils.findRequiredViewAsType(source, R.id.special_service_lr_qu_address_null, "field 'special_service_lr_qu_address_null'", LinearLayout.class);
        target.special_service_tv_qu_address_name = Utils.findRequiredViewAsType(source, R.id.special_service_tv_qu_address_name, "field 'special_service_tv_qu_address_name'", TextView.class);
        target.special_service_tv_qu_address_name_phone = Utils.findRequiredViewAsType(source, R.id.special_service_tv_qu_address_name_phone, "field 'special_service_tv_qu_address_name_phone'", TextView.class);
        // The second address group uses go_down_order ids instead of special_service ones, but it
        // shares the same onClick as every other click target here.
        view = Utils.findRequiredView(source, R.id.go_down_order_lr_address_all, "field 'go_down_order_lr_address_all' and method 'onClick'");
        target.go_down_order_lr_address_all = Utils.castView(view, R.id.go_down_order_lr_address_all, "field 'go_down_order_lr_address_all'", LinearLayout.class);
        viewLrAddressAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.go_down_order_lr_address = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_address, "field 'go_down_order_lr_address'", LinearLayout.class);
        target.go_down_order_lr_address_null = Utils.findRequiredViewAsType(source, R.id.go_down_order_lr_address_null, "field 'go_down_order_lr_address_null'", LinearLayout.class);
        target.go_down_order_tv_address_name = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_address_name, "field 'go_down_order_tv_address_name'", TextView.class);
        target.go_down_order_tv_address_name_phone = Utils.findRequiredViewAsType(source, R.id.go_down_order_tv_address_name_phone, "field 'go_down_order_tv_address_name_phone'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the rest of the method
        // can still reach the activity. Clearing it first makes any second call fail at the check
        // below, before it touches views again.
        SpecialServiceFillInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned, in the same order, so the activity
        // stops holding the view tree after unbind. Any field added in the constructor needs a
        // matching line here.
        target.special_service_fill_lr_top = null;
        target.mSpecialServiceFillGrid = null;
        target.mSpecialServiceFillList = null;
        target.special_service_fill_lr_flow = null;
        target.mSpecialServiceFillTagFlow = null;
        target.mSpecialServiceFillImgUpDown = null;
        target.special_service_fill_lr_add = null;
        target.mSpecialServiceFillEdFind = null;
        target.special_service_lr_remarks = null;
        target.special_service_ed_remarks = null;
        target.mSpecialServiceFillTvAdd = null;
        target.mSpecialServiceFillTvTimer = null;
        target.mSpecialServiceFillLrTimer = null;
        target.mViewLiner10dp = null;
        target.view_xq_liner10dp = null;
        target.mSpecialServiceFillEdXq = null;
        target.mSpecialServiceFillLrXq = null;
        target.mSpecialServiceFillLrXqAll = null;
        target.mSpecialServiceFillTvYg = null;
        target.mSpecialServiceFillLrYg = null;
        target.mSpecialServiceFillTvZy = null;
        target.mViewLiner = null;
        target.special_service_fill_lr_pay = null;
        target.special_service_fill_ed_pay_account = null;
        target.special_service_fill_ed_pay_price = null;
        target.special_service_fill_lr_contacts = null;
        target.special_service_fill_tv_name = null;
        target.mSpecialServiceFillEdName = null;
        target.mSpecialServiceFillLrName = null;
        target.mSpecialServiceFillEdPhone = null;
        target.mSpecialServiceFillLrPhone = null;
        target.mGoDownOrderTvServicePrice = null;
        target.mGoDownOrderEdXf = null;
        target.mGoDownOrderCbXy = null;
        target.mGoDownOrderTvXy = null;
        target.mSpecialServiceFillTvSumPrice = null;
        target.mSpecialServiceFillTvSummit = null;
        target.mSpecialServiceFillLrBottom = null;
        target.special_service_lr_qu_address_all = null;
        target.special_service_lr_qu_address = null;
        target.special_service_lr_qu_address_null = null;
        target.special_service_tv_qu_address_name = null;
        target.special_service_tv_qu_address_name_phone = null;
        target.go_down_order_lr_address_all = null;
        target.go_down_order_lr_address = null;
        target.go_down_order_lr_address_null = null;
        target.go_down_order_tv_address_name = null;
        target.go_down_order_tv_address_name_phone = null;

        // Listeners are removed through the binding's own references because the activity fields
        // were just nulled. This also drops the anonymous listeners, which capture the activity.
        viewFillTvAdd.setOnClickListener(null);
        viewFillTvAdd = null;
        viewFillLrTimer.setOnClickListener(null);
        viewFillLrTimer = null;
        viewFillLrYg.setOnClickListener(null);
        viewFillLrYg = null;
        viewFillTvSummit.setOnClickListener(null);
        viewFillTvSummit = null;
        viewLrQuAddressAll.setOnClickListener(null);
        viewLrQuAddressAll = null;
        viewLrAddressAll.setOnClickListener(null);
        viewLrAddressAll = null;
    }
}
