/*
 * Connects the campus-task screen to CampusMissionModel. Each of the four actions starts one
 * request, gives it an RxSubscriber that reports back to CampusMissionView, and registers the
 * Subscription with rxManager. Every subscriber shows an in-progress message from onStart and
 * calls hideLoading before its result or error method. Each request has its own pair of view
 * callbacks, so a list failure never reaches showRobError, for example. The constructor attaches
 * the view and a new model, which must happen before any action runs.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.CampusMissionBean;
import com.torvelio.ournewcampus.home.bean.SchoolRobbingSucBean;
import com.torvelio.ournewcampus.home.bean.SchoolTaskDetailsBean;

public class CampusMissionPresenter extends BasePresenter<CampusMissionView, CampusMissionModel> {

    public CampusMissionPresenter(CampusMissionView view) {
        attachView(view, new CampusMissionModel());
    }

    /**
     * requestData is passed through unchanged.
     */
    public void loadMissionList(String requestData) {
        rxManager.add(model.getMissionList(requestData, new RxSubscriber<CampusMissionBean>(context) {
            @Override
            protected void onSuccess(CampusMissionBean bean) {
                // The loading state is cleared before the list is handed over, so the view renders
                // the data with no in-progress indicator left showing.
                view.hideLoading();
                view.showMissionList(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showListError(msg);
            }

            @Override
            public void onStart() {
                // super.onStart runs first so the base subscriber's own start handling still
                // happens before the message is shown.
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Robbing a task is the only action here with its own in-progress text. Its outcome goes only
     * to showRobSuccess or showRobError.
     */
    public void robMission(String requestData) {
        rxManager.add(model.robMission(requestData, new RxSubscriber<SchoolRobbingSucBean>(context) {
            @Override
            protected void onSuccess(SchoolRobbingSucBean bean) {
                view.hideLoading();
                view.showRobSuccess(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showRobError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在抢单中,请稍后...");
            }
        }));
    }

    /**
     * A successful reply arrives as an ErrorMessag body and goes to showOrderOperated. A failed
     * request reports through showOperateError instead.
     */
    public void operateMissionOrder(String requestData) {
        rxManager.add(model.operateMissionOrder(requestData, new RxSubscriber<ErrorMessag>(context) {
            @Override
            protected void onSuccess(ErrorMessag bean) {
                view.hideLoading();
                view.showOrderOperated(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showOperateError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载中,请稍后...");
            }
        }));

    }
    /**
     * This method and operateMissionOrder show the same in-progress text, so the view can't tell
     * the two requests apart by that message alone.
     */
    public void loadTaskDetails(String requestData) {
        rxManager.add(model.getTaskDetails(requestData, new RxSubscriber<SchoolTaskDetailsBean>(context) {
            @Override
            protected void onSuccess(SchoolTaskDetailsBean bean) {
                view.hideLoading();
                view.showTaskDetails(bean);
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showDetailsError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载中,请稍后...");
            }
        }));
    }
}
