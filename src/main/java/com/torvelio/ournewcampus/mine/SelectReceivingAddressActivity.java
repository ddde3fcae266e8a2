/*
 * Lets the user pick a receiving address. The list is loaded through AddressPresenter with code
 * "10011" and shown by AddressAdapter, which is built over addressList. showAddressList refills
 * addressList and hands it to the adapter. Tapping a row returns that address as the result, and a
 * row's checkbox sets it as default with code "10013", after which the list reloads. The left
 * toolbar button and back both return the first entry whose status is "1". The right toolbar
 * button opens MineAddressBookActivity with request 200, and the list reloads when that screen
 * reports a change.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * @类名 选择收货地址
 */

public class SelectReceivingAddressActivity extends BaseActivity<AddressPresenter> implements AddressView {
    @BindView(R.id.list_frg_for_service)
    ListView list_frg_for_service;
    @BindView(R.id.mDataEmptyLayout)
    LinearLayout mDataEmptyLayout;
    @BindView(R.id.ll_address_manage_xznewaddress)
    LinearLayout ll_address_manage_xznewaddress;
    private AddressAdapter adapter = null;

    /**
     * Created in initData before the adapter is built over it. The row click and the exit handlers
     * read entries by position from this list, so it must hold the same rows the ListView shows.
     */
    private List<AddressInfoBean> addressList;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_addressbook;
    }

    @Override
    public void initView() {
        presenter = new AddressPresenter(this);
    }

    @Override
    public void initData() {
        // Hides the ll_address_manage_xznewaddress row, since this screen only selects from
        // existing addresses.
        ll_address_manage_xznewaddress.setVisibility(View.GONE);

        disableSwipeBack();

        addressList = new ArrayList<>();
        initToolbar("选择地址");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.selectreceivingaddress_title_gls));

        // Returns the first entry whose status is "1" with managen_address_kong true, or only
        // managen_address_kong false if none has that status. For example, statuses ["2","1","1"]
        // return index 1. The result code is RESULT_OK in both cases.
        llLeft.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                int position = -1;
                int i = 0;
                for (; i < addressList.size(); i++) {
                    if (addressList.get(i).getStatus().equals("1")) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    intent.putExtra("managen_address", addressList.get(position));
                    intent.putExtra("managen_address_kong", true);
                } else {
                    intent.putExtra("managen_address_kong", false);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Request code 200 is matched in onActivityResult to decide whether to reload the list.
        tvRight.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivityForResult(MineAddressBookActivity.class, 200);
            }
        });

        // The adapter must exist before requestAddressList sends the list request, because
        // showAddressList calls adapter.setData.
        initAddressList();

        requestAddressList();
    }

    /**
     * The id is sent only when non-empty. The reply arrives in showSetDefaultResult, which reloads
     * the list so the checkbox states follow the server.
     */
    private void setDefaultAddress(String item) {//设置默认地址
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(item)) {
            params.get().put("id", item);
        }
        String body = RequestBuilder.build(this, "10013", params);
        presenter.setDefaultAddress(body);

    }

    /**
     * The list request carries no parameters; its reply goes to showAddressList.
     */
    private void requestAddressList() {//设置页面刷新
        String body = RequestBuilder.build(this, "10011", null);
        presenter.loadAddressList(body);
    }

    private void initAddressList() {//设置地址列表 item点击
        adapter = new AddressAdapter();
        list_frg_for_service.setAdapter(adapter);
        list_frg_for_service.setOnItemClickListener(itemClickListener);
    }

    /**
     * Accepts a row only if its status is non-empty and not "2": status "1" returns that address
     * and closes, while "2" or an empty status shows the "请勾选地址" toast and stays.
     */
    private AdapterView.OnItemClickListener itemClickListener = new DebounceItemClickListener() {
        @Override
        public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!addressList.get(position).getStatus().equals("2")
                    && !StringUtils.isEmpty(addressList.get(position).getStatus())) {
                Intent intent = new Intent();
                intent.putExtra("managen_address", addressList.get(position));
                intent.putExtra("managen_address_kong", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.show(SelectReceivingAddressActivity.this, "请勾选地址");
            }
        }
    };

    private class AddressAdapter extends CommonAdapter<AddressInfoBean> {

        public AddressAdapter() {
            this(SelectReceivingAddressActivity.this, addressList, R.layout.item_list_selectreceivingaddress);
        }

        public AddressAdapter(Context context, List<AddressInfoBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * The checkbox listener is set again on every bind, so a reused row always points at the
         * item now shown. The address line joins province, city, area and address with no
         * separator. Status "1" shows checked and disabled, and any other non-empty status shows
         * enabled and unchecked. An empty status skips both branches, so the checkbox keeps its
         * previous state.
         */
        @Override
        public void convert(ViewHolder holder, AddressInfoBean item) {
            TextView select_receiving_address_item_title = (TextView) holder.findView(R.id.select_receiving_address_item_title);
            TextView select_receiving_address_item_number = (TextView) holder.findView(R.id.select_receiving_address_item_number);
            TextView select_receiving_address_item_address = (TextView) holder.findView(R.id.select_receiving_address_item_address);
            CheckBox select_receiving_address_item_checkbox = (CheckBox) holder.findView(R.id.select_receiving_address_item_checkbox);
            select_receiving_address_item_checkbox.setOnClickListener(v -> {
                setDefaultAddress(item.getId());
            });
            select_receiving_address_item_title.setText(item.getShperson());
            select_receiving_address_item_number.setText(item.getMobile());
            select_receiving_address_item_address.setText(String.format("%s%s%s%s", item.getProvince(), item.getCity(), item.getArea(), item.getAddress()));
            if (!StringUtils.isEmpty(item.getStatus())) {
                if (item.getStatus().equals("1")) {
                    select_receiving_address_item_checkbox.setChecked(true);
                    select_receiving_address_item_checkbox.setClickable(false);
                    select_receiving_address_item_checkbox.setEnabled(false);
                } else {
                    select_receiving_address_item_checkbox.setEnabled(true);
                    select_receiving_address_item_checkbox.setClickable(true);
                    select_receiving_address_item_checkbox.setChecked(false);
                }
            }

        }
    }

    /**
     * Reloads only for RESULT_OK on request 200 with editor_address_statuschange true. That extra
     * defaults to false, so a reply without it causes no reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                if (data.getBooleanExtra("editor_address_statuschange", false)) {
                    String body = RequestBuilder.build(this, "10011", null);
                    presenter.loadAddressList(body);
                }
            }
        }
    }

    /**
     * Gives the same result as the left toolbar handler and closes with finish() instead of
     * calling super.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        int position = -1;
        int i = 0;
        for (; i < addressList.size(); i++) {
            if (addressList.get(i).getStatus().equals("1")) {
                position = i;
                break;
            }
        }
        intent.putExtra("managen_address_kong", true);
        // The putExtra in either branch replaces the managen_address_kong value set just above.
        if (position != -1) {
            intent.putExtra("managen_address", addressList.get(position));
            intent.putExtra("managen_address_kong", true);
        } else {
            intent.putExtra("managen_address_kong", false);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list is cleared first, so an empty or null reply leaves it empty and the empty layout
     * replaces the ListView. A non-empty reply refills the list and passes it to the adapter.
     */
    @Override
    public void showAddressList(GetAddressListBean data) {
        addressList.clear();
        if (data.getAddressinfo() != null && data.getAddressinfo().size() > 0) {
            addressList.addAll(data.getAddressinfo());
            adapter.setData(addressList);
            mDataEmptyLayout.setVisibility(View.GONE);
            list_frg_for_service.setVisibility(View.VISIBLE);
        } else {
            if (addressList.size() == 0) {
                mDataEmptyLayout.setVisibility(View.VISIBLE);
                list_frg_for_service.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAddressListError(String o) {
        ToastUtils.show(this, o);
    }

    @Override
    public void showAddAddressError(String o) {

    }

    @Override
    public void showDeleteAddressError(String o) {

    }

    @Override
    public void showMessage(String text) {
        promptDialog.showLoading(text, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showSetDefaultError(String e) {
        ToastUtils.show(this, e);
    }

    /**
     * Reloads the list after a default is set so the checkbox states are redrawn from fresh data,
     * then confirms with a toast.
     */
    @Override
    public void showSetDefaultResult(String o) {
        String body = RequestBuilder.build(this, "10011", null);
        presenter.loadAddressList(body);
        ToastUtils.show(this, "设置默认地址成功");
    }

    @Override
    public void showDeleteAddressResult(String o) {
    }

    @Override
    public void showAddAddressResult(AddAddressBean o) {
    }
}
