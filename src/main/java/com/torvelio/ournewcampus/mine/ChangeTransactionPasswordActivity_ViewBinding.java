/*
 * Connects ChangeTransactionPasswordActivity to its layout. The constructor finds the three
 * password EditText views and the confirm TextView inside the given root view and assigns them to
 * the activity's fields. It then sends debounced clicks on the confirm view to the activity's
 * onClick. unbind reverses this by clearing those fields and the listener, and it can succeed only
 * once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class ChangeTransactionPasswordActivity_ViewBinding implements Unbinder {
    private ChangeTransactionPasswordActivity target;

    private View view;

    public ChangeTransactionPasswordActivity_ViewBinding(final ChangeTransactionPasswordActivity target, View source) {
        this.target = target;

        target.change_transaction_pwd_et_old_pwd = Utils.findRequiredViewAsType(source, R.id.change_transaction_pwd_et_old_pwd, "field 'change_transaction_pwd_et_old_pwd'", EditText.class);
        target.change_transaction_pwd_et_new_pwd = Utils.findRequiredViewAsType(source, R.id.change_transaction_pwd_et_new_pwd, "field 'change_transaction_pwd_et_new_pwd'", EditText.class);
        target.change_transaction_pwd_et_sure_new_pwd = Utils.findRequiredViewAsType(source, R.id.change_transaction_pwd_et_sure_new_pwd, "field 'change_transaction_pwd_et_sure_new_pwd'", EditText.class);
        View view;
        // The confirm view is looked up once and used twice, as a typed field and as the click
        // source, so the description names both uses for the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.change_transaction_pwd_tv_qd, "field 'change_transaction_pwd_tv_qd' and method 'onClick'");
        target.change_transaction_pwd_tv_qd = Utils.castView(view, R.id.change_transaction_pwd_tv_qd, "field 'change_transaction_pwd_tv_qd'", TextView.class);
        // Kept so unbind can remove the click listener later.
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeTransactionPasswordActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.change_transaction_pwd_et_old_pwd = null;
        target.change_transaction_pwd_et_new_pwd = null;
        target.change_transaction_pwd_et_sure_new_pwd = null;
        target.change_transaction_pwd_tv_qd = null;

        view.setOnClickListener(null);
        view = null;
    }
}
