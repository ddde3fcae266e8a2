/*
 * Connects MyBlogView to MyBlogModel for three requests: loading posts, loading responses and
 * deleting a comment. Each shows a message on start, then calls hideLoading and routes the bean or
 * the error text to its own pair of methods, so a failed delete never lands in showLoadError.
 * Subscriptions are kept in rxManager. The constructor and methods are package-private.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;

public class MyBlogPresenter extends BasePresenter<MyBlogView, MyBlogModel> {

    MyBlogPresenter(MyBlogView view) {
        attachView(view, new MyBlogModel());
    }

    /**
     * All three methods use view and model without null checks, so the presenter must stay
     * attached until the callbacks finish.
     */
    void loadMyBlogPosts(String requestData) {
        rxManager.add(model.loadMyBlogPosts(requestData, new RxSubscriber<MyBlogMyPostDataBean>(context) {
            @Override
            protected void onSuccess(MyBlogMyPostDataBean bean) {
                view.hideLoading();
                view.showMyBlogPosts(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showLoadError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Failures go to showResponseError rather than showLoadError, which keeps response errors
     * apart from post errors.
     */
    void loadMyBlogResponse(String requestData) {
        rxManager.add(model.loadMyBlogResponse(requestData, new RxSubscriber<MyResponseBean>(context) {
            @Override
            protected void onSuccess(MyResponseBean bean) {
                view.hideLoading();
                view.showMyBlogResponse(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showResponseError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Unlike the two loads, onStart shows a deleting message. The returned bean is handed to
     * showDeleteComment, and no list is reloaded here.
     */
    void deleteMyBlogComment(String requestData) {
        rxManager.add(model.deleteMyBlogComment(requestData, new RxSubscriber<HelpDetailDeleteCommentBean>(context) {
            @Override
            protected void onSuccess(HelpDetailDeleteCommentBean bean) {
                view.hideLoading();
                view.showDeleteComment(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showDeleteError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在删除,请稍后...");
            }
        }));
    }
}
