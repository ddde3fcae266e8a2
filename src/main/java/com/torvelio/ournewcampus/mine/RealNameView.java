package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.RealNameAuthenticationBean;
import com.torvelio.ournewcampus.mine.bean.RealNameMoifyBean;

/**
 * Description:实名认证的View
 */

public interface RealNameView extends LoadingView {
    /**
     * @description 展示实名认证信息
     */
    void showAuthenticationResult(RealNameAuthenticationBean authenticationBean);

    /**
     * @description 展示修改实名认证信息
     */
    void showModifyResult(RealNameMoifyBean realNameMoifyBean);

    /**
     * @description 展示实名认证失败信息
     */
    void showAuthenticationError(String message);

    /**
     * @description 展示修改实名认证信息错误信息
     */
    void showModifyError(String message);
}
