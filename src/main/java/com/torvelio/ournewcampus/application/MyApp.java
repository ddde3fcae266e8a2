/*
 * Sets up process-wide services for the app. A static block registers factories that give every
 * SmartRefreshLayout a classic header and footer, and attachBaseContext installs MultiDex.
 * onCreate then starts the Baidu map SDK, JPush and the emoji manager, whose callback loads each
 * image into its ImageView through ImageLoader with a fallback picture.
 */
package com.torvelio.ournewcampus.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.torvelio.base.bases.BaseApplication;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.footer.ClassicsFooter;
import com.torvelio.base.smartrefres.header.ClassicsHeader;
import com.torvelio.base.utils.DynamicTimeFormat;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmojiManager;

public class MyApp extends BaseApplication {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Runs once when the class is loaded, so the factories are registered before any refresh
        // layout is created. Each factory sets the layout's primary colors before building its
        // header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.black);
            return new ClassicsHeader(context)
                    .setTimeFormat(new DynamicTimeFormat(""));
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.black);
            return new ClassicsFooter(context);
        });
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initBaiduMap() {
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes kept in secondary dex files can be loaded by the rest
        // of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBaiduMap();
        initJPush();
        EmojiManager.init(this, (context, s1, imageView) ->
                ImageLoader.with(imageView).loadImage(s1, R.mipmap.ic_bg_img_not));
    }
}
