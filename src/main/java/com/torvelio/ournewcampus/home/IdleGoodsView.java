/*
 * Callbacks the second-hand goods presenter uses to hand results to the screen, in eight pairs:
 * one success and one error method per request. Success methods take that request's bean, except
 * upload and order status, which take a plain String. Every error method takes a message string.
 * Loading and message display come from LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;

/**
 * For each request the presenter calls just one method of a pair, always after hideLoading.
 */
public interface IdleGoodsView extends LoadingView {

    /**
     * 展示发布二手物品结果
     */
    void showOrderCommitted(GoDownOrderCommitBean data);

    /**
     * 展示提交错误信息
     */
    void showCommitError(String msg);

    /**
     * 展示默认地址信息
     */
    void showDefaultAddress(InfoAddressMessage data);

    /**
     * 展示默认地址错误信息
     */
    void showAddressError(String msg);

    /**
     * 展示服务费用信息
     */
    void showServiceMoney(ServiceMoneyBean data);

    /**
     * 展示服务费用错误信息
     */
    void showServiceMoneyError(String msg);

    /**
     * 展示上传成功信息
     */
    void showUploadSuccess(String msg);

    /**
     * 展示上传失败信息
     */
    void showUploadError(String msg);

    /**
     * 展示二手物品详情信息
     */
    void showIdleInfo(IdleInfoBean data);

    /**
     * 展示二手物品详情错误信息
     */
    void showIdleInfoError(String msg);

    /**
     * 展示购买接口数据
     */
    void showOrderPaid(GoDownOrderPayBean data);

    /**
     * 展示购买接口错误信息
     */
    void showPayError(String msg);

    /**
     * 展示修改二手物品集合
     */
    void showIdleModified(ModifyIdleBean data);

    /**
     * 展示修改错误信息
     */
    void showModifyError(String msg);

    /**
     * 展示查询状态成功
     */
    void showQueryStatusSuccess(String msg);

    /**
     * 展示查询状态失败
     */
    void showQueryStatusError(String msg);


}
