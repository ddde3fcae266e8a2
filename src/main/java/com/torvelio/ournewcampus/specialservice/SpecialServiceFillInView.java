/*
 * Declares what the special-service form screen implements: receiving the form data, the commit
 * reply and the pay parameters, plus a loading message and two kinds of message text. Being
 * package-private, only code in the specialservice package can implement or call it.
 */
package com.torvelio.ournewcampus.specialservice;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInCommitBean;

/**
 * Callbacks of the special-service form: form data, commit result, pay parameters and their errors.
 */
interface SpecialServiceFillInView extends LoadingView {
    void showFillInInfo(SpecialServiceFillInBean bean);

    void showCommitResult(SpecialServiceFillInCommitBean bean);

    void showPayParams(GoDownOrderPayBean bean);

    void showLoading(String message);

    void showTip(String message);

    void showWarning(String message);
}
