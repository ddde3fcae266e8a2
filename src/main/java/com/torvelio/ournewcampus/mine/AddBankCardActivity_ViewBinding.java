/*
 * Connects an AddBankCardActivity to its layout. The constructor looks up three text inputs and a
 * confirm label in the source view and stores them in the activity's fields. Taps on the label go
 * through a debouncing listener to the activity's onClick. unbind reverses all of this and may run
 * only once.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view that received it.
   */
  private View clickView;

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.add_bankcard_et_name = Utils.findRequiredViewAsType(source, R.id.add_bankcard_et_name, "field 'add_bankcard_et_name'", EditText.class);
    target.add_bankcard_et_banknumber = Utils.findRequiredViewAsType(source, R.id.add_bankcard_et_banknumber, "field 'add_bankcard_et_banknumber'", EditText.class);
    target.add_bankcard_et_id_card = Utils.findRequiredViewAsType(source, R.id.add_bankcard_et_id_card, "field 'add_bankcard_et_id_card'", EditText.class);
    // One lookup serves both the field and the click handler, so the description string names both
    // uses for the error a missing view raises.
    view = Utils.findRequiredView(source, R.id.add_bankcard_tv_qrtj, "field 'add_bankcard_tv_qrtj' and method 'onClick'");
    target.add_bankcard_tv_qrtj = Utils.castView(view, R.id.add_bankcard_tv_qrtj, "field 'add_bankcard_tv_qrtj'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind call finds the target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_bankcard_et_name = null;
    target.add_bankcard_et_banknumber = null;
    target.add_bankcard_et_id_card = null;
    target.add_bankcard_tv_qrtj = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
