/*
 * Butter Knife binding for RetrieveTransactionPasswordNextActivity. The constructor finds the
 * three annotated views in source and assigns them to the target's fields. unbind clears those
 * fields and drops the target.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class RetrieveTransactionPasswordNextActivity_ViewBinding implements Unbinder {
  private RetrieveTransactionPasswordNextActivity target;

  public RetrieveTransactionPasswordNextActivity_ViewBinding(
      RetrieveTransactionPasswordNextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the quoted
    // field name is used in that error message.
    target.retrieve_transactionpassword_et_password =
        Utils.findRequiredViewAsType(
            source,
            R.id.retrieve_transactionpassword_et_password,
            "field 'retrieve_transactionpassword_et_password'",
            EditText.class);
    target.retrieve_transactionpassword_et_qrmm =
        Utils.findRequiredViewAsType(
            source,
            R.id.retrieve_transactionpassword_et_qrmm,
            "field 'retrieve_transactionpassword_et_qrmm'",
            EditText.class);
    target.retrieve_transactionpassword_tv_qd =
        Utils.findRequiredViewAsType(
            source, R.id.retrieve_transactionpassword_tv_qd, "field 'retrieve_transactionpassword_tv_qd'", TextView.class);
  }

  @Override
  public void unbind() {
    RetrieveTransactionPasswordNextActivity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrieve_transactionpassword_et_password = null;
    target.retrieve_transactionpassword_et_qrmm = null;
    target.retrieve_transactionpassword_tv_qd = null;
  }
}
