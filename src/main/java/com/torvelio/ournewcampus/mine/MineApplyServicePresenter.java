package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;

public class MineApplyServicePresenter extends BasePresenter<MineApplyServiceView, ApplyServiceModel> {

    /**
     * The constructor is package-private while the class is public.
     */
    MineApplyServicePresenter(MineApplyServiceView view) {
        attachView(view, new ApplyServiceModel());
    }

    /**
     * @description 展示申请服务
     */
    public void loadApplyService(String userId) {
        // This loads the apply-service info. A failure calls view.loadSchoolList with the
        // message, which the view documents as the apply-service error display.
        rxManager.add(model.fetchApplyService(userId, new RxSubscriber<MineApplyServiceBean>(context) {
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
                view.loadSchoolList(message);
            }
        }));
    }

    /**
     * @description 请求学校列表
     */
    public void loadSchoolList(String userId) {
        // A school-list failure goes to view.loadApplyServiceLabels with the message, which the
        // view documents as the school-list error display.
        rxManager.add(model.fetchSchoolList(userId, new RxSubscriber<SchoolListBean>(context) {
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
                view.loadApplyServiceLabels(message);
            }
        }));
    }

    /**
     * @description 申请服务标签
     */
    public void loadApplyServiceLabels(String userId) {
        // Of the three requests, only the labels request reports failure through a show...Error
        // method.
        rxManager.add(model.fetchApplyServiceLabels(userId, new RxSubscriber<MineApplyServiceLableBean>(context) {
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
