/*
 * Callbacks for the trade password screen: one for the loaded bean and one for the failure
 * message, plus LoadingView's loading methods.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.TradePassWordBean;

public interface TradePassWordView extends LoadingView {
    /**
     * @description 展示获取交易密码
     */
    void showTradePassWord(TradePassWordBean tradePassWordBean);

    /**
     * @description 展示获取交易密码错误信息
     */
    void showTradePassWordError(String message);
}
