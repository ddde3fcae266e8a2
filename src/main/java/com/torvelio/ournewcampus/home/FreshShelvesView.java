/*
 * Screen callbacks for the fresh-shelves load: the loaded FreshShelvesBean, or an error message.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.FreshShelvesBean;

interface FreshShelvesView extends LoadingView {
    void showFreshShelves(FreshShelvesBean bean);

    void showError(String msg);
}
