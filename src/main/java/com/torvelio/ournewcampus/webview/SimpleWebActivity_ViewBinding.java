/*
 * Assigns SimpleWebActivity's three view fields to the views with matching ids under the source
 * view. Butter Knife's required lookup fails if a view is missing or has a different type. unbind
 * sets those fields to null and drops the target.
 */
package com.torvelio.ournewcampus.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

public class SimpleWebActivity_ViewBinding implements Unbinder {
  private SimpleWebActivity target;

  public SimpleWebActivity_ViewBinding(SimpleWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.id_web, "field 'webView'", WebView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.view_tollbar_rl_top, "field 'webContent'", RelativeLayout.class);
    target.web_loading = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'web_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SimpleWebActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webContent = null;
    target.web_loading = null;
  }
}
