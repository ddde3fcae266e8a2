/*
 * Screen callbacks that receive the loaded MineSettingBean or the text of a settings load failure.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineSettingBean;

public interface MineSettingView extends LoadingView {
    void showMineSetting(MineSettingBean bean);

    void showLoadError(String message);
}
