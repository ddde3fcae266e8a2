/*
 * Callbacks for NewsPresenter: news and error-message results, plus a separate error method for
 * each request.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.NewsBean;

public interface NewsView extends LoadingView {
    void showErrorMessage(ErrorMessag errorMessag);

    void showNews(NewsBean newsBean);

    void showError(String message);

    void showErrorMessageError(String message);
}
