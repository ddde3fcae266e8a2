/*
 * Connects FindThingsActivity's view fields to the inflated layout by id and sends clicks on three
 * of those views to the activity's onClick. The constructor looks up each required view, casts it
 * to the field's type, and keeps the clickable views so unbind can detach their listeners. unbind
 * nulls every field and can be called only once.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class FindThingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released,
   * which makes a second unbind throw.
   */
  private FindThingsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View fdView;

  private View agreementView;

  private View summitView;

  public FindThingsActivity_ViewBinding(final FindThingsActivity target, View source) {
    this.target = target;

    View view;
    target.find_things_lr_top = Utils.findRequiredViewAsType(source, R.id.find_things_lr_top, "field 'find_things_lr_top'", LinearLayout.class);
    target.mFindThingsEdCommodity = Utils.findRequiredViewAsType(source, R.id.find_things_ed_commodity, "field 'mFindThingsEdCommodity'", EditText.class);
    target.mFindThingsTvFd = Utils.findRequiredViewAsType(source, R.id.find_things_tv_fd, "field 'mFindThingsTvFd'", TextView.class);
    // Lookup and cast are split so the same view can both fill the field and receive a listener; a
    // missing id or a wrong type fails here, with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.find_things_lr_fd, "field 'mFindThingsLrFd' and method 'onClick'");
    target.mFindThingsLrFd = Utils.castView(view, R.id.find_things_lr_fd, "field 'mFindThingsLrFd'", LinearLayout.class);
    fdView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFindThingsEdName = Utils.findRequiredViewAsType(source, R.id.find_things_ed_name, "field 'mFindThingsEdName'", EditText.class);
    target.mFindThingsLrName = Utils.findRequiredViewAsType(source, R.id.find_things_lr_name, "field 'mFindThingsLrName'", LinearLayout.class);
    target.mFindThingsEdPhone = Utils.findRequiredViewAsType(source, R.id.find_things_ed_phone, "field 'mFindThingsEdPhone'", EditText.class);
    target.mFindThingsLrPhone = Utils.findRequiredViewAsType(source, R.id.find_things_lr_phone, "field 'mFindThingsLrPhone'", LinearLayout.class);
    target.mFindThingsLrContacts = Utils.findRequiredViewAsType(source, R.id.find_things_lr_contacts, "field 'mFindThingsLrContacts'", LinearLayout.class);
    target.mFindThingsTvServicePrice = Utils.findRequiredViewAsType(source, R.id.find_things_tv_service_price, "field 'mFindThingsTvServicePrice'", EditText.class);
    target.mFindThingsEdXf = Utils.findRequiredViewAsType(source, R.id.find_things_ed_xf, "field 'mFindThingsEdXf'", EditText.class);
    target.mFindThingsCbXy = Utils.findRequiredViewAsType(source, R.id.find_things_cb_xy, "field 'mFindThingsCbXy'", CheckBox.class);
    // The agreement text is also sent to onClick, separately from any listener the activity sets
    // on it.
    view = Utils.findRequiredView(source, R.id.find_things_tv_xy, "field 'mFindThingsTvXy' and method 'onClick'");
    target.mFindThingsTvXy = Utils.castView(view, R.id.find_things_tv_xy, "field 'mFindThingsTvXy'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFindThingsTvSumPrice = Utils.findRequiredViewAsType(source, R.id.find_things_tv_sum_price, "field 'mFindThingsTvSumPrice'", TextView.class);
    // The submit view gets the same pattern of lookup, cast, stored reference and debounced
    // forwarding.
    view = Utils.findRequiredView(source, R.id.find_things_tv_summit, "field 'mFindThingsTvSummit' and method 'onClick'");
    target.mFindThingsTvSummit = Utils.castView(view, R.id.find_things_tv_summit, "field 'mFindThingsTvSummit'", TextView.class);
    summitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFindThingsLrBottom = Utils.findRequiredViewAsType(source, R.id.find_things_lr_bottom, "field 'mFindThingsLrBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindThingsActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_things_lr_top = null;
    target.mFindThingsEdCommodity = null;
    target.mFindThingsTvFd = null;
    target.mFindThingsLrFd = null;
    target.mFindThingsEdName = null;
    target.mFindThingsLrName = null;
    target.mFindThingsEdPhone = null;
    target.mFindThingsLrPhone = null;
    target.mFindThingsLrContacts = null;
    target.mFindThingsTvServicePrice = null;
    target.mFindThingsEdXf = null;
    target.mFindThingsCbXy = null;
    target.mFindThingsTvXy = null;
    target.mFindThingsTvSumPrice = null;
    target.mFindThingsTvSummit = null;
    target.mFindThingsLrBottom = null;

    // Listeners are removed so the released views stop calling into the activity; these references
    // are non-null here because the constructor set each one.
    fdView.setOnClickListener(null);
    fdView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    summitView.setOnClickListener(null);
    summitView = null;
  }
}
