/*
 * Callbacks the address presenter uses. Each of the four requests has one result method and one
 * error method that takes the failure message, and LoadingView supplies the showMessage and
 * hideLoading calls made around them.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;

/**
 * An implementation must handle all eight callbacks; per request the presenter calls at most one
 * method of each result and error pair.
 */
public interface AddressView extends LoadingView {

    /**
     * @description 展示获取的地址列表
     */
    void showAddressList(GetAddressListBean getAddressListBeanBaseListEntity);


    /**
     * @description 添加地址
     */
    void showAddAddressResult(AddAddressBean addAddressBeanBaseEntity);

    /**
     * @description 删除地址
     */
    void showDeleteAddressResult(String string);

    /**
     * @description 设置默认地址
     */
    void showSetDefaultResult(String string);

    /**
     * @description 展示删除地址失败信息
     */
    void showDeleteAddressError(String message);

    /**
     * @description 展示添加地址失败信息
     */
    void showAddAddressError(String message);

    /**
     * @description 展示获取地址列表失败信息
     */
    void showAddressListError(String message);

    /**
     * @description 展示设置默认地址出错
     */
    void showSetDefaultError(String message);
}
