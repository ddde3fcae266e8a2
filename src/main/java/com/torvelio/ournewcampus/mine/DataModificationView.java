/*
 * Callbacks for DataModificationPresenter, with one success and one error method for each of its
 * two requests.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineDataModificationBean;
import com.torvelio.ournewcampus.mine.bean.ServiceEntranceSetBeforeBean;

public interface DataModificationView extends LoadingView {
    void showModificationResult(MineDataModificationBean mineDataModificationBean);

    void showServiceEntrance(ServiceEntranceSetBeforeBean serviceEntranceSetBeforeBean);

    void showLoadError(String message);

    void showModifyError(String message);
}
