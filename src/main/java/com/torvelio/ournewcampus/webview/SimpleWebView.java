package com.torvelio.ournewcampus.webview;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.webview.bean.SimpleWebBean;

/**
 * Methods the presenter calls on the activity, in addition to the loading methods from
 * LoadingView.
 */
interface SimpleWebView extends LoadingView {


    void showWeb(SimpleWebBean bean);

    void showError(String msg);



}
