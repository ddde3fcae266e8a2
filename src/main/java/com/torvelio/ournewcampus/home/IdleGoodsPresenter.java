/*
 * Drives the second-hand goods screens. Each of its eight methods passes its input and an
 * anonymous RxSubscriber to IdleGoodsModel, then registers the returned Subscription with
 * rxManager. Every subscriber except fetchIdleInfo's shows a progress message on start. Every
 * subscriber calls hideLoading on either outcome, then the view method for that call's result or
 * error. Model and view are set once by attachView. No state is kept between calls, so a method
 * may run again or alongside another.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;

import java.io.File;
import java.util.List;

public class IdleGoodsPresenter extends BasePresenter<IdleGoodsView, IdleGoodsModel> {

    /**
     * Creates the model itself and attaches the given view, so every later call reaches both
     * through model and view.
     */
    public IdleGoodsPresenter(IdleGoodsView view) {
        attachView(view, new IdleGoodsModel());
    }

    /**
     * 提交二手物品方法
     */
    public void commitOrder(String requestData) {
        // The address, service-fee, info, pay, modify and status calls follow this same shape;
        // only the bean type, the view callbacks and the progress text change.
        rxManager.add(model.commitOrder(requestData,
                new RxSubscriber<GoDownOrderCommitBean>(context) {
                    @Override
                    protected void onSuccess(GoDownOrderCommitBean data) {
                        view.hideLoading();
                        view.showOrderCommitted(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showCommitError(message);
                    }

                    @Override
                    public void onStart() {
                        // super.onStart() keeps RxSubscriber's own start handling. RxJava calls
                        // onStart when subscribe runs, so the message shows before any result.
                        super.onStart();
                        view.showMessage("正在发布中,请稍后...");
                    }
                }));
    }

    /**
     * 上传图片方法
     */
    public void uploadImages(String requestData, List<File> imgList, int num) {
        // imgList and num go to the model unchanged. There, num picks each file part's media type,
        // and imgList must be non-null.
        rxManager.add(model.uploadImages(requestData, imgList, num,
                new RxSubscriber<String>(context) {
                    // Both callbacks carry a String, the error message or the plain result string.
                    // Each reaches the view only after hideLoading.
                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showUploadError(message);
                    }

                    @Override
                    protected void onSuccess(String message) {
                        view.hideLoading();
                        view.showUploadSuccess(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在上传,请稍后...");
                    }
                }));
    }

    /**
     * 获取默认地址方法
     */
    public void fetchDefaultAddress(String requestData) {
        // The result type here is InfoAddressMessage, used from this package rather than from the
        // bean packages the other calls import.
        rxManager.add(model.fetchDefaultAddress(requestData,
                new RxSubscriber<InfoAddressMessage>(context) {
                    @Override
                    protected void onSuccess(InfoAddressMessage data) {
                        view.hideLoading();
                        view.showDefaultAddress(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showAddressError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在获取默认地址中,请稍后...");
                    }
                }));
    }

    /**
     * 获取服务费用方法
     */
    public void fetchServiceMoney(String requestData) {
        rxManager.add(model.fetchServiceMoney(requestData,
                new RxSubscriber<ServiceMoneyBean>(context) {
                    @Override
                    protected void onSuccess(ServiceMoneyBean data) {
                        view.hideLoading();
                        view.showServiceMoney(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showServiceMoneyError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                }));
    }

    /**
     * 获取二手物品详情方法
     */
    public void fetchIdleInfo(String requestData) {
        rxManager.add(model.fetchIdleInfo(requestData,
                new RxSubscriber<IdleInfoBean>(context) {
                    @Override
                    protected void onSuccess(IdleInfoBean data) {
                        view.hideLoading();
                        view.showIdleInfo(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showIdleInfoError(message);
                    }

                    // onStart only calls super here, so no progress message is shown for this
                    // request, yet both outcomes still call hideLoading.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                }));
    }

    /**
     * 二手物品购买
     */
    void payOrder(String requestData) {
        // payOrder, modifyIdle and queryOrderState are package-private, unlike the public methods
        // above, so only classes in this package can call them.
        rxManager.add(model.payOrder(requestData,
                new RxSubscriber<GoDownOrderPayBean>(context) {
                    @Override
                    protected void onSuccess(GoDownOrderPayBean data) {
                        view.hideLoading();
                        view.showOrderPaid(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showPayError(message);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在支付,请稍后...");
                    }
                }));
    }

    /**
     * 修改二手物品
     */
    void modifyIdle(String requestData) {
        rxManager.add(model.modifyIdle(requestData,
                new RxSubscriber<ModifyIdleBean>(context) {
                    @Override
                    protected void onSuccess(ModifyIdleBean data) {
                        view.hideLoading();
                        view.showIdleModified(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showModifyError(message);
                    }

                    // The service-fee, modify and status calls reuse the generic loading text.
                    // Commit, upload, address and pay each have their own text.
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                }));
    }

    /**
     * 查询订单状态
     */
    void queryOrderState(String requestData) {
        // On success the plain result String goes straight to showQueryStatusSuccess; no bean is
        // involved.
        rxManager.add(model.queryOrderState(requestData,
                new RxSubscriber<String>(context) {
                    @Override
                    protected void onFailure(String message) {
                        view.hideLoading();
                        view.showQueryStatusError(message);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        view.hideLoading();
                        view.showQueryStatusSuccess(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showMessage("正在加载,请稍后...");
                    }
                }));
    }

}
