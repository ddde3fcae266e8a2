/*
 * Runs the complaints request for ComplaintsView. It passes the request string to ComplaintsModel,
 * registers the Subscription with rxManager, and reports back through an inline subscriber.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineComplaintsSuggestionsBean;

public class ComplaintsPresenter extends BasePresenter<ComplaintsView, ComplaintsModel> {
    public ComplaintsPresenter(ComplaintsView view) {
        // The constructor is public here, unlike several sibling presenters, so callers outside
        // the package can create it.
        attachView(view, new ComplaintsModel());
    }

    public void loadComplaints(String requestData) {
        // The loading message appears on start; on either outcome it is hidden before
        // showComplaints or showError is called.
        rxManager.add(model.requestComplaints(requestData, new RxSubscriber<MineComplaintsSuggestionsBean>(context) {
            @Override
            protected void onSuccess(MineComplaintsSuggestionsBean mineComplaintsSuggestionsBean) {
                view.hideLoading();
                view.showComplaints(mineComplaintsSuggestionsBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
