/*
 * Callbacks for MineServicePresenter. Each request has its own success method and its own error
 * method, so an entrance failure and an open-service failure arrive separately.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;
import com.torvelio.ournewcampus.mine.bean.OpenServiceBean;

public interface MineServiceView extends LoadingView {
    void showMineServiceEntrance(MineServiceEntranceBean bean);

    void showLoadError(String message);

    void showOpenService(OpenServiceBean bean);

    void showOpenServiceError(String message);
}
