/*
 * Callbacks for PersonalHomePagePresenter: the loaded page, or an error message.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MinePersonalHomePageBean;

interface PersonalHomePageView extends LoadingView {
    void showHomePage(MinePersonalHomePageBean minePersonalHomePageBean);

    void showError(String message);
}
