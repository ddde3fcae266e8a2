/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them set a default, edit,
 * delete or add an address. Each action goes through AddressPresenter with a request built by
 * RequestBuilder. A successful delete or set-default reply, or a RESULT_OK from AddAddressActivity
 * under request code 9, clears addressList and loads it again. addressChanged records whether a
 * change was made: the back arrow always returns it under editor_address_statuschange, and the
 * back key returns it only when it is true. A refresh sets isRefreshing, and refreshHandler ends
 * the pull animation and resets the flag.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 地址薄
 */
public class MineAddressBookActivity extends BaseActivity<AddressPresenter> implements OnRefreshListener, AddressView {

    @BindView(R.id.list_frg_for_service)
    ListView mRefreshView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mDataEmptyLayout)
    LinearLayout mDataEmptyLayout;
    @BindView(R.id.address_manage_rl)
    RelativeLayout address_manage_rl;
    @BindView(R.id.ll_address_manage_xznewaddress)
    LinearLayout ll_address_manage_xznewaddress;

    /**
     * Set true once a set-default or delete is confirmed, before any reply, and when an add or
     * edit returns RESULT_OK. Nothing sets it back to false.
     */
    private boolean addressChanged;
    /**
     * Created once in initData and reused for the screen's whole life; each reload clears it
     * before appending.
     */
    private List<AddressInfoBean> addressList;
    private CommonAdapter<AddressInfoBean> addressAdapter = null;
    /**
     * True from onRefresh until refreshHandler handles a message. showAddressList uses it to
     * replace the list and to end the pull animation.
     */
    private boolean isRefreshing;


    /**
     * 删除地址
     */
    private void deleteAddress(String addressId) {
        // An empty id leaves out the id parameter entirely, but the request for code 10012 is
        // still sent.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(addressId)) {
            params.get().put("id", addressId);
        }
        presenter.deleteAddress(RequestBuilder.build(this, "10012", params));
    }

    @Override
    public void showAddAddressResult(AddAddressBean addAddressBean) {
    }

    /**
     * 设为默认地址
     */
    private void setDefaultAddress(String addressId) {
        // Built like deleteAddress but sent with code 10013.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(addressId)) {
            params.get().put("id", addressId);
        }
        presenter.setDefaultAddress(RequestBuilder.build(this, "10013", params));
    }


    /**
     * 初始化地址列表
     */
    private void initAddressList() {
        // convert runs for each shown row, possibly on a reused view. Every branch therefore sets
        // checked, text and enabled again, and each setOnClickListener replaces the previous
        // listener instead of adding one.
        addressAdapter = new CommonAdapter<AddressInfoBean>(this, addressList, R.layout.item_address_management) {
            @Override
            public void convert(final ViewHolder holder, final AddressInfoBean addressInfo) {
                TextView item_address_tv_name = (TextView) holder.findView(R.id.item_address_tv_name);//姓名
                TextView item_address_tv_number = (TextView) holder.findView(R.id.item_address_tv_number);//手机号
                TextView item_address_tv_address = (TextView) holder.findView(R.id.item_address_tv_address);//地址
                CheckBox item_address_cb_swmr = (CheckBox) holder.findView(R.id.item_address_cb_swmr);//设置默认地址
                TextView item_address_tv_bj = (TextView) holder.findView(R.id.item_address_tv_bj);//编辑
                TextView item_address_tv_sc = (TextView) holder.findView(R.id.item_address_tv_sc);//删除

                item_address_tv_name.setText(addressInfo.getShperson());
                item_address_tv_number.setText(addressInfo.getMobile());
                // The parts are joined with no separators: province A, city B, area C and address
                // D show as ABCD.
                item_address_tv_address.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getArea() + addressInfo.getAddress());
                // Status "1" marks the default. Its checkbox is disabled so the current default
                // cannot be set again.
                if ("1".equals(addressInfo.getStatus())) {
                    item_address_cb_swmr.setChecked(true);
                    item_address_cb_swmr.setText("默认地址");
                    item_address_cb_swmr.setEnabled(false);
                } else {
                    item_address_cb_swmr.setChecked(false);
                    item_address_cb_swmr.setText("设为默认");
                    item_address_cb_swmr.setEnabled(true);
                }
                // The listener captures this row's bean, so a reused view acts on the address it
                // shows now.
                item_address_cb_swmr.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        addressChanged = true;
                        setDefaultAddress(addressInfo.getId());
                    }
                });
                item_address_tv_bj.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("address_bean", addressInfo);
                        // Editing passes the bean under address_bean with request code 9, the same
                        // code as adding, so onActivityResult handles both alike.
                        openActivityForResult(AddAddressActivity.class, bundle, 9);
                    }
                });
                item_address_tv_sc.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        CommDialog dialog = new CommDialog(MineAddressBookActivity.this);
                        dialog.setTitleText("删除地址");
                        dialog.setContent("是否删除地址？");
                        dialog.show();
                        // addressChanged and the delete request happen only when CommDialog calls
                        // this listener, not when the dialog opens.
                        dialog.setListener(() -> {
                            addressChanged = true;
                            deleteAddress(addressInfo.getId());
                        });
                    }
                });
            }
        };
        mRefreshView.setAdapter(addressAdapter);
    }

    /**
     * what 1 ends the refresh with true passed to finishRefresh and what 2 with false, both with a
     * delay of 0. Nothing happens if no refresh is running.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    break;
                case 2:
                    if (isRefreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    break;
                default:
                    break;
            }
            // The flag is cleared for any message, including unknown what values. After this,
            // showAddressList no longer replaces the list and appends instead.
            isRefreshing = false;
        }
    };

    @Override
    public void showAddressList(GetAddressListBean retBean) {
        // Results are appended, so every other request must follow addressList.clear() or rows
        // repeat; a refresh clears the list here, once its response has arrived.
        // Outside a refresh, an empty response leaves an already shown list in place; the empty
        // view appears only when the list is empty too.
        if (isRefreshing) {
            addressList.clear();
            addressAdapter.setData(addressList);
        }
        if (null != retBean.getAddressinfo() && retBean.getAddressinfo().size() > 0) {
            addressList.addAll(retBean.getAddressinfo());
            addressAdapter.setData(addressList);
            mDataEmptyLayout.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
        } else if (addressList.size() == 0) {
            mRefreshView.setVisibility(View.GONE);
            mDataEmptyLayout.setVisibility(View.VISIBLE);
        }
        // sendEmptyMessage posts rather than running now, so isRefreshing stays true until the
        // handler runs.
        if (isRefreshing) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 获取数据
     */
    private void requestAddressList() {
        // Code 10011 is sent with no parameters, so the whole list is requested each time.
        presenter.loadAddressList(RequestBuilder.build(this, "10011", null));
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Set before the request so that showAddressList sees it when the reply arrives.
        isRefreshing = true;
        requestAddressList();
    }

    @Override
    public void showAddressListError(String errorMsg) {
        // A failure keeps any rows already loaded. The empty view appears only when nothing is
        // loaded.
        if (addressList.size() == 0) {
            mDataEmptyLayout.setVisibility(View.VISIBLE);
        }
        if (isRefreshing) {
            refreshHandler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, errorMsg);
    }


    @Override
    public void showMessage(String message) {
        promptDialog.show(message, false);
    }

    @Override
    public void showAddAddressError(String message) {

    }

    @Override
    public void showDeleteAddressError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showDeleteAddressResult(String message) {
        // A fixed text is shown in place of the server message, and the list is then reloaded from
        // the start.
        ToastUtils.show(this, "删除成功");
        addressList.clear();
        requestAddressList();
    }

    @Override
    public void showSetDefaultError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showSetDefaultResult(String message) {
        // Like a delete: the list is reloaded from the start so the new default's checkbox state
        // is drawn from fresh data.
        ToastUtils.show(this, "设为默认地址成功");
        addressList.clear();
        requestAddressList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_address_book;
    }

    @Override
    public void initView() {
        // initData calls presenter methods, so it relies on the presenter created here already
        // existing.
        presenter = new AddressPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("地址薄");
        // The back arrow always returns RESULT_OK, with the flag false if nothing changed; the
        // back key only sets a result when there was a change.
        llLeft.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("editor_address_statuschange", addressChanged);
                setResult(RESULT_OK, intent);
                finish();
                exitAnimation();
            }
        });
        // The list must exist before initAddressList builds the adapter on it. The first load needs
        // no clear because the list is new.
        addressList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        mRefreshLayout.setDragRate(1f);
        ll_address_manage_xznewaddress.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Adding uses request code 9 with no bundle, so AddAddressActivity receives no
                // address_bean.
                openActivityForResult(AddAddressActivity.class, 9);
            }
        });
        /* 请求数据 */
        initAddressList();
        requestAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 9 with RESULT_OK reloads; a cancelled add or edit leaves the list and
        // addressChanged as they were.
        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                addressChanged = true;
                addressList.clear();
                requestAddressList();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change the default back behaviour runs and no result intent is set.
        if (addressChanged) {
            Intent intent = new Intent();
            intent.putExtra("editor_address_statuschange", addressChanged);
            setResult(RESULT_OK, intent);
            finish();
            exitAnimation();
        } else {
            super.onBackPressed();
        }
    }

}
