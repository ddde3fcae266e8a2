package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;

/**
 * The two ErrorMessag results arrive through separate callbacks: showErrorMessage and
 * showErrorMessageDetail.
 */
public interface SystemMessageView extends LoadingView {
    void showSystemMessage(SystemMessageBean bean);

    void showLoadError(String message);

    void showErrorMessage(ErrorMessag bean);

    void showErrorMessageError(String message);

    void showRetryError(String message);

    void showErrorMessageDetail(ErrorMessag bean);
}
