/*
 * Binds MineCashWithdrawalActivity's fields for Butter Knife. The constructor finds each view in
 * source by id, casts it and assigns it to the target field. The two views that carry @OnClick get
 * DebouncingOnClickListeners that forward to target.onClick, and those views are also kept so that
 * unbind can detach the listeners. unbind nulls every field and listener, and it may run only
 * once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineCashWithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs. A null value means the bindings were already cleared.
     */
    private MineCashWithdrawalActivity target;
    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View viewNullAddBankcard;
    private View viewSureTx;

    public MineCashWithdrawalActivity_ViewBinding(final MineCashWithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source. The description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.ll_mine_cashwithdrawal_null_add_bankcard, "field 'll_mine_cashwithdrawal_null_add_bankcard' and method 'onClick'");
        target.ll_mine_cashwithdrawal_null_add_bankcard = Utils.castView(view, R.id.ll_mine_cashwithdrawal_null_add_bankcard, "field 'll_mine_cashwithdrawal_null_add_bankcard'", LinearLayout.class);
        viewNullAddBankcard = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick,
        // which calls the activity's onClick with the clicked view so that its switch can tell the
        // ids apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step. It is used for the
        // views that have no click binding.
        target.ll_mine_cashwithdrawal_xzyh = Utils.findRequiredViewAsType(source, R.id.ll_mine_cashwithdrawal_xzyh, "field 'll_mine_cashwithdrawal_xzyh'", LinearLayout.class);
        target.tv_mine_cashwithdrawal_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_cashwithdrawal_bank_name, "field 'tv_mine_cashwithdrawal_bank_name'", TextView.class);
        target.tv_mine_cashwithdrawal_bankcard_wh = Utils.findRequiredViewAsType(source, R.id.tv_mine_cashwithdrawal_bankcard_wh, "field 'tv_mine_cashwithdrawal_bankcard_wh'", TextView.class);
        target.tv_mine_cashwithdrawal_balance = Utils.findRequiredViewAsType(source, R.id.tv_mine_cashwithdrawal_balance, "field 'tv_mine_cashwithdrawal_balance'", TextView.class);
        target.tv_mine_cashwithdrawal_all_balance = Utils.findRequiredViewAsType(source, R.id.tv_mine_cashwithdrawal_all_balance, "field 'tv_mine_cashwithdrawal_all_balance'", TextView.class);
        target.et_mine_cashwithdrawal_balance = Utils.findRequiredViewAsType(source, R.id.et_mine_cashwithdrawal_balance, "field 'et_mine_cashwithdrawal_balance'", EditText.class);
        // The same lookup, cast and listener sequence as for the add-card row, this time for the
        // confirm button.
        view = Utils.findRequiredView(source, R.id.tv_mine_cashwithdrawal_sure_tx, "field 'tv_mine_cashwithdrawal_sure_tx' and method 'onClick'");
        target.tv_mine_cashwithdrawal_sure_tx = Utils.castView(view, R.id.tv_mine_cashwithdrawal_sure_tx, "field 'tv_mine_cashwithdrawal_sure_tx'", TextView.class);
        viewSureTx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineCashWithdrawalActivity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.ll_mine_cashwithdrawal_null_add_bankcard = null;
        target.ll_mine_cashwithdrawal_xzyh = null;
        target.tv_mine_cashwithdrawal_bank_name = null;
        target.tv_mine_cashwithdrawal_bankcard_wh = null;
        target.tv_mine_cashwithdrawal_balance = null;
        target.tv_mine_cashwithdrawal_all_balance = null;
        target.et_mine_cashwithdrawal_balance = null;
        target.tv_mine_cashwithdrawal_sure_tx = null;

        // Removing the listeners stops the views from keeping a reference back to the activity
        // through the anonymous classes.
        viewNullAddBankcard.setOnClickListener(null);
        viewNullAddBankcard = null;
        viewSureTx.setOnClickListener(null);
        viewSureTx = null;
    }
}
