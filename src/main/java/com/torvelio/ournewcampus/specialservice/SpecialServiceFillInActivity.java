/*
 * Runs the form where a user picks one of eight special services from a grid, fills in what that
 * service needs, sees a running total, submits an order and then pays for it. initData builds the
 * service grid, the courier tags, the list of added couriers and the half-hour time slots, then
 * asks the presenter for fees; showFillInInfo fills in the charges, the courier tags and a default
 * delivery address. The grid position kept in selectedServiceIndex is shared by every handler: it
 * chooses which views show, which charge entry prices the order, which checks run on submit and
 * which service_type code is sent. Submitting opens a ChargesDialog whose confirm builds the
 * request map, and showCommitResult then offers a payment method. Payment ends in showPayParams,
 * in the payment handler or in an AuthEvent with code 4, and each success finishes the activity.
 */
package com.torvelio.ournewcampus.specialservice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.HomePageBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.SelectReceivingAddressActivity;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.specialservice.bean.AddOrderBean;
import com.torvelio.ournewcampus.specialservice.bean.SelectTimerBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInCommitBean;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;
import com.torvelio.ournewcampus.widgets.DecimalInputFilter;
import com.torvelio.ournewcampus.widgets.dialog.ChargesDialog;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;
import com.torvelio.ournewcampus.widgets.dialog.ForecastDialog;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;
import com.torvelio.ournewcampus.widgets.dialog.TimerDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 专人服务填写
 */
public class SpecialServiceFillInActivity extends BaseActivity<SpecialServiceFillInPresenter> implements SpecialServiceFillInView {

    // 取货地址
    @BindView(R.id.special_service_lr_qu_address)
    LinearLayout special_service_lr_qu_address;
    // 取货地址为空
    @BindView(R.id.special_service_lr_qu_address_null)
    LinearLayout special_service_lr_qu_address_null;
    // 取货地址全
    @BindView(R.id.special_service_lr_qu_address_all)
    LinearLayout special_service_lr_qu_address_all;
    // 取件地址
    @BindView(R.id.special_service_tv_qu_address_name)
    TextView special_service_tv_qu_address_name;
    // 取货联系人 电话
    @BindView(R.id.special_service_tv_qu_address_name_phone)
    TextView special_service_tv_qu_address_name_phone;
    // 备注
    @BindView(R.id.special_service_lr_remarks)
    LinearLayout special_service_lr_remarks;
    // 备注
    @BindView(R.id.special_service_ed_remarks)
    EditText special_service_ed_remarks;
    @BindView(R.id.special_service_fill_lr_top)
    LinearLayout special_service_fill_lr_top;
    // 联系人标签
    @BindView(R.id.special_service_fill_tv_name)
    TextView special_service_fill_tv_name;
    // 代缴账号
    @BindView(R.id.special_service_fill_ed_pay_account)
    EditText special_service_fill_ed_pay_account;
    // 代缴金额
    @BindView(R.id.special_service_fill_ed_pay_price)
    EditText special_service_fill_ed_pay_price;
    // 代缴
    @BindView(R.id.special_service_fill_lr_pay)
    LinearLayout special_service_fill_lr_pay;
    // 收货地址
    @BindView(R.id.go_down_order_lr_address)
    LinearLayout go_down_order_lr_address;
    // 收货地址
    @BindView(R.id.go_down_order_lr_address_null)
    LinearLayout go_down_order_lr_address_null;
    /**
     * Tappable delivery-address row; it opens the address picker with request code 100, and each
     * grid selection shows or hides it.
     */
    @BindView(R.id.go_down_order_lr_address_all)
    LinearLayout go_down_order_lr_address_all;
    // 收货地址
    @BindView(R.id.go_down_order_tv_address_name)
    TextView go_down_order_tv_address_name;
    // 收货人 电话
    @BindView(R.id.go_down_order_tv_address_name_phone)
    TextView go_down_order_tv_address_name_phone;
    // 联系方式
    @BindView(R.id.special_service_fill_lr_contacts)
    LinearLayout special_service_fill_lr_contacts;
    // 快递单号输入
    @BindView(R.id.special_service_fill_ed_find)
    EditText mSpecialServiceFillEdFind;
    // 添加
    @BindView(R.id.special_service_fill_tv_add)
    TextView mSpecialServiceFillTvAdd;
    // 提示
    @BindView(R.id.special_service_fill_tv_zy)
    TextView mSpecialServiceFillTvZy;
    // 标签容器
    @BindView(R.id.special_service_fill_tag_flow)
    TagFlowLayout mSpecialServiceFillTagFlow;
    // 快递公司标签
    @BindView(R.id.special_service_fill_lr_flow)
    LinearLayout special_service_fill_lr_flow;
    // 已添加的快递
    @BindView(R.id.special_service_fill_list)
    ScrollListView mSpecialServiceFillList;
    // 添加快递
    @BindView(R.id.special_service_fill_lr_add)
    LinearLayout special_service_fill_lr_add;
    // 预估商品费
    @BindView(R.id.special_service_fill_tv_yg)
    TextView mSpecialServiceFillTvYg;
    // 服务项
    @BindView(R.id.special_service_fill_grid)
    ScrollGridView mSpecialServiceFillGrid;
    @BindView(R.id.special_service_fill_img_up_down)
    ImageView mSpecialServiceFillImgUpDown;
    @BindView(R.id.special_service_fill_lr_bottom)
    LinearLayout mSpecialServiceFillLrBottom;
    // 服务需求
    @BindView(R.id.special_service_fill_lr_xq)
    LinearLayout mSpecialServiceFillLrXq;
    /**
     * Wraps the demand and contact section; services 1, 3, 6 and 7 make it visible.
     */
    @BindView(R.id.special_service_fill_lr_xq_all)
    LinearLayout mSpecialServiceFillLrXqAll;
    /**
     * Its text is read on submit as demand, which services 3, 6 and 7 require.
     */
    @BindView(R.id.special_service_fill_ed_xq)
    EditText mSpecialServiceFillEdXq;
    // 姓名
    @BindView(R.id.special_service_fill_lr_name)
    LinearLayout mSpecialServiceFillLrName;
    // 姓名
    @BindView(R.id.special_service_fill_ed_name)
    EditText mSpecialServiceFillEdName;
    // 电话
    @BindView(R.id.special_service_fill_lr_phone)
    LinearLayout mSpecialServiceFillLrPhone;
    // 电话
    @BindView(R.id.special_service_fill_ed_phone)
    EditText mSpecialServiceFillEdPhone;
    // 服务时间
    @BindView(R.id.special_service_fill_lr_timer)
    LinearLayout mSpecialServiceFillLrTimer;
    // 选择时间
    @BindView(R.id.special_service_fill_tv_timer)
    TextView mSpecialServiceFillTvTimer;
    // 预估商品费
    @BindView(R.id.special_service_fill_lr_yg)
    LinearLayout mSpecialServiceFillLrYg;
    // 闪送费
    @BindView(R.id.go_down_order_ed_xf)
    EditText mGoDownOrderEdXf;
    // 服务价格
    @BindView(R.id.go_down_order_tv_service_price)
    TextView mGoDownOrderTvServicePrice;
    // 总金额
    @BindView(R.id.special_service_fill_tv_sum_price)
    TextView mSpecialServiceFillTvSumPrice;
    // 提交订单
    @BindView(R.id.special_service_fill_tv_summit)
    TextView mSpecialServiceFillTvSummit;
    // 协议
    @BindView(R.id.go_down_order_tv_xy)
    TextView mGoDownOrderTvXy;
    /**
     * Every submit branch checks this box last and stops with a toast while it is unchecked.
     */
    @BindView(R.id.go_down_order_cb_xy)
    CheckBox mGoDownOrderCbXy;
    @BindView(R.id.view_liner)
    View mViewLiner;
    /**
     * Divider that the grid handler hides only for 最后100米 (position 4).
     */
    @BindView(R.id.view_liner10dp)
    View mViewLiner10dp;
    /**
     * Divider that the grid handler shows only for 多任务 (position 6).
     */
    @BindView(R.id.view_xq_liner10dp)
    View view_xq_liner10dp;
    // 标签
    private List<String> logisticsList;
    // 标签 adapter
    private TagAdapter<String> tagAdapter;
    // 已添加快递的适配器
    private CommonAdapter<AddOrderBean> orderListAdapter;
    // 选择的所有快递
    private List<AddOrderBean> orderList;

