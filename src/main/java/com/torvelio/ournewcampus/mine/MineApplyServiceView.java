package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;

/**
 * Description:我的 - 我要代理
 */
public interface MineApplyServiceView extends LoadingView {
    /**
     * @description 展示申请服务学校
     */
    void showSchoolList(SchoolListBean schoolListBean);

    /**
     * @description 展示申请服务
     */
    void showApplyService(MineApplyServiceBean mineApplyServiceBean);

    /**
     * @description 展示申请服务标签
     */
    void showApplyServiceLabels(MineApplyServiceLableBean mineApplyServiceLableBean);

    /**
     * @description 展示申请服务信息错误
     */
    void showApplyServiceError(String message);

    /**
     * @description 展示学校列表错误信息
     */
    void showSchoolListError(String message);

    /**
     * @description 展示申请服务标签错误信息
     */
    void showApplyServiceLabelsError(String message);
}
