/*
 * Makes eight account-related service calls. All but updatePersonalData take a request string, get
 * the call from the shared ApiClient service, apply RxHelper.handleResult(), subscribe the given
 * subscriber and return its Subscription. updatePersonalData instead builds a multipart form from
 * a JSON string and a map of image files. No fields are kept, so the calls are independent of each
 * other.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

class UserAccountModel {

    /**
     * 获取验证码
     */
    Subscription fetchVerifyingCode(String requestData, RxSubscriber<VerifyingCodeBean> subscriber) {
        return ApiClient.getInstance().apiService.getVerifyingCode(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 修改个人信息
     */
    Subscription updatePersonalData(String json, AtomicReference<Map<String, String>> imgMap, RxSubscriber<PersonalDataBean> subscriber) {
        // The form always starts with a "requestData" field holding json, so an update with no
        // images still sends that one field.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("requestData", json);
        // A null imgMap skips the images. A non-null reference must hold a non-null map, though,
        // or get().size() throws.
        if (imgMap != null && imgMap.get().size() > 0) {
            // Each entry's key becomes the form field name, and its value is read as a file path.
            // For key "avatar" and value "/tmp/me.png", the part is field avatar with file name
            // me.png. Parts follow the map's iteration order, and every file is sent as
            // "image/png".
            for (Map.Entry<String, String> entries : imgMap.get().entrySet()) {
                File file = new File(entries.getValue());
                requestBody.addFormDataPart(entries.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
        // OkHttp reads the file contents when the request body is written, not while the form is
        // built.
        return ApiClient.getInstance().apiService.updatePersonalData(requestBody.build())
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 登录
     */
    Subscription login(String requestData, RxSubscriber<LoginBean> subscriber) {
        return ApiClient.getInstance().apiService.login(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 学校列表信息
     */
    Subscription fetchSchoolList(String requestData, RxSubscriber<SchoolListBean> subscriber){
        return  ApiClient.getInstance().apiService.getSchoolList(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 绑定手机号
     */
    Subscription bindPhone(String requestData, RxSubscriber<BindPhoneBean> subscriber){
        return ApiClient.getInstance().apiService.bindPhone(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 忘记密码
     */
    Subscription forgetPassword(String requestData, RxSubscriber<ForgetPwdBean> subscriber){
        return ApiClient.getInstance().apiService.forgetPassword(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 修改登录密码
     */
    Subscription amendLoginPassword(String requestData, RxSubscriber<MineAmendLoginPassWordBean> subscriber){
        return ApiClient.getInstance().apiService.amendLoginPassword(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * 设置登录密码
     */
    Subscription setLoginPassword(String requestData, RxSubscriber<MineSetLoginPassWordBean> subscriber){
        return ApiClient.getInstance().apiService.setLoginPassword(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
