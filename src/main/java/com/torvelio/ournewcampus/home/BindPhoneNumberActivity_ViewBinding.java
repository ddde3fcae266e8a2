/*
 * Looks up the four views of BindPhoneNumberActivity by id and assigns them to its fields, then
 * clears those fields in unbind. Each lookup goes through Utils.findRequiredViewAsType, and the
 * quoted field name is the text it uses to describe a missing view.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  private BindPhoneNumberActivity target;

  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target, View source) {
    this.target = target;

    target.bind_phone_number_et_sjh = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_et_sjh, "field 'bind_phone_number_et_sjh'", EditText.class);
    target.bind_phone_number_et_yzm = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_et_yzm, "field 'bind_phone_number_et_yzm'", EditText.class);
    target.bind_phone_number_tv_hqyzm = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_tv_hqyzm, "field 'bind_phone_number_tv_hqyzm'", TextView.class);
    target.bind_phone_number_tv_qr = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_tv_qr, "field 'bind_phone_number_tv_qr'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.bind_phone_number_et_sjh = null;
    target.bind_phone_number_et_yzm = null;
    target.bind_phone_number_tv_hqyzm = null;
    target.bind_phone_number_tv_qr = null;
  }
}
