/*
 * Issues the two network calls behind the help-release screen: fetching the release types and
 * uploading a batch of files. Each method builds its request, passes the service observable
 * through RxHelper.handleResult and subscribes the caller's RxSubscriber. It returns the resulting
 * Subscription so the caller can hold or cancel it. The class keeps no state of its own, so the
 * two calls can run in any order.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.CampusHelpReleaseTypeBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

class CampusHelpReleaseModel {

    Subscription loadReleaseType(String requestData, RxSubscriber<CampusHelpReleaseTypeBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusHelpReleaseType(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    // 多图上传
    Subscription uploadImages(String flag, List<File> file, int type, RxSubscriber<String> subscriber) {
        // Only type 1 changes the content type of the file parts. Type 0 and every other value
        // keep image/png, so the first and last branches leave the starting value as it is.
        String imageType = "image/png";
        if (type == 0) {
            imageType = "image/png";
        } else if (type == 1) {
            imageType = "multipart/form-data";
        } else {
            imageType = "image/png";
        }
        MultipartBody.Part flag1 = MultipartBody.Part.createFormData("requestData", flag);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // Each file is keyed by its list position. For example, a.png and b.png become parts file0
        // and file1, both with the chosen type. An empty list leaves the map empty, but the upload
        // is still sent with only the requestData field. A null list throws at file.size().
        if (file.size() > 0) {
            for (int i = 0; i < file.size(); i++) {
                // the key also carries the file name into the part's Content-Disposition header
                fileMap.put("file" + i + "\"; filename=\"" + file.get(i).getName(),
                        RequestBody.create(MediaType.parse(imageType), file.get(i)));
            }
        }
        return ApiClient.getInstance().apiService.uploadFiles(flag1, "file", fileMap)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
