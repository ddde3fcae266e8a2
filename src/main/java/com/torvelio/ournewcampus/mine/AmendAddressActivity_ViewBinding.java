/*
 * Binds the right-hand toolbar label of AmendAddressActivity by looking it up in the source view
 * and storing it in the activity's field. unbind clears that field and throws if it is called a
 * second time.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class AmendAddressActivity_ViewBinding implements Unbinder {
  private AmendAddressActivity target;

  public AmendAddressActivity_ViewBinding(AmendAddressActivity target, View source) {
    this.target = target;

    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    AmendAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
  }
}
