/*
 * Drives the address screen. Each public method asks AddressModel for one request, builds an
 * RxSubscriber on the presenter's context, and routes start, success and failure to matching
 * AddressView methods. Every request keeps the same order: a progress message from onStart, then
 * hideLoading, then the result or the error message. Subscriptions are kept in rxManager, and the
 * model, view and context used here come from BasePresenter, relying on the attachView call made
 * in the constructor.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;

public class AddressPresenter extends BasePresenter<AddressView, AddressModel> {

    public AddressPresenter(AddressView view) {
        // The model holds no fields, so creating a fresh one per presenter carries no shared
        // state.
        attachView(view, new AddressModel());
    }

    /**
     * @description 展示获取地址列表
     */
    public void loadAddressList(String requestData) {
        // The Subscription is handed to rxManager and the method returns void, so callers of
        // loadAddressList cannot cancel the load themselves.
        rxManager.add(model.fetchAddressList(requestData, new RxSubscriber<GetAddressListBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                // super.onStart() runs first so whatever RxSubscriber does on start still happens
                // before the progress text is shown.
                view.showMessage("正在获取地址列表,请稍后...");
            }

            @Override
            protected void onSuccess(GetAddressListBean getAddressListBeanBaseListEntity) {
                // hideLoading comes before the result in both outcomes, so the loading state is
                // cleared whether the request succeeds or fails.
                view.hideLoading();
                view.showAddressList(getAddressListBeanBaseListEntity);

            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showAddressListError(message);
            }
        }));
    }

    /**
     * @description 添加地址
     */
    public void addAddress(String requestData) {
        rxManager.add(model.addAddress(requestData, new RxSubscriber<AddAddressBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在添加地址,请稍后...");
            }

            @Override
            protected void onSuccess(AddAddressBean addAddressBeanBaseEntity) {
                view.hideLoading();
                view.showAddAddressResult(addAddressBeanBaseEntity);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showAddAddressError(message);
            }
        }));
    }

    /**
     * @description 删除地址列表
     */
    public void deleteAddress(String requestData) {

        // deleteAddress and setDefaultAddress both receive a bare String on success, which is
        // passed to the view unchanged.
        rxManager.add(model.deleteAddress(requestData, new RxSubscriber<String>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在删除地址,请稍后...");
            }

            @Override
            protected void onSuccess(String string) {
                view.hideLoading();
                view.showDeleteAddressResult(string);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showDeleteAddressError(message);
            }
        }));
    }

    /**
     * @description 设为默认地址列表
     */
    public void setDefaultAddress(String requestData) {
        rxManager.add(model.setDefaultAddress(requestData, new RxSubscriber<String>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在设为默认地址,请稍后...");
            }

            @Override
            protected void onSuccess(String string) {
                view.hideLoading();
                view.showSetDefaultResult(string);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showSetDefaultError(message);
            }
        }));

    }
}
