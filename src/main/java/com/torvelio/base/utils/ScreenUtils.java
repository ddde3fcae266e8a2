/*
 * Static helpers grouped in one class: screen size forwarded to DensityUtils, soft keyboard show
 * and hide through InputMethodManager, version data from the package manager, an installed-package
 * check, recursive deletion and a blocking HTTP GET. None of them keeps state.
 */
package com.torvelio.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Screen size, soft keyboard, app version, and two blocking helpers for worker threads
 * (fetchBytes, deleteFile).
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing service makes this a no-op; the view's window token names the
        // window whose keyboard closes.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view, Context context) {
        // Focus comes first, since the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(View view, Context context) {
        showSoftInput(view, context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback when the package is not found: versionCode reads 0 and versionName null.
            return new PackageInfo();
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static boolean isQQInstalled(Context context) {
        try {
            // Looks up a fixed package name; the lookup throws NameNotFoundException when it is
            // absent.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        // Depth first, because a folder can be deleted only once empty. listFiles is null for a
        // plain file, which ends the recursion; failed deletes are ignored.
        if (children != null) for (File child : children) deleteFile(child);
        file.delete();
    }

    /** A blocking HTTP GET; the body as bytes. */
    public static byte[] fetchBytes(String url) throws Exception {
        // Blocks the caller; Android rejects network calls on the main thread, so call this from a
        // worker.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // Status 400 and up reads the error stream, so an error body is returned just like a
        // success body and the status is not reported.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // getErrorStream may be null, which gives an empty array.
            for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            // The connection is released even when reading throws; connect and read each time out
            // after 10 s.
            conn.disconnect();
        }
    }
}
