package com.torvelio.base.bases;

/**
 *
 * desc   : 加载数据时 效果调用接口
 */
public interface LoadingView {

    void showMessage(String msg);
    void hideLoading();

}
