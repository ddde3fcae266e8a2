/*
 * Wraps Glide requests for one ImageView. The short load overloads build placeholder and error
 * options and start the request into that view, while load(String, RequestOptions) returns the
 * builder for the caller to finish. A listener from setOnImageLoadListener fires only for a
 * request whose URL equals the registered one, so it must be set on the same loader before load is
 * called.
 */
package com.torvelio.base.glide;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into an ImageView through Glide, optionally reporting load progress.
 */
public class ImageLoader {

    /**
     * Progress is coarse: 0 when the request is built, then 100 on success, or 0 with Glide's
     * exception on failure; there are no byte counts in between.
     */
    public interface OnImageLoadListener {
        void onProgressUpdated(int loadedBytes, boolean isCompleted, GlideException e);
    }

    private final ImageView imageView;
    private String listenUrl;
    private OnImageLoadListener listener;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static ImageLoader with(ImageView imageView) {
        return new ImageLoader(imageView);
    }

    public static ImageLoader load(ImageView imageView) {
        return with(imageView);
    }

    public void load(String url, int placeholderRes) {
        load(url, new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    public void loadImage(String url, int placeholderRes) {
        load(url, placeholderRes);
    }

    public void display(String url, int placeholderRes) {
        load(url, placeholderRes);
    }

    public void setOnImageLoadListener(String url, OnImageLoadListener listener) {
        this.listenUrl = url;
        this.listener = listener;
    }

    public RequestBuilder<Drawable> load(final String url, RequestOptions options) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url).apply(options);
        // Copied into a final local, so the anonymous listener keeps the listener present now even
        // if another is registered later.
        final OnImageLoadListener l = listener;
        // A null url never matches, because equals on a non-null listenUrl returns false for null.
        if (l == null || listenUrl == null || !listenUrl.equals(url)) {
            return builder;
        }
        // Reported before the request starts, so a progress view can show itself at 0.
        l.onProgressUpdated(0, false, null);
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                l.onProgressUpdated(0, true, e);
                // Returning false lets Glide carry on as usual: it shows the error drawable and
                // notifies its target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                l.onProgressUpdated(100, true, null);
                return false;
            }
        });
    }
}
