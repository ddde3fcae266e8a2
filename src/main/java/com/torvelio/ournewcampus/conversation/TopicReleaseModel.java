/*
 * Sends a topic post as one multipart upload. The request text goes in a form field named
 * requestData and each file becomes an image/png part. The reply passes through
 * RxHelper.handleResult before reaching the caller's subscriber, and the Subscription is returned
 * to the caller.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.conversation.bean.ReleaseTopicBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;

class TopicReleaseModel {
    Subscription uploadTopic(String requestData, List<File> files, RxSubscriber<ReleaseTopicBean> subscriber) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("requestData", requestData);
        Map<String, RequestBody> maps = new HashMap<>();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                // The map key closes the part name's quote and adds a filename attribute, so the
                // part header also carries the file name: index 0 with "a.png" gives the key
                // file0"; filename="a.png. An empty list sends only the text field.
                maps.put("file" + i + "\"; filename=\"" + files.get(i).getName(), RequestBody.create(MediaType.parse("image/png"), files.get(i)));
            }
        }
        return ApiClient.getInstance().apiService.uploadTopic(part, "topic", maps).compose(RxHelper.handleResult()).subscribe(subscriber);
    }
}
