/*
 * Sends the real-name authentication and modification requests through RealNameModel and passes
 * the results to RealNameView. Both requests show the same progress text from onStart and call
 * hideLoading before the result or error method, and each Subscription is kept in rxManager. The
 * model, view and context used here come from BasePresenter through the constructor's attachView
 * call.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.RealNameAuthenticationBean;
import com.torvelio.ournewcampus.mine.bean.RealNameMoifyBean;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Description: 实名认证的Presenter
 */
public class RealNamePresenter extends BasePresenter<RealNameView, RealNameModel> {
    public RealNamePresenter(RealNameView view) {
        attachView(view, new RealNameModel());
    }

    /**
     * @description 修改绑定的用户信息
     */
    public void modifyRealName(String requestData) {
        rxManager.add(model.modifyRealName(requestData, new RxSubscriber<RealNameMoifyBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                // Modification and authentication share this message, so the view cannot tell them
                // apart from the text alone.
                view.showMessage("正在申请中,请稍后...");
            }

            @Override
            protected void onSuccess(RealNameMoifyBean realNameMoifyBean) {
                view.hideLoading();
                view.showModifyResult(realNameMoifyBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showModifyError(message);
            }
        }));
    }

    /**
     * @description 实名认证
     */
    public void authenticateRealName(String requestData, AtomicReference<Map<String, String>> mapAtomicReference) {
        // The AtomicReference of string maps is passed to the model along with requestData. This
        // presenter neither reads nor fills it, so what it carries depends on RealNameModel and
        // the caller.
        rxManager.add(model.submitRealNameAuthentication(requestData, mapAtomicReference, new RxSubscriber<RealNameAuthenticationBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在申请中,请稍后...");
            }

            @Override
            protected void onSuccess(RealNameAuthenticationBean authenticationBean) {
                view.hideLoading();
                view.showAuthenticationResult(authenticationBean);

            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showAuthenticationError(message);
            }
        }));

    }
}
