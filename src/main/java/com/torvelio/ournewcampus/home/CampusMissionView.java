/*
 * Callbacks a campus-task screen implements. For each of the list, rob, order-operation and
 * details requests there is one success method taking the reply bean and one error method taking a
 * message string.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.CampusMissionBean;
import com.torvelio.ournewcampus.home.bean.SchoolRobbingSucBean;
import com.torvelio.ournewcampus.home.bean.SchoolTaskDetailsBean;

public interface CampusMissionView extends LoadingView {
    void showMissionList(CampusMissionBean bean);

    void showRobSuccess(SchoolRobbingSucBean bean);

    void showListError(String msg);

    void showRobError(String msg);

    void showOrderOperated(ErrorMessag bean);

    void showOperateError(String msg);

    void showTaskDetails(SchoolTaskDetailsBean bean);

    void showDetailsError(String msg);
}
