/*
 * Loads the three parts of the apply-service screen (service info, school list and labels) through
 * ApplyServiceModel and reports each to MineApplyServiceView. Every load shows a progress message
 * from onStart and, when it ends, calls hideLoading before passing on the result or the error
 * text. The loads are independent and can run together, and each Subscription is kept in
 * rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;

public class MineApplyServicePresenter extends BasePresenter<MineApplyServiceView, ApplyServiceModel> {

    /**
     * The constructor is package-private although the class is public, so only this package can
     * build the presenter. attachView pairs the view with a new model.
     */
    MineApplyServicePresenter(MineApplyServiceView view) {
        attachView(view, new ApplyServiceModel());
    }

    /**
     * @description 展示申请服务
     */
    public void loadApplyService(String requestData) {
        // Each load clears loading on its own, so when two run at once the first to finish calls
        // hideLoading while the other is still in progress.
        rxManager.add(model.fetchApplyService(requestData, new RxSubscriber<MineApplyServiceBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
            @Override
            protected void onSuccess(MineApplyServiceBean applyServiceBeanBaseEntity) {
                view.hideLoading();
                view.showApplyService(applyServiceBeanBaseEntity);
            }
            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showApplyServiceError(message);
            }
        }));
    }

    /**
     * @description 请求学校列表
     */
    public void loadSchoolList(String requestData) {
        rxManager.add(model.fetchSchoolList(requestData, new RxSubscriber<SchoolListBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
            @Override
            protected void onSuccess(SchoolListBean schoolListBeanBaseEntity) {
                view.hideLoading();
                view.showSchoolList(schoolListBeanBaseEntity);
            }
            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showSchoolListError(message);
            }
        }));
    }

    /**
     * @description 申请服务标签
     */
    public void loadApplyServiceLabels(String requestData) {
        // Label failures go to showApplyServiceLabelsError, separate from the other two error
        // methods, so the view can tell which load failed.
        rxManager.add(model.fetchApplyServiceLabels(requestData, new RxSubscriber<MineApplyServiceLableBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
            @Override
            protected void onSuccess(MineApplyServiceLableBean mineApplyServiceLableBeanBaseEntity) {
                view.hideLoading();
                view.showApplyServiceLabels(mineApplyServiceLableBeanBaseEntity);
            }
            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showApplyServiceLabelsError(message);
            }
        }));

    }
}
