/*
 * Connects SendHandSearchActivity's four @BindView fields to views under a given root. It routes
 * clicks on the search text to searchSendHandCommodity through a debouncing listener. Only that
 * clickable view is kept, so unbind can detach its listener after nulling the fields; a second
 * unbind throws.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;

public class SendHandSearchActivity_ViewBinding implements Unbinder {
  private SendHandSearchActivity target;

  private View searchView;

  public SendHandSearchActivity_ViewBinding(final SendHandSearchActivity target, View source) {
    this.target = target;

    View view;
    target.flow_sendhand_search = Utils.findRequiredViewAsType(source, R.id.flow_sendhand_search, "field 'flow_sendhand_search'", TagFlowLayout.class);
    target.commonTitleBack = Utils.findRequiredViewAsType(source, R.id.common_title_back, "field 'commonTitleBack'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_home_send_hand_idle_search, "field 'searchEditText'", EditText.class);
    target.searchClearImageView = Utils.findRequiredViewAsType(source, R.id.iv_home_send_hand_search_clear, "field 'searchClearImageView'", ImageView.class);
    // This view has no field of its own and is looked up only to attach the click handler. A
    // missing id fails here, with the method name in the message.
    view = Utils.findRequiredView(source, R.id.tv_home_send_hand_search, "method 'searchSendHandCommodity'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchSendHandCommodity(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendHandSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flow_sendhand_search = null;
    target.commonTitleBack = null;
    target.searchEditText = null;
    target.searchClearImageView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
