/*
 * Drives MineServiceView from MineServiceModel with two requests that share one loading display.
 * Each request shows a loading message on start, then calls hideLoading and forwards either the
 * bean or the error text to its own pair of view methods. Subscriptions go into rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;
import com.torvelio.ournewcampus.mine.bean.OpenServiceBean;

public class MineServicePresenter extends BasePresenter<MineServiceView, MineServiceModel> {

    MineServicePresenter(MineServiceView view) {
        attachView(view, new MineServiceModel());
    }

    /**
     * Unlike CollectIdlePresenter, this code uses view and model without null checks. Both must be
     * attached when this method runs and while the response is pending.
     */
    public void loadMineServiceEntrance(String requestData) {
        rxManager.add(model.loadMineServiceEntrance(requestData, new RxSubscriber<MineServiceEntranceBean>(context) {
            @Override
            protected void onSuccess(MineServiceEntranceBean bean) {
                view.hideLoading();
                view.showMineServiceEntrance(bean);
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
     * Failures here go to showOpenServiceError, not showLoadError, so the view can tell the two
     * requests apart.
     */
    public void loadOpenService(String requestData) {
        rxManager.add(model.loadOpenService(requestData, new RxSubscriber<OpenServiceBean>(context) {
            @Override
            protected void onSuccess(OpenServiceBean bean) {
                view.hideLoading();
                view.showOpenService(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showOpenServiceError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