    // 服务项集合
    private List<HomePageBean> serviceTypeList;
    /**
     * Draws the eight service cells; convert picks the selected icon and highlight for the cell
     * whose position equals selectedServiceIndex.
     */
    private CommonAdapter<HomePageBean> serviceTypeAdapter;
    // 选中的标签位置
    private int selectedTagIndex;
    // 具体信息
    private SpecialServiceFillInBean serviceFillInInfo;
    // 选中的服务项 (默认取快递)
    private int selectedServiceIndex = 0;
    // 支付类型
    private int payType;
    // 可选的服务时间
    private List<SelectTimerBean> timeSlotList;
    //专属坐标id
    private String distributionId;
    // 服务项
    private int[] serviceIconNormal = {
            R.mipmap.ic_special_service_qk_normal,
            R.mipmap.ic_special_service_dj,
            R.mipmap.ic_special_service_zrqs,
            R.mipmap.ic_special_service_kc,
            R.mipmap.ic_special_service_zh,
            R.mipmap.ic_special_service_dy,
            R.mipmap.ic_special_service_drw,
            R.mipmap.ic_special_service_qt
    };
    /**
     * Indexed by grid position, like serviceIconNormal and serviceNames; all three arrays hold
     * eight entries and must keep the same order.
     */
    private int[] serviceIconSelected = {
            R.mipmap.ic_special_service_qkd,
            R.mipmap.ic_special_service_dj_select,
            R.mipmap.ic_special_service_zrqs_select,
            R.mipmap.ic_special_service_kc_select,
            R.mipmap.ic_special_service_zh_select,
            R.mipmap.ic_special_service_dy_select,
            R.mipmap.ic_special_service_drw_select,
            R.mipmap.ic_special_service_qt_select
    };
    /**
     * Position in this array is the service index used across the class. initServiceGrid loops to
     * serviceIconNormal.length and indexes this array with the same counter, so both arrays must
     * stay the same length.
     */
    private String[] serviceNames = {"取快递", "代缴服务", "专人取送", "课程服务", "最后100米", "打印资料", "多任务", "其他"};
    // 选择的服务时间
    private String selectedTimer;
    //收货地址id
    private String deliveryAddressId;
    //取货地址id
    private String pickupAddressId;

    /**
     * Set only by an address result with request code 111; the 专人取送 submit reads its contact,
     * mobile and joined address when the dialog is confirmed.
     */
    private AddressInfoBean pickupAddress;

