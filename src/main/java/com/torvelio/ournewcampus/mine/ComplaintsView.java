/*
 * Callbacks for ComplaintsPresenter: one for the loaded complaints bean and one for an error
 * message.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineComplaintsSuggestionsBean;

public interface ComplaintsView extends LoadingView {
    void showComplaints(MineComplaintsSuggestionsBean mineComplaintsSuggestionsBean);

    void showError(String message);
}
