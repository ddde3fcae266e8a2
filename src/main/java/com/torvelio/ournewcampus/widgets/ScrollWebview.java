/*
 * A WebView subclass that applies a fixed set of settings when built and passes page events
 * outward. Every constructor runs configure, which installs the inner ViewClient and ChromeClient.
 * These forward page start and finish to an optional PagerLoadingListener, show JavaScript alerts
 * as native dialogs, and turn file-chooser requests into an image pick started from the host.
 * Scroll changes go to an optional ScrollListener. The host is expected to call onPause and
 * onResume with its own lifecycle, to call release when done, and to answer the page through the
 * public filePathCallback.
 */
package com.torvelio.ournewcampus.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

@SuppressLint("SetJavaScriptEnabled")
public class ScrollWebview extends WebView {

    private Context context;
    private ScrollListener scrollListener;
    /**
     * Holds the page's pending file-chooser callback between pickImage and the picker's result. It
     * is public so whoever receives the result for request code 2 can answer the page through it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Weak, so this view does not keep its Activity alive. It is set only when the context passed
     * to the constructor is an Activity.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    private PagerLoadingListener pagerLoadingListener;

    public ScrollWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure(context);
    }

    public ScrollWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(context);
    }

    public ScrollWebview(Context context) {
        super(context);
        configure(context);
    }


    /**
     * Shared by all three constructors. The context is stored for the alert dialogs that
     * ChromeClient builds later.
     */
    private void configure(Context context) {

        this.context = context;
        if (context instanceof Activity) activityRef = new WeakReference<>((Activity) context);

        WebSettings setting = getSettings();


        //API 11 上使用软件绘制
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) {
            // Only on API 11 exactly does drawing switch to a software layer; every other version
            // keeps the default layer type.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        setting.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        setScrollbarFadingEnabled(false);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setSupportZoom(false);

        clearFocus();
        clearView();
        setVisibility(View.VISIBLE);
        // Caching is off, so each load goes to the network instead of reusing stored copies.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setting.setJavaScriptEnabled(true);
        setBackgroundColor(Color.WHITE);
        setting.supportMultipleWindows();
        setting.setAllowFileAccess(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setting.setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean on, scripts in file: pages may not read other files or other
            // origins, even though plain file access is turned on above.
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }

        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setting.setPluginState(PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            setting.setDomStorageEnabled(true);
        }

        clearFocus();
        clearView();
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // super is called directly, so these two clients are installed even if a subclass
        // overrides the setters.
        super.setWebViewClient(new ViewClient());
        super.setWebChromeClient(new ChromeClient());
    }

    /**
     * Reads pagerLoadingListener each time a callback fires, so the listener can be set or cleared
     * at any point and null is skipped.
     */
    public class ViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pagerLoadingListener != null) {
                pagerLoadingListener.onPageFinished2(view, url);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pagerLoadingListener != null) {
                pagerLoadingListener.onPageStarted2(view, url, favicon);
            }

        }


        /**
         * file: and content: URLs return false, so the WebView loads them itself. Every other URL
         * is loaded into this same view and reported as handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("file".equalsIgnoreCase(scheme) || "content".equalsIgnoreCase(scheme)) {
                return false;
            }
            view.loadUrl(url);
            return true;

        }
    }

    public class ChromeClient extends WebChromeClient {

        /**
         * Returning true tells the WebView that the app shows the alert itself. The page's script
         * waits until result.confirm runs, and because the dialog cannot be cancelled, the confirm
         * button is the only way out.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int setting) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }


        /**
         * Claims every chooser request; pickImage keeps the callback until the picker returns.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            pickImage(filePathCallback);
            return true;
        }

    }

    /**
     * Starts the system image picker with request code 2. It uses the Activity when one was
     * captured, otherwise the fragment, and throws when neither exists.
     */
    private void pickImage(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (activityRef == null && fragmentRef == null) {
            throw new NullPointerException("webView没有初始化");
        } else if (activityRef == null) {
            fragmentRef.get().startActivityForResult(intent, 2);
        } else {
            activityRef.get().startActivityForResult(intent, 2);
        }
    }

    /**
     * Detaches the view from its parent before destroying it. A missing parent makes the cast or
     * call throw, which is swallowed, as is any failure from removeAllViews, so destroy still
     * runs.
     */
    public void release() {
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
        }
        try {
            this.removeAllViews();
        } catch (Exception e) {
        }
        this.destroy();
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process, not just this one.
     * WebView.onPause exists only from API 11, hence the guard.
     */
    @Override
    public void onPause() {
        this.pauseTimers();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onPause();
        }
    }

    /**
     * Mirrors onPause in reverse order. resumeTimers is also process-wide, so one view resuming
     * restarts timers for all views.
     */
    @Override
    public void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onResume();
        }
        this.resumeTimers();
    }


    /**
     * Reports each scroll offset change after the superclass has updated its own state.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Holds a single listener: a new one replaces the old, and null stops the reporting.
     */
    public void setOnCustomScroolChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public interface PagerLoadingListener {
        void onPageFinished2(WebView view, String url);

        void onPageStarted2(WebView view, String url, Bitmap favicon);//开始
    }

    public void setPagerLoadingListener(PagerLoadingListener listener) {
        this.pagerLoadingListener = listener;
    }
}
