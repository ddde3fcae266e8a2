/*
 * Callbacks for SystemMessagePresenter: a SystemMessageBean for the loaded list, an error-text
 * method each for loading, clearing and deletion, and the result methods called on success.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;

/**
 * The two ErrorMessag results arrive through separate callbacks: showMessagesCleared and
 * showMessageDeleted.
 */
public interface SystemMessageView extends LoadingView {
    void showSystemMessage(SystemMessageBean bean);

    void showLoadError(String message);

    void showMessagesCleared(ErrorMessag bean);

    void showClearError(String message);

    void showDeleteMessageError(String message);

    void showMessageDeleted(ErrorMessag bean);
}
