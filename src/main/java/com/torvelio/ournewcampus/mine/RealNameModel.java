/*
 * Sends real-name requests: a plain-string modification call, and an authentication submission
 * built as a multipart form that carries the request string plus image files. Both compose
 * RxHelper.handleResult and subscribe the caller's subscriber straight away.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.RealNameAuthenticationBean;
import com.torvelio.ournewcampus.mine.bean.RealNameMoifyBean;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class RealNameModel {
    Subscription modifyRealName(String requestData, RxSubscriber<RealNameMoifyBean> subscriber) {
        return ApiClient.getInstance().apiService.modifyRealName(requestData)
                .compose(RxHelper.<RealNameMoifyBean>handleResult())
                .subscribe(subscriber);
    }

    Subscription submitRealNameAuthentication(String requestData, AtomicReference<Map<String, String>> fileMap, RxSubscriber<RealNameAuthenticationBean> subscriber) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("requestData", requestData);
        // A null or empty map sends only the requestData part. Each entry's key becomes the form
        // field name, and its value is read as a file path. For example, key idFront with value
        // photos/front.jpg adds field idFront with filename front.jpg, labelled image/png whatever
        // the file's real format.
        if (fileMap != null && fileMap.get().size() > 0) {
            for ( Map.Entry<String, String> entry : fileMap.get().entrySet()) {
                File file = new File(entry.getValue());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart(entry.getKey(), file.getName(), requestBody);
            }
        }
        return ApiClient.getInstance().apiService.submitRealNameAuthentication(builder.build())
                .compose(RxHelper.<RealNameAuthenticationBean>handleResult())
                .subscribe(subscriber);
    }
}
