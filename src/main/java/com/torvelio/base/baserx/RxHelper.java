/*
 * Unwraps BaseBean responses for RxJava 1 chains. The Transformer from handleResult, also returned
 * by transformer, is applied with compose. Each envelope whose status code is "000" becomes a
 * stream that emits just its data, and any other envelope becomes an error. The stream subscribes
 * and unsubscribes on the io scheduler and delivers on the Android main thread, so subscribers may
 * touch views directly.
 */
package com.torvelio.base.baserx;

import android.util.Log;

import com.torvelio.base.baserx.bean.BaseBean;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.utils.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * desc   : 此步骤是 判断接口返回状态码是不是 000
 */

public class RxHelper {
    public static <T> Observable.Transformer<BaseBean<T>, T> handleResult() {
        return new Observable.Transformer<BaseBean<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseBean<T>> tObservable) {
                return tObservable.flatMap(new Func1<BaseBean<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseBean<T> result) {
                        // The literal comes first, so a null code takes the error branch instead
                        // of throwing; a null status still throws here, outside the try block
                        // below.
                        if ("000".equals(result.getStatus().getCode())) {
                            return createData(result.getData());
                        } else {
                            try {
                                // On failure the data is read as an ErrorMessag, and a non-empty
                                // parameter-format text is appended to the error message.
                                if (!StringUtils.isEmpty(((ErrorMessag) result.getData()).getERROR_Param_Format())) {

                                    return Observable.error(new Exception(("错误你" + ((ErrorMessag) result.getData()).getERROR_Param_Format())));
                                } else {
                                    return Observable.error(new Exception("错误你接口返回错误"));
                                }

                            } catch (Exception e) {
                                // Data of another type makes the cast throw ClassCastException,
                                // and null data makes the getter throw; both end here, are logged,
                                // and fall through to the ApiException below.
                                Log.e("Exception===", e.getMessage()+"]]]");
                            }
                            // 返回ApiException   通过onError()方法回调
                            return Observable.error(new ApiException("错误你接口返回错误"));
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }




    public static <T> Observable.Transformer<BaseBean<T>, T> transformer() {
        return handleResult();
    }

    /**
     * Wraps one value in a cold stream that emits it once and then completes for each subscriber;
     * an exception thrown from onNext is passed to onError instead.
     */
    private static <T> Observable<T> createData(final T data) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
