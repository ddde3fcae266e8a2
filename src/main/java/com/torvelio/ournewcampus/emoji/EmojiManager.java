package com.torvelio.ournewcampus.emoji;

import android.content.Context;
import android.widget.ImageView;

/**
 * Holds the app context and the image loader that the emoji panel uses to show emoji pictures.
 */
public class EmojiManager {
    /** Loads the picture at url into an ImageView. */
    public interface ImageLoader {
        void displayImage(Context context, String url, ImageView imageView);
    }

    private static Context context;
    private static ImageLoader imageLoader;

    public static void init(Context context, ImageLoader imageLoader) {
        EmojiManager.context = context.getApplicationContext();
        EmojiManager.imageLoader = imageLoader;
    }

    public static Context getContext() {
        return context;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
