/*
 * Callback contract for OrderPresenter: each of its four requests has one success method, which
 * takes the parsed bean, and one error method, which takes the failure message, while loading
 * handling comes from LoadingView.
 */
package com.torvelio.ournewcampus.order;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;

public interface OrderView extends LoadingView {
  void   showOrderAll(OrderAllBean data);
  void   showOrderDetails(OrderDetailsBean data);
  void   showOrderOperation(OrderOperationBean data);
  void   showPayOrder(GoDownOrderPayBean data);

  void   showOrderAllError(String msg);
  void   showOrderDetailsError(String msg);
  void    showOrderOperationError(String msg);
  void    showPayOrderError(String msg);
}
