/*
 * Shows short or long toasts from a context and a text or a string resource. Every path first
 * drops a null context and a null or empty text, and the resource overload resolves its string
 * before it reaches that same check.
 */
package com.torvelio.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts; a null context or an empty text shows nothing.
 */
public class ToastUtils {
    public static void show(Context context, CharSequence text) {
        if (context != null && text != null && text.length() > 0) {
            // The application context is passed rather than the caller's, so the toast is not tied
            // to the given context.
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) show(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showLongToast(Context context, String text) {
        if (context != null && text != null && text.length() > 0) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
