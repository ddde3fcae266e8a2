/*
 * Connects SelectAddressActivity's @BindView fields and its @OnClick method to the views under a
 * given root. The constructor looks up each required view by id and casts it into the matching
 * field. The cancel, delete and search views each get a debouncing listener that forwards to the
 * single onClick, which tells them apart by view id. Those three views are kept so unbind can
 * detach their listeners and null every field; unbind can run only once.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  /**
   * cancelView, searchView and deleteView are kept only so unbind can remove the listeners set
   * here.
   */
  private View cancelView;

  private View searchView;

  private View deleteView;

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method from the
    // description string. A renamed id therefore fails here, not later as a null field.
    view = Utils.findRequiredView(source, R.id.select_address_tv_cancel, "field 'mSelectAddressTvCancel' and method 'onClick'");
    target.mSelectAddressTvCancel = Utils.castView(view, R.id.select_address_tv_cancel, "field 'mSelectAddressTvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops repeat clicks until its reset runs on the main thread, so a
    // double tap does not finish the activity or search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectAddressTvTitle = Utils.findRequiredViewAsType(source, R.id.select_address_tv_title, "field 'mSelectAddressTvTitle'", TextView.class);
    target.mSelectAddressEdInput = Utils.findRequiredViewAsType(source, R.id.select_address_ed_input, "field 'mSelectAddressEdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_address_img_delete, "field 'mSelectAddressImgDelete' and method 'onClick'");
    target.mSelectAddressImgDelete = Utils.castView(view, R.id.select_address_img_delete, "field 'mSelectAddressImgDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_tv_ss, "field 'mSelectAddressTvSs' and method 'onClick'");
    target.mSelectAddressTvSs = Utils.castView(view, R.id.select_address_tv_ss, "field 'mSelectAddressTvSs'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.select_address_refresh = Utils.findRequiredViewAsType(source, R.id.select_address_refresh, "field 'select_address_refresh'", SmartRefreshLayout.class);
    target.select_address_load = Utils.findRequiredViewAsType(source, R.id.select_address_load, "field 'select_address_load'", LoadingLayout.class);
    target.mSelectAddressList = Utils.findRequiredViewAsType(source, R.id.select_address_list, "field 'mSelectAddressList'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectAddressTvCancel = null;
    target.mSelectAddressTvTitle = null;
    target.mSelectAddressEdInput = null;
    target.mSelectAddressImgDelete = null;
    target.mSelectAddressTvSs = null;
    target.select_address_refresh = null;
    target.select_address_load = null;
    target.mSelectAddressList = null;

    // Each listener holds target, so removing it drops the views' reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
