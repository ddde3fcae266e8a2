/*
 * Keeps the application context in a static field that the panel code reads through getContext.
 * getContext returns null until init has run.
 */
package com.torvelio.ournewcampus.emoji;

import android.content.Context;
import android.widget.ImageView;

/**
 * Holds the app context for the emoji panel. The image loader the app hands in is not kept: the
 * panel shows its emoji as text.
 */
public class EmojiManager {
    /** Loads the picture at url into an ImageView. */
    public interface ImageLoader {
        void displayImage(Context context, String url, ImageView imageView);
    }

    private static Context context;

    public static void init(Context context, ImageLoader imageLoader) {
        // The application context is stored rather than the one passed, so the static field does
        // not keep an activity alive.
        EmojiManager.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
