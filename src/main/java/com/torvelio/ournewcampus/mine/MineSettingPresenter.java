/*
 * Loads settings through MineSettingModel and reports to MineSettingView. It shows a loading
 * message on start, then calls hideLoading followed by showMineSetting or showLoadError. The
 * Subscription is held in rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineSettingBean;

public class MineSettingPresenter extends BasePresenter<MineSettingView, MineSettingModel> {

    public MineSettingPresenter(MineSettingView view) {
        attachView(view, new MineSettingModel());
    }

    /**
     * view and model are dereferenced without checks, so the presenter must still be attached when
     * the callbacks run.
     */
    public void loadMineSetting(String requestData) {
        rxManager.add(model.loadMineSetting(requestData, new RxSubscriber<MineSettingBean>(context) {
            @Override
            protected void onSuccess(MineSettingBean bean) {
                view.hideLoading();
                view.showMineSetting(bean);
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
}
