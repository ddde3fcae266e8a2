/*
 * Callbacks that CollectIdlePresenter uses to hand a loaded CollectIdleBean or a failure message
 * to the screen.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.CollectIdleBean;

public interface CollectIdleView extends LoadingView {
    void showCollectIdle(CollectIdleBean bean);

    void showLoadError(String message);
}
