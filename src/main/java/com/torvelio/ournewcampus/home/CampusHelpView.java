/*
 * Screen callbacks that receive a CampusHelpBean or an error message, in addition to LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;

interface CampusHelpView extends LoadingView {
    void showCampusHelp(CampusHelpBean bean);

    void showError(String msg);
}
