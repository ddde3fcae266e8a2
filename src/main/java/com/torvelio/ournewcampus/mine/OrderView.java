/*
 * Callbacks for OrderPresenter, with one success and one error method for each of its two
 * requests.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineOrderBean;
import com.torvelio.ournewcampus.mine.bean.MineOrderOperationBean;

public interface OrderView extends LoadingView {
    void showOrders(MineOrderBean mineOrderBean);

    void showOrderOperation(MineOrderOperationBean mineOrderOperationBean);

    void showOrdersError(String message);

    void showOperationError(String message);
}
