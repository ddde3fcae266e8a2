/*
 * Loads the trade password through TradePassWordModel and reports it to TradePassWordView. onStart
 * shows progress text, then success or failure calls hideLoading before handing on the bean or the
 * error message. The Subscription is kept in rxManager, and the model, view and context come from
 * BasePresenter through the constructor's attachView.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.TradePassWordBean;

/**
 * Description:我的页面,交易密码的Presenter
 */

public class TradePassWordPresenter extends BasePresenter<TradePassWordView, TradePassWordModel> {


    public TradePassWordPresenter(TradePassWordView view) {
        attachView(view, new TradePassWordModel());
    }

    /**
     * @description 获取交易密码
     */
    public void loadTradePassWord(String requestData) {
        rxManager.add(model.queryTradePassWord(requestData, new RxSubscriber<TradePassWordBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }

            @Override
            protected void onSuccess(TradePassWordBean tradePassWordBean) {
                view.hideLoading();
                view.showTradePassWord(tradePassWordBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showTradePassWordError(message);
            }
        }));
    }
}
