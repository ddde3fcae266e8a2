/*
 * Shows a web page whose URL comes from the server. initData sets up the WebView from the intent's
 * title and type, then requestWebPage sends the type to the presenter. The presenter answers
 * through showWeb, which loads the URL or shows an empty state, or through showError, which shows
 * an error state whose retry repeats the request. Links and back presses stay inside the WebView,
 * and JavaScript alerts become a dialog that cannot be dismissed without its button. The lifecycle
 * overrides pause, resume and destroy the WebView together with the activity.
 */
package com.torvelio.ournewcampus.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.webview.bean.SimpleWebBean;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * webview 页面
 */

public class SimpleWebActivity extends BaseActivity<SimpleWebPresenter> implements SimpleWebView {

    @BindView(R.id.id_web)
    WebView webView;
    /**
     * Stays empty until initWebView copies the "type" extra into it, and it is the only parameter
     * sent with each request.
     */
    private String pageType = "";
    @BindView(R.id.view_tollbar_rl_top)
    RelativeLayout webContent;
    @BindView(R.id.web_loading)
    LoadingLayout web_loading;

    /**
     * The context is cast to Activity for the transition animation, so passing any other kind of
     * Context throws ClassCastException.
     */
    public static void start(Context context, String type, String title) {
        Intent starter = new Intent(context, SimpleWebActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("title", title);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
    }

    private void requestWebPage() {
        // The map holds a single "type" entry. RequestBuilder combines it with the activity and
        // the request code into the body string the presenter sends.
        AtomicReference<Map<String, Object>> params = new AtomicReference(new HashMap());
        params.get().put("type", pageType);
        String requestBody = RequestBuilder.build(SimpleWebActivity.this, "19984", params);
        presenter.loadWeb(requestBody);
    }


    @Override
    public void showWeb(SimpleWebBean bean) {
        // A URL that StringUtils treats as empty shows the empty-state image and text instead of
        // loading anything. Otherwise the content view is revealed before the page starts loading.
        if (!StringUtils.isEmpty(bean.getUrl())) {
            web_loading.showContent();
            webView.loadUrl(bean.getUrl());
        } else {
            web_loading.setEmptyText(getString(R.string.empty_tv));
            web_loading.setEmptyImage(R.mipmap.ic_state_empty);
            web_loading.showEmpty();
        }

    }

    @Override
    public void showError(String msg) {
        web_loading.setErrorText(getString(R.string.net_error));
        web_loading.setErrorImage(R.mipmap.ic_state_no_network);
        web_loading.showError();
        // Retry sends the same request again, using the pageType already read from the intent.
        web_loading.setRetryListener(view -> {
            //失败再次刷新
            requestWebPage();
        });
        // The layout always shows the generic network-error text, while the toast carries the
        // message the presenter passed in.
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMessage(String text) {
        promptDialog.showLoading(text, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initView() {
        // requestWebPage calls loadWeb on the presenter created here.
        presenter = new SimpleWebPresenter(this);
    }

    @Override
    public void initData() {
        // initWebView must run before requestWebPage, because it reads pageType from the
        // intent. Otherwise the request would carry the initial empty type.
        disableSwipeBack();
        initWebView();
        requestWebPage();
    }

    protected void initWebView() {
        initToolbar(getIntent().getStringExtra("title"));
        pageType = getIntent().getStringExtra("type");
        // Sending the toolbar's back button through onBackPressed makes it step back through the
        // WebView history before it closes the activity.
        llLeft.setOnClickListener(v -> {
            onBackPressed();
        });
        WebView mWebview = webView;
        WebSettings settings = mWebview.getSettings();
        mWebview.setScrollbarFadingEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setHorizontalScrollBarEnabled(false);
        settings.setDefaultTextEncodingName("UTF-8");//设置默认编码format
        settings.setSupportZoom(false);//设置是否支持缩放操作
        mWebview.clearFocus();
        mWebview.clearView();
        mWebview.setVisibility(View.VISIBLE);
        // Pages are never served from cache, so each load and each retry fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setJavaScriptEnabled(true);
        mWebview.setBackgroundColor(Color.WHITE);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Each of these SDK checks applies its setting only on devices at or above the named API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(true);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            settings.setDomStorageEnabled(true);
        }
        mWebview.clearFocus();
        mWebview.clearView();
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true tells the WebView the app has handled
                // the navigation, so the link opens in this view and is not handed to another app.
                view.loadUrl(url);//点击后继续在当前webview中加载内容
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(WebView webView, String s) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(context2)
                        .setTitle("温馨提示").setMessage(message).setPositiveButton("确认", (dialog1, which) -> {
                            //处理结果为确定状态同时唤醒WebCore线程
                            result.confirm();
                        });
                // The dialog cannot be cancelled, so the page can only be resumed through the
                // confirm button, which calls result.confirm.
                dialog.setCancelable(false);
                dialog.create();
                dialog.show();
                // Returning true tells the WebView that the app shows the alert itself, so the
                // WebView does not show its own.
                return true;
            }

        });

    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy. Exceptions from both steps are
        // swallowed so that destroy and super.onDestroy still run.
        try {
            webContent.removeView(webView);
        } catch (Exception e) {

        }
        try {
            webView.removeAllViews();
        } catch (Exception e) {

        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // pauseTimers pauses JavaScript timers for every WebView in the process. onResume resumes
        // them in the reverse order.
        webView.pauseTimers();
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
