/*
 * Receives SelectSchoolPresenter's bean or error text, in addition to LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SelectSchoolBean;

interface SelectSchoolView extends LoadingView {
    void showSelectSchool(SelectSchoolBean selectSchoolBean);
    void showError(String errMsg);
}
