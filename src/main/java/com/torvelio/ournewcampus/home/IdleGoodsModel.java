/*
 * Makes the eight service calls behind the second-hand goods screens. Every method except
 * uploadImages takes a request string, gets the call from the shared ApiClient service, applies
 * RxHelper.handleResult(), subscribes the given subscriber and returns the Subscription.
 * uploadImages instead builds a multipart request from a JSON string and a list of files. There
 * are no fields, so calls are independent.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class IdleGoodsModel {
    /**
     * 提交二手物品
     */
    Subscription commitOrder(String requestData, RxSubscriber<GoDownOrderCommitBean> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .commitOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 上传图片
     */
    Subscription uploadImages(String json, List<File> fileList, int num, RxSubscriber<String> subscriber) {
        // num sets the media type of every file part: 1 gives "image/png", 2 gives
        // "multipart/form-data", and any other value, such as 0 or 3, keeps the default
        // "image/png".
        String array = "image/png";
        switch (num) {
            case 1:
                array = "image/png";
                break;
            case 2:
                array = "multipart/form-data";
                break;
        }
        String filePath = "file";
        String fileName = "file";
        // The JSON travels as its own form field named "requestData", and it is sent even when the
        // file list is empty.
        MultipartBody.Part jsonPart = MultipartBody.Part.createFormData("requestData", json);
        // A HashMap gives the file parts no fixed order. The index in each key stops two files
        // with the same name from replacing each other.
        Map<String, RequestBody> fileBodyMap = new HashMap<>();
        // fileList must not be null, because size() is called on it. An empty list leaves the map
        // empty.
        if (fileList.size() > 0) {
            // For i = 0 and a file named a.png, the key becomes file0"; filename="a.png. The file
            // itself is read when the request body is written, not here.
            for (int i = 0; i < fileList.size(); i++) {
                // the part name carries the file name into the Content-Disposition header
                fileBodyMap.put(filePath + i + "\"; filename=\"" + fileList.get(i).getName(),
                        RequestBody.create(MediaType.parse(array), fileList.get(i)));
            }
        }
        // The subscriber receives a plain String, not a bean. queryOrderState below does the same.
        return ApiClient.getInstance().apiService.uploadImages(jsonPart, fileName, fileBodyMap)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 默认地址接口
     */
    Subscription fetchDefaultAddress(String requestData, RxSubscriber<InfoAddressMessage> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .getDefaultAddress(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 服务费用接口
     */
    Subscription fetchServiceMoney(String requestData, RxSubscriber<ServiceMoneyBean> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .getServiceMoney(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 二手物品详情
     */
    Subscription fetchIdleInfo(String requestData, RxSubscriber<IdleInfoBean> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .getIdleInfo(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 二手物品支付
     */
    Subscription payOrder(String requestData, RxSubscriber<GoDownOrderPayBean> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .payGoDownOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 修改二手物品
     */
    Subscription modifyIdle(String requestData, RxSubscriber<ModifyIdleBean> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .modifyIdle(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 二手物品-查询订单状态
     */
    Subscription queryOrderState(String requestData, RxSubscriber<String> subscriber) {
        return ApiClient.getInstance()
                .apiService
                .queryOrderState(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
