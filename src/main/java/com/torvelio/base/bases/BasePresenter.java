/*
 * Base presenter holding the view, model and context for one screen. attachView stores view and
 * model and then calls onStart. detachView clears the RxManager's subscriptions and drops view and
 * model.
 */
package com.torvelio.base.bases;

import android.content.Context;

import com.torvelio.base.baserx.RxManager;

/**
 * desc   : 抽取基类
 */
public abstract class BasePresenter<V, M> {
    public V view;
    protected M model;
    protected RxManager rxManager = new RxManager();
    public Context context;

    public void onStart() {
    }

    protected void attachView(V view, M model) {
        this.view = view;
        this.model = model;
        onStart();
    }

    public void detachView(){
        rxManager.clear();
        model = null;
        view = null;
    }
}
