/*
 * The presenter calls showLoading before a request, then hideLoading, then either handleUpdateInfo
 * or onMessage.
 */
package com.torvelio.ournewcampus.update;

import com.torvelio.ournewcampus.home.bean.AppUpdateBean;

/**
 * Callbacks of the app update check: loading state, the update info or an error message.
 */
public interface AppUpdateView {
    void showLoading(String title);

    void hideLoading();

    void handleUpdateInfo(AppUpdateBean info);

    void onMessage(String message);
}
