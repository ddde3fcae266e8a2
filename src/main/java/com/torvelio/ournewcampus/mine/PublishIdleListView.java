/*
 * Callbacks for PublishIdleListPresenter: the list result and load errors, plus a no-argument
 * removal signal and an error method for deletes.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.PublishIdleListBean;

public interface PublishIdleListView extends LoadingView {
    void showPublishIdleList(PublishIdleListBean bean);

    void showLoadError(String message);

    void removeDeletedItem();

    void showDeleteError(String message);
}
