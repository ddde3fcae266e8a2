/*
 * Attaches the activity's four view fields and routes clicks on the two buttons to its single
 * onClick. Each lookup fails if the id is missing or the view has the wrong type. The two button
 * views are kept in hqyzmView and xybView so unbind can remove their click listeners after nulling
 * the target's fields. A second unbind throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class RetrieveTransactionPasswordActivity_ViewBinding implements Unbinder {
    private RetrieveTransactionPasswordActivity target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View hqyzmView;
    private View xybView;

    public RetrieveTransactionPasswordActivity_ViewBinding(RetrieveTransactionPasswordActivity target, View source) {
        this.target = target;

        target.retrieve_transactionpassword_et_phone = Utils.findRequiredViewAsType(source, R.id.retrieve_transactionpassword_et_phone, "field 'retrieve_transactionpassword_et_phone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.retrieve_transactionpassword_tv_hqyzm, "field 'retrieve_transactionpassword_tv_hqyzm' and method 'onClick'");
        target.retrieve_transactionpassword_tv_hqyzm = Utils.castView(view, R.id.retrieve_transactionpassword_tv_hqyzm, "field 'retrieve_transactionpassword_tv_hqyzm'", TextView.class);
        hqyzmView = view;
        // Both buttons pass the clicked view to the same target.onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.retrieve_transactionpassword_et_yzm = Utils.findRequiredViewAsType(source, R.id.retrieve_transactionpassword_et_yzm, "field 'retrieve_transactionpassword_et_yzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.retrieve_transactionpassword_tv_xyb, "field 'retrieve_transactionpassword_tv_xyb' and method 'onClick'");
        target.retrieve_transactionpassword_tv_xyb = Utils.castView(view, R.id.retrieve_transactionpassword_tv_xyb, "field 'retrieve_transactionpassword_tv_xyb'", TextView.class);
        xybView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RetrieveTransactionPasswordActivity target = this.target;
        // target is cleared before the fields and listeners are released, so any later call is
        // rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.retrieve_transactionpassword_et_phone = null;
        target.retrieve_transactionpassword_tv_hqyzm = null;
        target.retrieve_transactionpassword_et_yzm = null;
        target.retrieve_transactionpassword_tv_xyb = null;

        // Removing the listeners drops their reference to the activity before the views are
        // released.
        hqyzmView.setOnClickListener(null);
        hqyzmView = null;
        xybView.setOnClickListener(null);
        xybView = null;
    }
}