    /**
     * Set by an address result with request code 100; submission reads deliveryAddressId, which
     * showFillInInfo can also fill from the default address.
     */
    private AddressInfoBean deliveryAddress;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_special_service_fillin;
    }

    @Override
    public void initView() {
        // requestServiceFee in initData calls this presenter, so it has to exist before initData
        // runs.
        presenter = new SpecialServiceFillInPresenter(this);
    }

    @Override
    public void initData() {
        //备注
        special_service_lr_remarks.setVisibility(View.VISIBLE);
        // Hint for the default service, position 0; the grid handler sets the same hint when
        // position 0 is chosen again.
        special_service_ed_remarks.setHint("贵重物品请轻拿轻放");
        //实现换行,而不是单行.
        mSpecialServiceFillEdFind.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // With single-line mode off and horizontal scrolling off, a long courier number wraps onto
        // further lines.
        mSpecialServiceFillEdFind.setSingleLine(false);
        mSpecialServiceFillEdFind.setHorizontallyScrolling(false);

        // With no extras, distributionId stays null and is later passed as the distribution_id
        // argument.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            //专属坐标id
            distributionId = bundleExtra.getString("special_personal_buy_distribution_id");
        }
        // 选择的所有快递
        orderList = new ArrayList<>();
        // Matches the note that the grid handler shows for position 0, since the form opens on
        // that service.
        mSpecialServiceFillTvZy.setVisibility(View.VISIBLE);
        mSpecialServiceFillTvZy.setText("注: 可以帮忙取多个快递");
        // 初始化 toolbar
        initToolbar("专人服务");
        // 初始化服务项
        initServiceGrid();
        // 初始化标签
        initTagFlow();
        // 请求网络
        requestServiceFee();
        // 初始化适配器
        initOrderList();

        // 初始化 服务时间
        initServiceTimeList();

        // 闪送费输入过滤
        InputFilter[] filters = {new DecimalInputFilter()};
        // The flash fee field feeds updateTotalPrice, which parses it with
        // StringUtils.parseAmount.
        mGoDownOrderEdXf.setFilters(filters);
        // 代缴金额输入过滤
        InputFilter[] filters1 = {new DecimalInputFilter()};
        // The pay-on-behalf amount gets its own filter instance and is read as charge_post for
        // service 1.
        special_service_fill_ed_pay_price.setFilters(filters1);
        // Recomputes the total after every edit of the pay-on-behalf amount, whichever service is
        // selected.
        special_service_fill_ed_pay_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only service 1 passes the pay amount, and only services 5 and 7 pass the
                // estimate; every other case passes two empty strings, so the total is just
                // service price plus flash fee. For example, with service 1, price 5, flash fee 2
                // and amount 100, the total is 107.00.
                switch (selectedServiceIndex) {
                    case 0:
                        // 取快递
                        updateTotalPrice("", "");
                        break;
                    case 1:
                        // 代缴服务
                        updateTotalPrice("", special_service_fill_ed_pay_price.getText().toString());
                        break;
                    case 2:
                        updateTotalPrice("", "");
                        break;
                    case 3:
                        updateTotalPrice("", "");
                        break;
                    case 4:
                        updateTotalPrice("", "");
                        break;
                    case 5:
                        // The estimate view shows the placeholder 预估商品费 until one is chosen, so
                        // the placeholder becomes "" and counts as 0.
                        updateTotalPrice(mSpecialServiceFillTvYg.getText().toString().equals("预估商品费") ? "" : mSpecialServiceFillTvYg.getText().toString(), "");
                        break;
                    case 6:
                        updateTotalPrice("", "");
                        break;
                    case 7:
                        updateTotalPrice(mSpecialServiceFillTvYg.getText().toString().equals("预估商品费") ? "" : mSpecialServiceFillTvYg.getText().toString(), "");
                        break;
                }
            }
        });
        // Same switch as the pay-amount watcher. updateTotalPrice reads the flash fee from this
        // field itself, so the arguments carry only the extra amounts for the current service.
        mGoDownOrderEdXf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (selectedServiceIndex) {
                    case 0:
                        // 取快递
                        updateTotalPrice("", "");
                        break;
                    case 1:
                        // 代缴服务
                        updateTotalPrice("", special_service_fill_ed_pay_price.getText().toString());
                        break;
                    case 2:
                        updateTotalPrice("", "");
                        break;
                    case 3:
                        updateTotalPrice("", "");
                        break;
                    case 4:
                        updateTotalPrice("", "");
                        break;
                    case 5:
                        updateTotalPrice(mSpecialServiceFillTvYg.getText().toString().equals("预估商品费") ? "" : mSpecialServiceFillTvYg.getText().toString(), "");
                        break;
                    case 6:
                        updateTotalPrice("", "");
                        break;
                    case 7:
                        updateTotalPrice(mSpecialServiceFillTvYg.getText().toString().equals("预估商品费") ? "" : mSpecialServiceFillTvYg.getText().toString(), "");
                        break;
                }
            }
        });
        // 协议
        mGoDownOrderTvXy.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the service agreement page in the in-app web view.
                SimpleWebActivity.start(SpecialServiceFillInActivity.this, "2", "专人服务协议");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            //取快递->选择收货地址
            if (requestCode == 100) {//取快递
                // Request 100 comes from the delivery-address row; type "1" stores the result as
                // deliveryAddress and writes the delivery views.
                applyAddressResult(data, go_down_order_tv_address_name, go_down_order_tv_address_name_phone, go_down_order_lr_address, go_down_order_lr_address_null, "1");
            } else if (requestCode == 111) {
                //专人取送->选择取货地址
                applyAddressResult(data, special_service_tv_qu_address_name, special_service_tv_qu_address_name_phone, special_service_lr_qu_address, special_service_lr_qu_address_null, "2");
            }
        }

    }

    /***
     * 地址回执处理逻辑
     */
    private void applyAddressResult(Intent data, TextView textView, TextView special_service_tv_qu_address_name_phone, LinearLayout lr_address, LinearLayout lr_address_null, String type) {
        // A false flag means no address came back. Only the empty placeholder is then shown, and
        // any id or address shown before is kept.
        boolean address_kong = data.getBooleanExtra("managen_address_kong", false);
        if (address_kong) {
            // Read here only for the null check; the branches below read the same extra again into
            // the field.
            AddressInfoBean parcelableExtra = data.getParcelableExtra("managen_address");
            if (parcelableExtra != null) {
                // These stay null unless type is "1" or "2", the only values the callers pass.
                String province = null;
                String shper_phone = null;
                String city = null;
                String address = null;
                String area = null;
                //1:送货地址，2取货地址
                if (type.equals("2")) {
                    pickupAddress = data.getParcelableExtra("managen_address");
                    pickupAddressId = pickupAddress.getId();
                    // Two full-width spaces separate the contact name from the mobile number.
                    shper_phone = pickupAddress.getShperson() + "　　" + pickupAddress.getMobile();
                    province = pickupAddress.getProvince();
                    city = pickupAddress.getCity();
                    area = pickupAddress.getArea();
                    address = pickupAddress.getAddress();
                } else if (type.equals("1")) {
                    deliveryAddress = data.getParcelableExtra("managen_address");
                    deliveryAddressId = deliveryAddress.getId();
                    shper_phone = deliveryAddress.getShperson() + "　　" + deliveryAddress.getMobile();
                    province = deliveryAddress.getProvince();
                    city = deliveryAddress.getCity();
                    area = deliveryAddress.getArea();
                    address = deliveryAddress.getAddress();
                }
                {
                    // The parts are joined with no separator, so province "P", city "C", area "A"
                    // and address "12" show as "PCA12".
                    String address_area = String.format("%s%s%s%s", province, city, area, address);
                    textView.setText(address_area);
                    special_service_tv_qu_address_name_phone.setText(shper_phone);
                    // Shows the filled row and hides the empty placeholder.
                    lr_address.setVisibility(View.VISIBLE);
                    lr_address_null.setVisibility(View.GONE);
                }
            }
        } else {
            lr_address_null.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every value is read from the views when the tap happens, so the submit lambdas send text as
     * it was at that moment; edits made while the charges dialog is open are not sent.
     */
    @OnClick({R.id.special_service_fill_lr_timer, R.id.special_service_fill_lr_yg, R.id.special_service_fill_tv_add,
            R.id.special_service_fill_tv_summit, R.id.special_service_lr_qu_address_all, R.id.go_down_order_lr_address_all})
    public void onClick(View view) {
        //服务价格
        String charge = mGoDownOrderTvServicePrice.getText().toString();
        //闪送费
        String serviceCharge = mGoDownOrderEdXf.getText().toString();
        //备注
        String memo = special_service_ed_remarks.getText().toString();
        //总费用
        String chargesDialogTotal = mSpecialServiceFillTvSumPrice.getText().toString();
        //具体要下单的 ：联系人
        String contactName = mSpecialServiceFillEdName.getText().toString();
        //具体要下单的 ：联系电话
        String contactPhone = mSpecialServiceFillEdPhone.getText().toString();
        //代缴服务：代缴账号
        String payAccount = special_service_fill_ed_pay_account.getText().toString();
        //代缴服务：代缴金额
        String payAmount = special_service_fill_ed_pay_price.getText().toString();
        //具体要下单的 ：服务需求
        String demand = mSpecialServiceFillEdXq.getText().toString();

        String chargeDialogForecast = mSpecialServiceFillTvYg.getText().toString();
        // Stays null unless one submit branch passes all its checks, and only then is it shown at
        // the end.
        ChargesDialog chargesDialog = null;
        switch (view.getId()) {
            // 选择收货地址
            case R.id.go_down_order_lr_address_all:
                //登录
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                    return;
                }
                // Request code 100 routes the result to the delivery-address views in
                // onActivityResult.
                openActivityForResult(SelectReceivingAddressActivity.class, 100);
                break;
            // 时间
            case R.id.special_service_fill_lr_timer:
                // Offers the 21 half-hour slots built by initServiceTimeList.
                TimerDialog timerDialog = new TimerDialog(SpecialServiceFillInActivity.this, timeSlotList);
                timerDialog.setListener(time -> {

                    // Kept in a field because the 课程服务 submit requires it and sends it as
                    // service_time.
                    this.selectedTimer = time;
                    mSpecialServiceFillTvTimer.setText(selectedTimer);
                    mSpecialServiceFillTvTimer.setTextColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.home_zrdm_message_gray));
                    Log.e("timer==", selectedTimer + "==");
                });
                timerDialog.show();
                break;
            case R.id.special_service_fill_lr_yg:
                // 预估价格
                ForecastDialog forecastDialog = new ForecastDialog(SpecialServiceFillInActivity.this);
                // The chosen estimate replaces the placeholder text shown in this view, and the total
                // is recalculated.
                forecastDialog.setListener(m -> {
                    // The gray colour replaces the placeholder styling once a real estimate is
                    // shown.
                    mSpecialServiceFillTvYg.setTextColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.home_zrdm_message_gray));
                    // 赋值
                    mSpecialServiceFillTvYg.setText(m);
                    // Only the estimate is passed, so the total becomes estimate + service price +
                    // flash fee.
                    updateTotalPrice(m, "");
                });
                forecastDialog.show();
                break;
            // 添加快递
            case R.id.special_service_fill_tv_add:
                // Raw text of the courier number input.
                String find = mSpecialServiceFillEdFind.getText().toString();
                if (StringUtils.isEmpty(find)) {
                    ToastUtils.show(this, "请输入快递信息");
                    return;
                }
                // 赋值到具体的添加
                AddOrderBean orderBean = new AddOrderBean();
                // The courier company is the tag at selectedTagIndex, which starts at 0. Nothing
                // is added until the fee response has filled the tag list.
                if (serviceFillInInfo == null || selectedTagIndex >= logisticsList.size()) {
                    return;
                }
                // Uses the tag chosen in the flow layout; each tap adds a new entry, with no check
                // against entries already in the list.
                orderBean.setName(logisticsList.get(selectedTagIndex));
                orderBean.setOrder_id(find);
                // orderList is the adapter's backing list, so the notify call below shows the new
                // row.
                orderList.add(orderBean);
                orderListAdapter.notifyDataSetChanged();

                //服务价格
                if (serviceFillInInfo.getService_charge_list() != null && serviceFillInInfo.getService_charge_list().size() > 0) {
                    // This row is visible only for 取快递, so selectedServiceIndex is 0 here and the
                    // unit is entry 0. Unit "3" with 2 couriers gives 6.0, shown as "6.00".
                    double charge1 = Double.parseDouble(serviceFillInInfo.getService_charge_list().get(selectedServiceIndex).getService_charge()) * orderList.size();
                    mGoDownOrderTvServicePrice.setText(StringUtils.formatDecimal(String.valueOf(charge1), "0.00"));
                }
                // Runs after the price view is updated, because updateTotalPrice reads the price
                // from that view.
                updateTotalPrice("", "");
                break;
            case R.id.special_service_lr_qu_address_all:
                //登录
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                    return;
                }
                // Request code 111 routes the result to the pickup-address views.
                openActivityForResult(SelectReceivingAddressActivity.class, 111);
                break;
            case R.id.special_service_fill_tv_summit:
                //登录
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    // Submitting needs a login; without one the login screen opens and no order is
                    // built.
                    openActivity(MemberLoginActivity.class);
                    return;
                }
                // Only the block matching selectedServiceIndex runs. Each check returns early with
                // a toast, and the chosen block builds the charges dialog whose confirm sends the
                // order.
                if (selectedServiceIndex == 0) { // 取快递
                    if (orderList.size() == 0) {
                        ToastUtils.show(this, "请输入快递单号");
                        return;
                    }
                    if (StringUtils.isEmpty(deliveryAddressId)) {
                        ToastUtils.show(this, "请选择收货地址");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    // 选择的所有快递
                    String courier_number_all = "";
                    // Builds "name-number," for each courier; two entries give "X-1,Y-2," and the
                    // trailing comma is cut off before sending.
                    for (int k = 0, l = orderList.size(); k < l; k++) {
                        courier_number_all = String.format("%s%s", courier_number_all,
                                orderList.get(k).getName() + "-" + orderList.get(k).getOrder_id() + ",");
                    }
                    // The dialog shows "0.00" for an empty flash fee, while the request gets the
                    // raw value, and submitOrderRequest leaves an empty value out of the map.
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge, "");
                    String finalCourier_number_all = courier_number_all;
                    // Sends service_type "1" with the delivery address; the joined courier list
                    // goes into the express_way argument and courier_number stays empty.
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            "",
                            charge,
                            serviceCharge,
                            deliveryAddressId,
                            "1",
                            distributionId,
                            "",
                            !StringUtils.isEmpty(finalCourier_number_all) ? finalCourier_number_all.substring(0, finalCourier_number_all.length() - 1) : "",
                            "", "", "", "", "",
                            "", "", "", "", ""));
                }
                // 代缴服务 needs contact, phone, account and amount. It sends service_type "2" with no
                // address, and passes the amount both to the dialog and as contribution_amount.
                if (selectedServiceIndex == 1) { // 代缴服务
                    if (StringUtils.isEmpty(contactName)) {
                        ToastUtils.show(this, "请输入联系人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(contactPhone)) {
                        ToastUtils.show(this, "请输入联系电话");
                        return;
                    }
                    if (StringUtils.isEmpty(payAccount)) {
                        ToastUtils.show(this, "请输入代缴账号");
                        return;
                    }
                    if (StringUtils.isEmpty(payAmount)) {
                        ToastUtils.show(this, "请输入代缴金额");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge, payAmount);
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            "",
                            charge,
                            serviceCharge,
                            "",
                            "2",
                            distributionId,
                            "",
                            "",
                            contactName,
                            contactPhone,
                            payAccount,
                            payAmount,
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""));
                }
                // 专人取送 needs both addresses. It sends service_type "4", not "3", with the pickup
                // contact, mobile and joined address taken from pickupAddress when the dialog is
                // confirmed.
                if (selectedServiceIndex == 2) {//专人取送
                    if (StringUtils.isEmpty(pickupAddressId)) {
                        ToastUtils.show(this, "请选择取货地址");
                        return;
                    }
                    if (StringUtils.isEmpty(deliveryAddressId)) {
                        ToastUtils.show(this, "请选择收货地址");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge, payAmount);
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            "",
                            charge,
                            serviceCharge,
                            deliveryAddressId,
                            "4",
                            distributionId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            pickupAddress.getShperson(),
                            pickupAddress.getMobile(),
                            pickupAddress.getProvince() + pickupAddress.getCity() + pickupAddress.getArea() + pickupAddress.getAddress()));
                }
                // 课程服务 sends service_type "3" with contact, phone, the chosen slot as service_time
                // and the demand text; course_time is left empty.
                if (selectedServiceIndex == 3) { // 课程服务
                    if (StringUtils.isEmpty(selectedTimer)) {
                        ToastUtils.show(this, "请选择服务时间");
                        return;
                    }
                    if (StringUtils.isEmpty(demand)) {
                        ToastUtils.show(this, "请输入服务需求");
                        return;
                    }
                    if (StringUtils.isEmpty(contactName)) {
                        ToastUtils.show(this, "请详细填写姓名、学号");
                        return;
                    }
                    if (StringUtils.isEmpty(contactPhone)) {
                        ToastUtils.show(this, "请输入联系电话");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge,
                            "");
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            "",
                            charge,
                            serviceCharge,
                            "",
                            "3",
                            distributionId,
                            "",
                            "",
                            contactName,
                            contactPhone,
                            "",
                            "",
                            selectedTimer,
                            demand,
                            "",
                            "",
                            "",
                            ""));
                }
                // 最后100米 needs only a delivery address and the agreement, and sends service_type
                // "5".
                if (selectedServiceIndex == 4) { // 最后100米
                    if (StringUtils.isEmpty(deliveryAddressId)) {
                        ToastUtils.show(this, "请选择收货地址");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge,
                            "");
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            "",
                            charge,
                            serviceCharge,
                            deliveryAddressId,
                            "5",
                            distributionId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""));
                }
                // 打印资料 sends service_type "6" and the estimate as commodity_fee, or nothing when
                // the view still shows the placeholder.
                if (selectedServiceIndex == 5) { // 打印资料
                    if (StringUtils.isEmpty(deliveryAddressId)) {
                        ToastUtils.show(this, "请选择收货地址");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge,
                            "");
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            chargeDialogForecast.equals("预估商品费") ? "" : chargeDialogForecast,
                            charge,
                            serviceCharge,
                            deliveryAddressId,
                            "6",
                            distributionId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                    ));
                }
                // 多任务 needs demand, contact and phone, has no address, and sends service_type "7".
                if (selectedServiceIndex == 6) { // 多任务
                    if (StringUtils.isEmpty(demand)) {
                        ToastUtils.show(this, "请输入服务需求");
                        return;
                    }
                    if (StringUtils.isEmpty(contactName)) {
                        ToastUtils.show(this, "请输入联系人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(contactPhone)) {
                        ToastUtils.show(this, "请输入联系电话");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge,
                            "");
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            "",
                            charge,
                            serviceCharge,
                            "",
                            "7",
                            distributionId,
                            "",
                            "",
                            contactName,
                            contactPhone,
                            "",
                            "",
                            "",
                            demand,
                            "",
                            "",
                            "",
                            ""));
                }
                // 其他 needs a delivery address and demand, sends service_type "8", and sends the
                // estimate as commodity_fee like 打印资料.
                if (selectedServiceIndex == 7) { // 其他
                    if (StringUtils.isEmpty(deliveryAddressId)) {
                        ToastUtils.show(this, "请选择收货地址");
                        return;
                    }
                    if (StringUtils.isEmpty(demand)) {
                        ToastUtils.show(this, "请输入需求");
                        return;
                    }
                    if (!mGoDownOrderCbXy.isChecked()) {
                        ToastUtils.show(this, "请同意协议");
                        return;
                    }
                    chargesDialog = new ChargesDialog(this, chargesDialogTotal, charge, StringUtils.isEmpty(serviceCharge) ? "0.00" : serviceCharge,
                            payAmount);
                    chargesDialog.setListener(() -> submitOrderRequest("1",
                            memo,
                            chargeDialogForecast.equals("预估商品费") ? "" : chargeDialogForecast,
                            charge,
                            serviceCharge,
                            deliveryAddressId,
                            "8",
                            distributionId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            demand,
                            "",
                            "",
                            "",
                            ""));
                }
                // Null when no service block ran to the end.
                if (chargesDialog != null) {
                    chargesDialog.show();
                }

                break;
        }
    }

    /***
     * 提交订单
     */
    private void submitOrderRequest(
            String is_accept,
            String memos,
            String commodity_fee,
            String fee,
            String tip,
            String addr_id,
            String service_type,
            String distribution_id,
            String courier_number,
            String express_way,
            String contacts,
            String contact_information,
            String account_account,
            String contribution_amount,
            String service_time,
            String demand,
            String course_time,
            String shperson,
            String mobile,
            String address
    ) {
        // A value goes into the map only when it is non-empty, so each request carries just the
        // fields its service filled.
        Map<String, Object> map = new HashMap<>();
        // The reference wraps this same map object, so the puts below show up in what
        // RequestBuilder.build receives.
        AtomicReference<Map<String, Object>> reference = new AtomicReference<>(map);
        // Every caller passes "1".
        if (!StringUtils.isEmpty(is_accept)) { // 是否接受
            map.put("is_accept", is_accept);
        }
        if (!StringUtils.isEmpty(memos)) { // 备注
            map.put("memos", memos);
        }
        if (!StringUtils.isEmpty(commodity_fee)) { // 商品费
            map.put("commodity_fee", commodity_fee);
        }
        if (!StringUtils.isEmpty(fee)) { // 服务费
            map.put("fee", fee);
        }
        if (!StringUtils.isEmpty(tip)) { // 闪送费
            map.put("tip", tip);
        }
        if (!StringUtils.isEmpty(courier_number)) { // 快递单号
            map.put("courier_number", courier_number);
        }
        if (!StringUtils.isEmpty(addr_id)) { // 收货地址
            map.put("addr_id", addr_id);
        }
        if (!StringUtils.isEmpty(service_type)) { // 服务项
            map.put("service_type", service_type);
        }
        if (!StringUtils.isEmpty(distribution_id)) { // 专属坐标id
            map.put("distribution_id", distribution_id);
        }
        if (!StringUtils.isEmpty(express_way)) { // 快递
            map.put("express_way", express_way);
        }
        if (!StringUtils.isEmpty(contacts)) { // 联系人
            map.put("contacts", contacts);
        }
        if (!StringUtils.isEmpty(contact_information)) { // 联系方式
            map.put("contact_information", contact_information);
        }
        if (!StringUtils.isEmpty(account_account)) { // 代缴账号
            map.put("account_account", account_account);
        }
        if (!StringUtils.isEmpty(contribution_amount)) { // 代缴费用
            map.put("contribution_amount", contribution_amount);
        }
        if (!StringUtils.isEmpty(service_time)) { // 服务时间
            map.put("service_time", service_time);
        }
        if (!StringUtils.isEmpty(demand)) { // 服务需求
            map.put("demand", demand);
        }
        if (!StringUtils.isEmpty(course_time)) { // 课程时间
            map.put("course_time", course_time);
        }
        if (!StringUtils.isEmpty(shperson)) { // 取货联系人
            map.put("shperson", shperson);
        }
        if (!StringUtils.isEmpty(mobile)) { // 取货电话
            map.put("mobile", mobile);
        }
        if (!StringUtils.isEmpty(address)) { // 取货地址
            map.put("address", address);
        }
        // The view callback showCommitResult is where the commit result is handled; it takes the
        // oid from that result to offer payment.
        presenter.commitFillIn(RequestBuilder.build(SpecialServiceFillInActivity.this, "10020", reference));
    }

    /***
     * 支付
     *
     *         zftype  支付方式 1微信 2支付宝 3余额支付
     *         total  支付价格
     *         oid 订单号
     *         pay_pwd 支付密码
     *
     */
    private void requestPayment(String type, String total, String oid, String pay_pwd) {
        Map<String, Object> map = new HashMap<>();
        AtomicReference<Map<String, Object>> reference = new AtomicReference<>(map);
        // type is always "1"; zftype, total and oid come from the caller.
        map.put("type", "1");
        map.put("zftype", type);
        map.put("total", total);
        map.put("oid", oid);
        // Left out when no password was entered.
        if (!StringUtils.isEmpty(pay_pwd)) {
            map.put("pay_pwd", pay_pwd);
        }
        // showPayParams handles the pay result, branching on payType, which is set just before
        // this call.
        presenter.payOrder(RequestBuilder.build(SpecialServiceFillInActivity.this, "10009", reference));
    }


    private void initOrderList() {
        // Backed by orderList itself, so adds and removes elsewhere appear after a notify.
        orderListAdapter = new CommonAdapter<AddOrderBean>(this, orderList, R.layout.item_sevice_fill_add_list) {
            @Override
            public void convert(ViewHolder holder, AddOrderBean addOrderBean) {
                TextView item_service_fill_tv_title = (TextView) holder.findView(R.id.item_service_fill_tv_title);
                ImageView item_service_fill_img_delete = (ImageView) holder.findView(R.id.item_service_fill_img_delete);

                // Each row reads "name-number", the same form later joined into the submitted
                // list.
                item_service_fill_tv_title.setText(String.format("%s-%s", addOrderBean.getName(), addOrderBean.getOrder_id()));
                // 删除条目
                item_service_fill_img_delete.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Deletion needs a confirm in this dialog.
                        CommDialog commDialog = new CommDialog(SpecialServiceFillInActivity.this);
                        commDialog.setTitleText("快递信息");
                        commDialog.setContent("是否删除当前快递信息？");
                        commDialog.show();
                        commDialog.setListener(() -> {
                            // 删除条目
                            orderList.remove(holder.getPosition());
                            notifyDataSetChanged();
                            //服务价格
                            if (serviceFillInInfo.getService_charge_list() != null && serviceFillInInfo.getService_charge_list().size() > 0) {
                                double charge1 = Double.parseDouble(serviceFillInInfo.getService_charge_list().get(selectedServiceIndex).getService_charge()) * orderList.size();

                                mGoDownOrderTvServicePrice.setText(StringUtils.formatDecimal(String.valueOf(charge1), "0.00"));
                            }
                            // Runs after the price view changes, so the total reflects the new
                            // count.
                            updateTotalPrice("", "");

                        });
                    }
                });
            }
        };
        // Attached once; later changes only notify this adapter.
        mSpecialServiceFillList.setAdapter(orderListAdapter);
    }

    //可选的服务时间
    private void initServiceTimeList() {
        // Rebuilt from scratch on each call; the time dialog reads this list.
        timeSlotList = new ArrayList<>();
        long stamp = 0;
        long stamp1 = 0;
        // Parses the fixed start text below with this pattern and the Chinese locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:ss", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse("2017-01-26 8:00"));
            stamp1 = calendar.getTimeInMillis();
            // Both counters start from the same parsed instant and move together; if parsing fails
            // they stay 0.
            stamp = stamp1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 21; i++) {
            SelectTimerBean st = new SelectTimerBean();
            // Takes the first ten digits of the millisecond value, which is the seconds count for
            // a 13-digit value; "1234567890123" becomes "1234567890" before formatting.
            st.setTimer(StringUtils.formatTimestamp(String.valueOf(stamp).substring(0, 10)));
            st.setStamp(stamp1);
            // 1000 × 1800 ms is 30 minutes, so the 21 slots cover ten hours from the start, with
            // the last slot 600 minutes after the first.
            stamp += 1000 * 1800L;
            stamp1 += 1000 * 1800L;
            timeSlotList.add(st);
        }
    }


    // 初始化第一次 服务，价格
    private void requestServiceFee() {
        // 请求网络
        presenter.loadFillIn(RequestBuilder.build(this, "19991", null));
    }


    /***
     * 初始化标签容器
     */
    private void initTagFlow() {
        // initData calls this before requesting fees, because showFillInInfo appends the courier
        // names into this list and notifies tagAdapter.
        logisticsList = new ArrayList<>();


        tagAdapter = new TagAdapter<String>(logisticsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own view, styled by whether its position is
                // selectedTagIndex.
                View view = getLayoutInflater().inflate(R.layout.view_floaw_tv, null, false);
                TextView tv = (TextView) view.findViewById(R.id.view_flow_tv_cc);
                tv.setText(s);
                // Only the tag at selectedTagIndex gets the filled background and white text; the
                // rest are gray.
                if (selectedTagIndex == position) {
                    tv.setBackgroundResource(R.drawable.login_shape_tv);
                    tv.setTextColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.white));

                } else {
                    tv.setBackgroundResource(R.drawable.shape_tv_gray);
                    tv.setTextColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.login_tv_gray_black));
                }

                return view;
            }
        };

        mSpecialServiceFillTagFlow.setAdapter(tagAdapter);
        // 标签的点击事件
        mSpecialServiceFillTagFlow.setOnTagClickListener((view, position, parent) -> {

            // The index picks the courier name when a number is added; the notify redraws the tags
            // so the highlight moves.
            selectedTagIndex = position;

            tagAdapter.notifyDataChanged();
            return false;
        });
        // 标签容器 选择的监听
        mSpecialServiceFillTagFlow.setOnSelectListener(selectPosSet -> {
        });
    }

    // 服务项(第一次初始化)
    private void initServiceGrid() {
        // Eight entries, one per name, all starting with the normal icon; the selected look is
        // applied in convert instead.
        serviceTypeList = new ArrayList<>();
        // 初始化服务项 默认是取快递
        for (int i = 0, l = serviceIconNormal.length; i < l; i++) {
            HomePageBean homePageBean = new HomePageBean();
            homePageBean.setTitle(serviceNames[i]);
            homePageBean.setImgUrl(serviceIconNormal[i]);
            serviceTypeList.add(homePageBean);
        }
        // 适配器
        serviceTypeAdapter = new CommonAdapter<HomePageBean>(this, serviceTypeList, R.layout.item_special_service_fill_grid) {

            @Override
            public void convert(ViewHolder viewHolder, HomePageBean item) {
                ImageView item_special_service_fill_img = (ImageView) viewHolder.findView(R.id.item_special_service_fill_img);
                TextView item_special_service_fill_tv_title = (TextView) viewHolder.findView(R.id.item_special_service_fill_tv);

                // The selected cell shows the icon from serviceIconSelected, while other cells
                // show the normal icon stored on the item.
                if (viewHolder.getPosition() == selectedServiceIndex) { // 选中的服务项
                    item_special_service_fill_img.setImageResource(serviceIconSelected[viewHolder.getPosition()]);
                    item_special_service_fill_tv_title.setBackgroundResource(R.drawable.login_shape_tv);
                    item_special_service_fill_tv_title.setTextColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.white));

                } else {
                    item_special_service_fill_tv_title.setTextColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.login_tv_gray_black));
                    item_special_service_fill_img.setImageResource(item.getImgUrl());
                    item_special_service_fill_tv_title.setBackgroundColor(ContextCompat.getColor(SpecialServiceFillInActivity.this, R.color.white));

                }
                item_special_service_fill_tv_title.setText(item.getTitle());
            }
        };

        mSpecialServiceFillGrid.setAdapter(serviceTypeAdapter);

        // 选择点击事件
        mSpecialServiceFillGrid.setOnItemClickListener((parent, toView, position, id) -> {
            // Until fee data has arrived, a tap asks for it again and leaves the selection
            // unchanged.
            if (serviceFillInInfo == null) {
                requestServiceFee();
                return;
            }
            // 从新设置费用
            if (serviceFillInInfo.getService_charge_list() != null && serviceFillInInfo.getService_charge_list().size() > 0) {
                // Shows the single charge from the list entry at the grid position. The list uses
                // the same 0 to 7 order as serviceNames. For 取快递 with couriers added, the unit
                // is multiplied by their count.
                if (position == 0 && orderList.size() > 0) {
                    double charge1 = Double.parseDouble(serviceFillInInfo.getService_charge_list().get(position).getService_charge()) * orderList.size();
                    mGoDownOrderTvServicePrice.setText(StringUtils.formatDecimal(String.valueOf(charge1), "0.00"));
                } else {
                    // Other positions show the charge string as received, without formatting, so
                    // "5" stays "5".
                    mGoDownOrderTvServicePrice.setText(serviceFillInInfo.getService_charge_list().get(position).getService_charge());
                }
            }
            // Set before the switch clears the flash fee, so the watcher fired by setText("")
            // already sees the new index.
            selectedServiceIndex = position;
            // Redraws the grid so convert moves the highlight to the new position.
            serviceTypeAdapter.notifyDataSetChanged();
            // Each case sets only the views it names; any view it leaves out keeps the state an
            // earlier selection gave it.
            switch (position) {
                case 0:
                    // 取快递
                    mGoDownOrderEdXf.setText("");
                    //取快递备注
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.VISIBLE);
                    mSpecialServiceFillList.setVisibility(View.VISIBLE);
                    special_service_fill_lr_add.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.GONE);
                    go_down_order_lr_address_all.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrYg.setVisibility(View.GONE);
                    mSpecialServiceFillTvZy.setVisibility(View.VISIBLE);
                    mSpecialServiceFillTvZy.setText("注: 可以帮忙取多个快递");
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    special_service_ed_remarks.setHint("贵重物品请轻拿轻放");

                    // Courier entries and the delivery address are kept, so switching back to 取快递
                    // keeps what was already added.
                    updateTotalPrice("", "");
                    break;
                case 1:
                    // 代缴
                    mGoDownOrderEdXf.setText("");
                    //代缴备注
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    special_service_fill_lr_pay.setVisibility(View.VISIBLE);
                    special_service_fill_lr_contacts.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrTimer.setVisibility(View.GONE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXq.setVisibility(View.GONE);
                    go_down_order_lr_address_all.setVisibility(View.GONE);
                    mSpecialServiceFillTvZy.setVisibility(View.GONE);
                    mSpecialServiceFillEdName.setHint("请输入联系人姓名");
                    special_service_fill_tv_name.setText("联系人");
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    special_service_ed_remarks.setHint("如：校园卡、电话卡、流量");

                    // Keeps any typed pay amount in the total for 代缴服务.
                    updateTotalPrice("", special_service_fill_ed_pay_price.getText().toString());
                    break;
                case 2:
                    // 专人取送
                    //专人取送备注
                    mGoDownOrderEdXf.setText("");
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.VISIBLE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    go_down_order_lr_address_all.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrYg.setVisibility(View.GONE);
                    mSpecialServiceFillTvZy.setVisibility(View.GONE);
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    special_service_ed_remarks.setHint("请尽快服务");

                    updateTotalPrice("", "");
                    break;
                case 3:
                    // 课程服务
                    mGoDownOrderEdXf.setText("");
                    special_service_lr_remarks.setVisibility(View.GONE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_fill_lr_pay.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    special_service_fill_lr_contacts.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrTimer.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXq.setVisibility(View.VISIBLE);
                    go_down_order_lr_address_all.setVisibility(View.GONE);
                    mSpecialServiceFillLrYg.setVisibility(View.GONE);
                    mSpecialServiceFillTvZy.setVisibility(View.VISIBLE);
                    mSpecialServiceFillTvZy.setText("注: 下单之后服务专员将会与您确认，请注意接听。感谢支持！");
                    mSpecialServiceFillEdName.setHint("请详细填写姓名、学号");
                    special_service_fill_tv_name.setText("联系人/学号");
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    mSpecialServiceFillEdXq.setHint("请详细填写服务地址、科目");

                    updateTotalPrice("", "");
                    break;
                case 4:
                    // 最后100米
                    mGoDownOrderEdXf.setText("");
                    //最后100米备注
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    go_down_order_lr_address_all.setVisibility(View.VISIBLE);
                    mSpecialServiceFillTvZy.setVisibility(View.VISIBLE);
                    mSpecialServiceFillTvZy.setText("注: 最后100米服务范围为公寓楼下到寝室的服务");
                    mViewLiner10dp.setVisibility(View.GONE);
                    mSpecialServiceFillLrYg.setVisibility(View.GONE);
                    special_service_ed_remarks.setHint("餐费未支付请先垫付");

                    updateTotalPrice("", "");
                    break;
                case 5:
                    //打印资料
                    mGoDownOrderEdXf.setText("");
                    // The estimate resets to the placeholder, so the total below counts no
                    // estimate until a new one is chosen.
                    mSpecialServiceFillTvYg.setText("预估商品费");
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    go_down_order_lr_address_all.setVisibility(View.VISIBLE);
                    mSpecialServiceFillTvZy.setVisibility(View.GONE);
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrYg.setVisibility(View.VISIBLE);
                    special_service_ed_remarks.setHint("请填写资料发送方式");

                    updateTotalPrice(mSpecialServiceFillTvYg.getText().toString().equals("预估商品费") ? "" : mSpecialServiceFillTvYg.getText().toString(), "");
                    break;
                case 6:
                    // 多任务
                    mGoDownOrderEdXf.setText("");
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    view_xq_liner10dp.setVisibility(View.VISIBLE);
                    special_service_fill_lr_pay.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    special_service_fill_lr_contacts.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrTimer.setVisibility(View.GONE);
                    mSpecialServiceFillLrXq.setVisibility(View.VISIBLE);
                    go_down_order_lr_address_all.setVisibility(View.GONE);
                    mSpecialServiceFillLrYg.setVisibility(View.GONE);
                    mSpecialServiceFillTvZy.setVisibility(View.GONE);
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    mSpecialServiceFillEdName.setHint("请输入联系人姓名");
                    special_service_fill_tv_name.setText("联系人");
                    special_service_ed_remarks.setHint("请主动联系我核对服务需求");
                    mSpecialServiceFillEdXq.setHint("请填写详细服务需求，服务人员接到订单之后可能与您电话确认订单请注意接听。");

                    updateTotalPrice("", "");
                    break;
                case 7:
                    // 其他
                    mGoDownOrderEdXf.setText("");
                    special_service_fill_lr_pay.setVisibility(View.GONE);
                    special_service_fill_lr_contacts.setVisibility(View.GONE);
                    //其他备注
                    special_service_lr_remarks.setVisibility(View.VISIBLE);
                    special_service_lr_qu_address_all.setVisibility(View.GONE);
                    mSpecialServiceFillLrXqAll.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrXq.setVisibility(View.VISIBLE);
                    view_xq_liner10dp.setVisibility(View.GONE);
                    special_service_tv_qu_address_name.setVisibility(View.GONE);
                    special_service_fill_lr_flow.setVisibility(View.GONE);
                    mSpecialServiceFillList.setVisibility(View.GONE);
                    special_service_fill_lr_add.setVisibility(View.GONE);
                    go_down_order_lr_address_all.setVisibility(View.VISIBLE);
                    mSpecialServiceFillTvZy.setVisibility(View.GONE);
                    mViewLiner10dp.setVisibility(View.VISIBLE);
                    mSpecialServiceFillLrYg.setVisibility(View.VISIBLE);
                    // Same reset as position 5, so the total that follows leaves out the estimate.
                    mSpecialServiceFillTvYg.setText("预估商品费");
                    special_service_ed_remarks.setHint("请主动联系我核对服务需求");
                    mSpecialServiceFillEdXq.setHint("请填写详细服务需求，服务人员接到订单之后可能与您电话确认订单请注意接听。");

                    updateTotalPrice(mSpecialServiceFillTvYg.getText().toString().equals("预估商品费") ? "" : mSpecialServiceFillTvYg.getText().toString(), "");
                    break;
            }
        });
    }

    @Override
    public void showPayParams(GoDownOrderPayBean bean) {
        // payType is the dialog index set in showCommitResult: 1 for balance, 2 for WeChat and 3
        // for Alipay.
        switch (payType) {
            case 1://余额支付
                ToastUtils.show(this, "支付成功");
                // Balance payment has no client step, so the result alone counts as success.
                finish();
                exitAnimation();
                break;
            case 2: // 微信支付
                String appId = bean.getAppid();
                String partnerId = bean.getPartnerid();
                String token = bean.getPrepayid();
                String nonceStr = bean.getNoncestr();
                String timeStamp = bean.getTimestamp();
                String sign = bean.getSign();
                bean.getOrder_id();
                String extData = bean.getPackageX();
                // The API is created without an app id and registered with the id from the
                // response before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                // Without the WeChat app only a toast is shown, and the order stays unpaid.
                if (api != null && api.isWXAppInstalled()) {
                    api.registerApp(appId);
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = token;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.packageValue = extData;
                    request.sign = sign;
                    // The WeChat result is not handled in this method.
                    api.sendReq(request);
                } else {
                    ToastUtils.show(this, "请先安装微信客户端");
                }
                break;
            case 3: // 支付宝
                final String payInfo = bean.getPay_info();
                if (!StringUtils.isEmpty(payInfo)) {
                    // payV2 blocks until the payment screen returns, so it runs off the main
                    // thread and posts its result map to paymentHandler.
                    new Thread(() -> {
                        PayTask alipay = new PayTask(SpecialServiceFillInActivity.this);
                        //执行支付宝支付的请求
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        // what is 0, but handleMessage reads only obj.
                        paymentHandler.sendMessage(msg);
                    }).start();
                }
                // An empty pay_info starts nothing and shows no message.
                break;
        }
    }

    @Override
    public void showFillInInfo(SpecialServiceFillInBean bean) {
        // Stored even when null; the grid click then keeps asking for fees again.
        serviceFillInInfo = bean;
        if (serviceFillInInfo != null) {
            if (serviceFillInInfo.getLogistics_list() != null && serviceFillInInfo.getLogistics_list().size() > 0) {
                // Shows entry 0's charge, the charge for 取快递, because the form opens on that
                // service.
                String charge = serviceFillInInfo.getService_charge_list().get(0).getService_charge();
                mGoDownOrderTvServicePrice.setText(charge);
                // Appends the courier names into the list the tag adapter wraps, then redraws the
                // tags.
                logisticsList.addAll(serviceFillInInfo.getLogistics_list());
                tagAdapter.notifyDataChanged();
            }
            // 刷新界面
            if (serviceFillInInfo.getService_charge_list() != null && serviceFillInInfo.getService_charge_list().size() > 0) {
                // Redraws the grid once the charge list has entries.
                serviceTypeAdapter.notifyDataSetChanged();
            }
            // Runs after the price view is set, so the first total includes the service price.
            updateTotalPrice("", "");
            // 收货地址
            if (bean.getAddress() != null) {
                // A default address counts only when it has an id; that id becomes
                // deliveryAddressId, so submission works without opening the picker.
                if (!StringUtils.isEmpty(bean.getAddress().getId())) {
                    String province = bean.getAddress().getProvince();
                    String city = bean.getAddress().getCity();
                    String area = bean.getAddress().getArea();
                    String address = bean.getAddress().getAddress();
                    String phoneNum = bean.getAddress().getShperson() + "　　" + bean.getAddress().getMobile();
                    deliveryAddressId = bean.getAddress().getId();
                    String address_area = String.format("%s%s%s%s", province, city, area, address);
                    go_down_order_tv_address_name.setText(address_area);
                    go_down_order_tv_address_name_phone.setText(phoneNum);
                    go_down_order_lr_address.setVisibility(View.VISIBLE);
                    go_down_order_lr_address_null.setVisibility(View.GONE);
                } else {
                    // No default address leaves deliveryAddressId unset and shows the empty
                    // placeholder.
                    go_down_order_lr_address.setVisibility(View.GONE);
                    go_down_order_lr_address_null.setVisibility(View.VISIBLE);
                }
            } else {
                go_down_order_lr_address.setVisibility(View.GONE);
                go_down_order_lr_address_null.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCommitResult(SpecialServiceFillInCommitBean bean) {
        ToastUtils.show(this, "订单已提交");
        // 选择支付方式
        String chargesDialogTotal = mSpecialServiceFillTvSumPrice.getText().toString();
        PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(SpecialServiceFillInActivity.this, chargesDialogTotal);
        paymentMethodDialog.setListener((index, pwd) -> {
            // Set before the request so showPayParams branches on the method the user chose.
            payType = index;
            switch (index) {
                case 1:
                    // Dialog index 1 sends zftype "3", index 2 sends "1" and index 3 sends "2",
                    // each with the new order's oid and any password entered.
                    requestPayment("3", chargesDialogTotal, bean.getOid(), pwd);
                    break;
                case 2:
                    requestPayment("1", chargesDialogTotal, bean.getOid(), pwd);
                    break;
                case 3:
                    requestPayment("2", chargesDialogTotal, bean.getOid(), pwd);
                    break;
            }
        });
        paymentMethodDialog.show();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoading(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void showTip(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    /***
     * 更新总价钱
     */
    private void updateTotalPrice(String charge_red, String charge_post) {
        // Service price and flash fee come from the views, so callers must update the price view
        // first. Callers pass the estimate as charge_red and the pay amount as charge_post.
        String charge = mGoDownOrderTvServicePrice.getText().toString();
        String serviceChargeS = mGoDownOrderEdXf.getText().toString();
        double serviceCharge;
        // The placeholder text or an empty estimate counts as 0.
        double yg = StringUtils.isEmpty(charge_red) || charge_red.equals("预估商品费") ? 0 : Double.parseDouble(charge_red);
        double cdsz = StringUtils.parseAmount(charge_post);
        // An empty price, before fees arrive, counts as 0.
        serviceCharge = StringUtils.isEmpty(charge) ? 0 : Double.parseDouble(charge);
        double serviceChargeSS = StringUtils.parseAmount(serviceChargeS);
        // Adds the estimate, the pay-on-behalf amount, the service price and the flash fee, each
        // counted as 0 when empty. For example, 5.00 service + 2 flash fee + 100 pay amount =
        // 107.00. A typed amount that is no number, such as a lone ".", counts as 0 too.
        double total = yg + cdsz + serviceCharge + serviceChargeSS;
        //保留小数点后两位
        mSpecialServiceFillTvSumPrice.setText(StringUtils.formatDecimal(String.valueOf(total), "0.00"));

    }

    /*************** 支付宝 *****************/
    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        // Created in a field initializer while the activity is built, so messages are handled on
        // the main thread, where toasts and finish are called.
        @Override
        public void handleMessage(Message msg) {
            // obj is the map returned by payV2 on the worker thread.
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = result.getResultStatus();
            // Only status "9000" finishes the activity; "6001" and any other status just show a
            // toast and leave the form open.
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(SpecialServiceFillInActivity.this, "支付成功");
                finish();
                exitAnimation();
            } else if ("6001".equals(resultStatus)) {
                ToastUtils.show(SpecialServiceFillInActivity.this, "支付取消");
            } else {
                ToastUtils.show(SpecialServiceFillInActivity.this, "支付失败");
            }
        }
    };

    /***************EventBus*****************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime so onLoginEvent can finish the screen after payment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /***
     * 支付完成回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        // Only code 4 is acted on; any other code is ignored.
        switch (event.getCode()) {
            case 4:
                ToastUtils.show(this, "支付成功");
                finish();
                exitAnimation();
                break;
        }
    }

}
