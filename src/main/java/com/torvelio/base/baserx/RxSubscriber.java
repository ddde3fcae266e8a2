/*
 * Reduces every rx callback to either a success value or a failure string. Subclasses implement
 * onSuccess and may override either string hook.
 */
package com.torvelio.base.baserx;

import android.content.Context;

import rx.Subscriber;

/**
 * The subscriber every presenter hands to a model: onNext goes to onSuccess, and an error (a
 * refused request's message from RxHelper, or a network failure) goes to onError(String), which
 * by default passes it on to onFailure(String). It shows nothing itself; the presenter's
 * overrides talk to the view.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    /**
     * Kept for subclasses; nothing in this class reads it.
     */
    protected Context context;

    public RxSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A throwable without a message falls back to its toString(), so the string hooks never
        // get null from here; a bare NullPointerException yields its class name.
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    /**
     * Overriding this instead of onFailure catches every error before the default forwarding.
     */
    protected void onError(String message) {
        onFailure(message);
    }

    protected void onFailure(String message) {
    }

    protected abstract void onSuccess(T t);
}
