/*
 * Callbacks that receive the loaded MyBlogMyResponseDataBean or the failure text from
 * MyBlogResponsePresenter.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyResponseDataBean;

public interface MyBlogResponseView extends LoadingView {
    void showMyBlogResponses(MyBlogMyResponseDataBean bean);

    void showLoadError(String message);
}
