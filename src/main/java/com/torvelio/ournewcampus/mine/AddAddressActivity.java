/*
 * Shows a form for creating or editing a delivery address and sends it through the presenter. When
 * the starting intent carries any extras, the form is filled from the parcelable address_bean, and
 * that bean's id is kept so the save sends it. A region dialog supplies province, city and
 * district. Its data is parsed from an asset JSON file on a background thread and handed to the
 * dialog on the UI thread. Saving validates the fields in a fixed order and builds a parameter map
 * under request code 10010. On success the screen reports result -1 to the caller and finishes.
 */
package com.torvelio.ournewcampus.mine;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.adapter.AddressDialog;
import com.torvelio.ournewcampus.mine.adapter.AssetReader;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;
import com.torvelio.ournewcampus.mine.bean.Province;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AddAddressActivity extends BaseActivity<AddressPresenter> implements AddressView {
    @BindView(R.id.et_mine_add_address_lxr)
    EditText et_mine_add_address_lxr;
    @BindView(R.id.et_mine_add_address_lxphone)
    EditText et_mine_add_address_lxphone;
    @BindView(R.id.et_mine_add_address_xxaddress)
    EditText et_mine_add_address_xxaddress;
    @BindView(R.id.ll_mine_add_address_swmr)
    LinearLayout ll_mine_add_address_swmr;
    @BindView(R.id.cb_mine_add_address_swmr)
    CheckBox cb_mine_add_address_swmr;
    @BindView(R.id.tv_mine_add_address_bc)
    TextView tv_mine_add_address_bc;
    @BindView(R.id.mine_add_address_ll_select_address)
    LinearLayout mine_add_address_ll_select_address;
    @BindView(R.id.tv_add_address_ll_select_address)
    TextView tv_add_address_ll_select_address;
    private AddressDialog addressPicker;
    /**
     * Default-address flag sent as status: 1 for the default address, 2 otherwise.
     */
    private String status = "2";
    /**
     * Filled by the region dialog or by edit mode. Only the province is checked before saving.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;
    /**
     * Null for a new address. Only edit mode sets it, and saveAddress then includes it as id.
     */
    private String addressId;


    /**
     * Written by the loader thread and read on the UI thread in setPickerData.
     */
    private ArrayList<Province> provinces;

    @Override
    public int getLayoutId() {
        return R.layout.act_addaddress;
    }

    @Override
    public void initView() {
        presenter = new AddressPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("新增地址");
        {
            // Any extras at all select edit mode, so address_bean is expected whenever extras
            // exist.
            if (getIntent().getExtras() != null) {//编辑的时候的操作
                AddressInfoBean addressInfoBean = getIntent().getParcelableExtra("address_bean");
                String addressId = addressInfoBean.getId();
                String shperson = addressInfoBean.getShperson();
                String mobile = addressInfoBean.getMobile();
                String provinceAndCityAndArea = String.format("%s%s%s", addressInfoBean.getProvince(), addressInfoBean.getCity(), addressInfoBean.getArea());
                String province = addressInfoBean.getProvince();
                String city = addressInfoBean.getCity();
                String area = addressInfoBean.getArea();
                String address = addressInfoBean.getAddress();
                // The local addressId shadows the field, and this assignment is what carries the
                // id to the save handler.
                this.addressId = addressId;
                et_mine_add_address_lxr.setText(shperson);
                et_mine_add_address_lxphone.setText(mobile);
                tv_add_address_ll_select_address.setText(provinceAndCityAndArea);
                tv_add_address_ll_select_address.setTextColor(ContextCompat.getColor(this, R.color.login_tv_gray_black));
                this.selectedProvince = province;
                this.selectedCity = city;
                this.selectedArea = area;
                et_mine_add_address_xxaddress.setText(address);
                // An address that is already the default has its box checked and disabled, so it
                // cannot be turned off here. status is set directly because the checkbox listener
                // is attached only later.
                if ("1".equals(addressInfoBean.getStatus())) {
                    cb_mine_add_address_swmr.setChecked(true);
                    cb_mine_add_address_swmr.setEnabled(false);
                    status = "1";
                } else {//非默认地址
                    cb_mine_add_address_swmr.setChecked(false);
                    cb_mine_add_address_swmr.setEnabled(true);
                    status = "2";
                }
            }
        }
        addressPicker = new AddressDialog(this);
        mine_add_address_ll_select_address.setOnClickListener(view -> addressPicker.show());
        cb_mine_add_address_swmr.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                status = "1";
            } else {
                status = "2";
            }
        });
        tv_mine_add_address_bc.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                String shr = et_mine_add_address_lxr.getText().toString();
                String lxphone = et_mine_add_address_lxphone.getText().toString();
                String xxaddress = et_mine_add_address_xxaddress.getText().toString();
                // The checks run in order and only the first failure is shown; for example, an
                // empty contact and an empty phone produce only the contact message. City and area
                // are not checked, so a missing one is simply left out of the request.
                if (StringUtils.isEmpty(shr)) {
                    ToastUtils.show(AddAddressActivity.this, "联系人不能为空");
                } else if (StringUtils.isEmpty(lxphone)) {
                    ToastUtils.show(AddAddressActivity.this, "手机号不能为空");
                } else if (!StringUtils.isPhoneNumber(lxphone)) {
                    ToastUtils.show(AddAddressActivity.this, "手机号格式不正确");
                } else if (StringUtils.isEmpty(selectedProvince)) {//地址不能为空
                    ToastUtils.show(AddAddressActivity.this, "地址不能为空");
                } else if (StringUtils.isEmpty(xxaddress)) {
                    ToastUtils.show(AddAddressActivity.this, "请填写公寓");
                } else {//数据合法的时候为网络请求
                    saveAddress(addressId, shr, lxphone, selectedProvince, selectedCity, selectedArea, xxaddress, status);
                }
            }
        });
        // A selection overwrites all three parts and shows them joined without separators, in the
        // same format edit mode uses for display.
        addressPicker.setAddressSelectListener((province, city, district) -> {
            selectedProvince = province;
            selectedCity = city;
            selectedArea = district;
            tv_add_address_ll_select_address.setText(String.format("%s%s%s", province, city, district));
            tv_add_address_ll_select_address.setTextColor(ContextCompat.getColor(this, R.color.login_tv_gray_black));
        });
        // Called after addressPicker exists because the loader hands its result to that dialog.
        loadProvinces();
    }

    /**
     * Only non-empty values go into the map, so a new address has no id key and a missing city or
     * area is omitted. The map is wrapped in an AtomicReference because RequestBuilder.build takes
     * it in that form.
     */
    private void saveAddress(String id, String shr, String lxphone, String province, String city, String area, String xxaddress, String status) {
        AtomicReference<Map<String, Object>> atomicReference = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(id)) {
            atomicReference.get().put("id", id);
        }
        if (!StringUtils.isEmpty(shr)) {
            atomicReference.get().put("shperson", shr);
        }
        if (!StringUtils.isEmpty(lxphone)) {
            atomicReference.get().put("mobile", lxphone);
        }
        if (!StringUtils.isEmpty(province)) {
            atomicReference.get().put("province", province);
        }
        if (!StringUtils.isEmpty(city)) {
            atomicReference.get().put("city", city);
        }
        if (!StringUtils.isEmpty(area)) {
            atomicReference.get().put("area", area);
        }
        if (!StringUtils.isEmpty(xxaddress)) {
            atomicReference.get().put("address", xxaddress);
        }
        if (!StringUtils.isEmpty(status)) {
            atomicReference.get().put("status", status);
        }
        presenter.addAddress(RequestBuilder.build(this, "10010", atomicReference));
    }


    /**
     * This and the other address-list, delete and set-default callbacks come from AddressView;
     * this screen does nothing with them.
     */
    @Override
    public void showAddressList(GetAddressListBean getAddressListBean) {

    }

    @Override
    public void showMessage(String s) {
        // Presenter messages appear as text in promptDialog, and hideLoading dismisses the same
        // dialog.
        promptDialog.showText(s, false);
    }

    @Override
    public void showAddAddressError(String s) {

    }

    @Override
    public void showDeleteAddressError(String s) {
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showDeleteAddressResult(String s) {

    }

    @Override
    public void showSetDefaultError(String s) {
    }

    @Override
    public void showAddAddressResult(AddAddressBean addAddressBean) {
        ToastUtils.show(this, "保存成功");
        // -1 is Activity.RESULT_OK, reported to the activity that started this one for a result.
        setResult(-1);
        finish();
    }

    @Override
    public void showAddressListError(String s) {
    }

    @Override
    public void showSetDefaultResult(String s) {

    }

    /**
     * Parsing runs off the main thread. The provinces field and the dialog are updated only when
     * it finishes, so the dialog has no region data before then.
     */
    public void loadProvinces() {
        //创建并打开线程
        new Thread(() -> {
            //读取assets中的json字符串，用Gson把它转换成List，存入provinces中
            provinces = new Gson().fromJson(AssetReader.readAssetFile(this, "addressJson.json"),
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());

            //到主线程刷新选择器数据
            refreshPicker();

        }).start();

    }

    private void refreshPicker() {
        // Views must be touched on the UI thread, so the result is posted back from the loader
        // thread.
        AddAddressActivity.this.runOnUiThread(this::setPickerData);
    }

    private void setPickerData() {
        addressPicker.setProvinces(provinces);
    }
}
