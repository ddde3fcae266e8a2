/*
 * Order screen for a ride-along service request: it loads the default address and the priced
 * service types, lets the user pick a type, enter a tip and goods details, then submits the order
 * and pays for it. Requests go through the presenter, and their results come back through the view
 * callbacks, which fill the address block, the type tags and the price fields. The shown total is
 * the selected type's charge plus the tip, and that same text is later sent as the amount to pay.
 * Submission passes through a charges dialog and then a payment-method dialog. payType records the
 * chosen method so showOrderPaid can branch on it, and each success path closes the screen.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.mine.SelectReceivingAddressActivity;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;
import com.torvelio.ournewcampus.mine.bean.ServiceTypeBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;
import com.torvelio.ournewcampus.widgets.dialog.ChargesDialog;
import com.torvelio.ournewcampus.widgets.dialog.ForecastDialog;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmoothServiceActivity extends BaseActivity<IdleGoodsPresenter> implements IdleGoodsView {
    @BindView(R.id.go_down_order_lr_top)
    LinearLayout go_down_order_lr_top;
    @BindView(R.id.go_down_order_lr_address_null)
    LinearLayout go_down_order_lr_address_null;
    @BindView(R.id.go_down_order_tv_xy)
    TextView go_down_order_tv_xy;
    @BindView(R.id.go_down_order_tv_sum_price)
    TextView go_down_order_tv_sum_price;
    @BindView(R.id.go_down_order_cb_xy)
    CheckBox go_down_order_cb_xy;
    @BindView(R.id.go_down_order_tv_summit)
    TextView go_down_order_tv_summit;
    @BindView(R.id.go_down_order_tag_flow)
    TagFlowLayout go_down_order_tag_flow;
    @BindView(R.id.go_down_order_ed_xf)
    EditText mGoDownOrderEdXf;
    @BindView(R.id.go_down_order_ed_commodity)
    EditText mGoDownOrderEdCommodity;
    @BindView(R.id.go_down_order_tv_address_name)
    TextView mGoDownOrderTvAddressName;
    @BindView(R.id.go_down_order_tv_address_name_phone)
    TextView mGoDownOrderTvAddressNamePhone;
    @BindView(R.id.go_down_order_lr_address)
    LinearLayout mGoDownOrderLrAddress;
    @BindView(R.id.go_down_order_tv_fd)
    TextView mGoDownOrderTvFd;
    @BindView(R.id.go_down_order_tv_service_price)
    TextView mGoDownOrderTvServicePrice;
    @BindView(R.id.go_down_order_lr_bottom)
    LinearLayout mGoDownOrderLrBottom;
    @BindView(R.id.go_down_order_lr_fd)
    LinearLayout mGoDownOrderLrFd;
    /**
     * Method picked in the payment dialog (1 balance, 2 WeChat, 3 Alipay, per the dialog's
     * comments); it is set before payOrder is sent and read when showOrderPaid arrives.
     */
    private int payType;
    /**
     * Id of the chosen delivery address; null or empty means none, which blocks submission and
     * shows the empty-address block.
     */
    private String addressId;
    /**
     * Id of the selected service type, first taken from the first loaded entry; submission is
     * refused while it is empty.
     */
    private String serviceTypeId;
    /**
     * Filled from showServiceMoney; tag positions index directly into this list.
     */
    private List<ServiceTypeBean> serviceTypes = new ArrayList<>();
    /**
     * Position of the highlighted tag; it starts at 0, so the first loaded type is both
     * highlighted and selected by default.
     */
    private int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.act_go_down_order;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData, which issues requests through it.
        presenter = new IdleGoodsPresenter(this);
    }

    @Override
    public void initData() {
        go_down_order_tv_xy.setText("《顺路服务协议》");
        initToolbar("顺路服务");
        go_down_order_tag_flow.setVisibility(View.VISIBLE);

        // Both requests start together; their answers arrive in showDefaultAddress and
        // showServiceMoney, or in showAddressError and showServiceMoneyError.
        presenter.fetchDefaultAddress(RequestBuilder.build(this, "10014", null));
        presenter.fetchServiceMoney(RequestBuilder.build(this, "19996", null));

        // Recomputes the total after every edit of the tip field, including clearing it, which
        // then counts as a zero tip.
        mGoDownOrderEdXf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalPrice();
            }
        });

        go_down_order_tv_xy.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                SimpleWebActivity.start(SmoothServiceActivity.this, "1", "顺路服务协议");
            }
        });
    }

    /**
     * Handles the address row, the forecast row and the submit button.
     */
    @OnClick({R.id.go_down_order_lr_address_all, R.id.go_down_order_lr_fd, R.id.go_down_order_tv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_down_order_lr_address_all:
                // Request code 100 is matched in onActivityResult to read the picked address.
                openActivityForResult(SelectReceivingAddressActivity.class, 100);
                break;
            case R.id.go_down_order_lr_fd:
                ForecastDialog forecastDialog = new ForecastDialog(this);
                // The chosen forecast text replaces the placeholder and takes the normal text
                // color; submit reads this text back later.
                forecastDialog.setListener((value) -> {
                    mGoDownOrderTvFd.setText(value);
                    mGoDownOrderTvFd.setTextColor(ContextCompat.getColor(this, R.color.login_tv_gray_black));
                });
                forecastDialog.show();
                break;
            case R.id.go_down_order_tv_summit:
                //提交订单
                String estimate = mGoDownOrderTvFd.getText().toString();
                String service_price = mGoDownOrderTvServicePrice.getText().toString();
                String xf = mGoDownOrderEdXf.getText().toString();
                String commodity_fee = mGoDownOrderEdCommodity.getText().toString();

                // Checks run in this order and stop at the first failure, each with its own toast;
                // the tip and goods fields may stay empty.
                if (StringUtils.isEmpty(serviceTypeId)) {
                    ToastUtils.showToast(this, "服务类型不能为空");
                    return;
                }
                if (StringUtils.isEmpty(addressId)) {
                    ToastUtils.showToast(this, "地址不能为空");
                    return;
                }
                if (StringUtils.isEmpty(service_price)) {
                    ToastUtils.showToast(this, "服务费用不能为空");
                    return;
                }

                if (!go_down_order_cb_xy.isChecked()) {
                    ToastUtils.showToast(this, "请同意协议");
                    return;
                }

                String sums = go_down_order_tv_sum_price.getText().toString();
                // The dialog receives the shown total, the service charge and the tip, with an
                // empty tip shown as 0.00.
                ChargesDialog chargesDialog = new ChargesDialog(this,sums,service_price,StringUtils.isEmpty(xf)?"0.00":xf,"");
                chargesDialog.setListener(() -> {
                    // The arguments map as follows: is_accept 1, the goods text as memos, the
                    // forecast text as commodity_fee, the service charge as fee, the tip, type 2,
                    // then the address and the service type. If the forecast row still shows its
                    // placeholder, an empty string is passed, so no commodity_fee key is sent.
                    submitOrder("1",commodity_fee,estimate.equals("预估商品费")?"":estimate,service_price,xf,"2",addressId,serviceTypeId);
                });
                chargesDialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Builds the request map from non-empty values only, so an empty tip or goods text sends no
     * key at all. The answer comes back in showOrderCommitted or showCommitError.
     */
    private void submitOrder(String isAccept,String memos,String commodityFee,String fee,String tip,String type,String addrId,String serviceType) {
        Map<String, String> params = new HashMap<String, String>();
        if (!StringUtils.isEmpty(isAccept)) {
            params.put("is_accept",isAccept);
        }
        if (!StringUtils.isEmpty(memos)) {
            params.put("memos",memos);
        }
        if (!StringUtils.isEmpty(commodityFee)) {
            params.put("commodity_fee",commodityFee);
        }
        if (!StringUtils.isEmpty(fee)) {
            params.put("fee",fee);
        }
        if (!StringUtils.isEmpty(tip)) {
            params.put("tip",tip);
        }
        if (!StringUtils.isEmpty(type)) {
            params.put("type",type);
        }
        if (!StringUtils.isEmpty(addrId)) {
            params.put("addr_id",addrId);
        }
        if (!StringUtils.isEmpty(serviceType)) {
            params.put("service_type",serviceType);
        }
        presenter.commitOrder(RequestBuilder.build(this, "10019", new AtomicReference<>(params)));
    }

    @Override
    public void showDefaultAddress(InfoAddressMessage infoAddress) {
        StringBuilder phone = new StringBuilder();
        phone.append(infoAddress.getAddress().getShperson())
                .append("        ")
                .append(infoAddress.getAddress().getMobile());

        StringBuilder address = new StringBuilder();
        address.append(infoAddress.getAddress().getProvince())
                .append(infoAddress.getAddress().getCity())
                .append(infoAddress.getAddress().getArea())
                .append(infoAddress.getAddress().getAddress());
        mGoDownOrderTvAddressName.setText(address.toString());

        mGoDownOrderTvAddressNamePhone.setText(phone.toString());
        addressId = infoAddress.getAddress().getId();
        if (StringUtils.isEmpty(addressId)) {
            mGoDownOrderLrAddress.setVisibility(View.GONE);
            go_down_order_lr_address_null.setVisibility(View.VISIBLE);
        } else {
            mGoDownOrderLrAddress.setVisibility(View.VISIBLE);
            go_down_order_lr_address_null.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderCommitted(GoDownOrderCommitBean infoSubmit) {
        ToastUtils.showToast(this, "发布成功");
        //打开支付界面
        String pay = go_down_order_tv_sum_price.getText().toString();
        PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(this, pay);
        // The dialog choice maps to zftype as 1 to 3, 2 to 1 and 3 to 2. For example, choosing 3
        // calls payOrder with zftype 2 and the new order's oid. payOrder leaves out the password
        // when it is empty.
        paymentMethodDialog.setListener((type, payPsw) -> {
            payType = type;
            switch (type) {
                case 1:
                    //余额支付
                    payOrder("3",pay,infoSubmit.getOid(),payPsw);
                    break;
                case 2:
                    //微信
                    payOrder("1",pay,infoSubmit.getOid(),payPsw);
                    break;
                case 3:
                    //支付宝
                    payOrder("2",pay,infoSubmit.getOid(),payPsw);
                    break;
            }
        });
        paymentMethodDialog.show();
    }

    /**
     * type is always 1 here. The response arrives in showOrderPaid, which branches on the payType
     * stored just before this call.
     */
    private void payOrder(String zfType, String total, String oid, String payPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type","1");
        params.put("zftype",zfType);//类型
        params.put("total",total);
        params.put("oid",oid);
        if (!StringUtils.isEmpty(payPwd)) {
            params.put("pay_pwd",payPwd);
        }
        presenter.payOrder(RequestBuilder.build(this,"10009",new AtomicReference<>(params)));
    }

    /**
     * Created with the activity on the main thread, so results posted from the Alipay worker
     * thread are handled where toasts and finish may run. Status 9000 closes the screen, 6001 only
     * shows a cancel toast, and any other status shows a failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showToast(SmoothServiceActivity.this, "支付成功");
                finish();
                exitAnimation();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.showToast(SmoothServiceActivity.this, "支付取消");
            } else {
                ToastUtils.showToast(SmoothServiceActivity.this, "支付失败");
            }
        }
    };

    @Override
    public void showOrderPaid(GoDownOrderPayBean payBean) {
        switch (payType) {
            case 1:
                ToastUtils.showToast(SmoothServiceActivity.this, "支付成功");
                finish();
                exitAnimation();
                break;
            case 2:
                String appid = payBean.getAppid();
                String partnerid = payBean.getPartnerid();
                String prepayid = payBean.getPrepayid();
                String noncestr = payBean.getNoncestr();
                String timestamp = payBean.getTimestamp();
                String sign = payBean.getSign();
                String id = payBean.getOrder_id();
                String packages = payBean.getPackageX();
                //微信支付
                IWXAPI api = WXAPIFactory.createWXAPI(SmoothServiceActivity.this, null);
                if (api != null && api.isWXAppInstalled()) {
                    //已安装
                    //注册应用
                    api.registerApp(appid);
                    //唤起微信支付页面
                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.packageValue = packages;
                    req.sign = sign;
                    api.sendReq(req);
                } else {
                    ToastUtils.showToast(SmoothServiceActivity.this, "请先安装微信客户端");
                }
                break;
            case 3:
                // An empty pay_info skips the Alipay step without any message.
                String pay_str = payBean.getPay_info();
                if (!StringUtils.isEmpty(pay_str)) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                    // posts its result map to payHandler.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(SmoothServiceActivity.this);
                        Map<String, String> result = alipay.payV2(pay_str, true);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
        }
    }

    /**
     * Left empty; this screen does not use the idle-item callbacks.
     */
    @Override
    public void showIdleInfo(IdleInfoBean idleInfoBean) {

    }

    @Override
    public void showIdleModified(ModifyIdleBean modityBean) {

    }

    @Override
    public void showServiceMoney(ServiceMoneyBean bean) {
        // Requires at least one entry: the first type's charge becomes both the service price and
        // the starting total, matching selectedIndex 0.
        mGoDownOrderTvServicePrice.setText(bean.getService_list().get(0).getService_charge());
        go_down_order_tv_sum_price.setText(bean.getService_list().get(0).getService_charge());
        serviceTypes.addAll(bean.getService_list());
        serviceTypeId = serviceTypes.get(0).getId();
        initServiceTypeTags();
    }

    /**
     * Reads the service price text and the tip text each time; an empty service price counts as 0,
     * and the result overwrites the total text.
     */
    private void updateTotalPrice() {
        // Example: service charge 5.00 plus tip 2.5 gives 7.5, formatted with the "0.00" pattern.
        // A non-numeric tip, such as a lone ".", counts as zero.
        Double sum = 0.0;
        double price = 0.0;
        double xf = 0.0;
        String service_price = mGoDownOrderTvServicePrice.getText().toString();
        String xf_str = mGoDownOrderEdXf.getText().toString();
        if (!StringUtils.isEmpty(service_price)) {
            // The service price text always comes from a server charge, so it is parsed directly,
            // while the user-typed tip goes through parseAmount.
            price = Double.parseDouble(service_price);
        }
        if (!StringUtils.isEmpty(xf_str)) {
            xf = StringUtils.parseAmount(xf_str);
        }
        sum = price + xf;
        go_down_order_tv_sum_price.setText(StringUtils.formatMoney(String.valueOf(sum), "0.00"));
    }

    /**
     * Shows one tag per service type. The tag at selectedIndex gets the filled background and
     * white text, and all others get the gray style; notifyDataChanged redraws them after each
     * click.
     */
    private void initServiceTypeTags() {
        TagAdapter<ServiceTypeBean> tagAdapter = new TagAdapter<ServiceTypeBean>(serviceTypes) {
            @Override
            public View getView(FlowLayout parent, int position, ServiceTypeBean s) {
                View inflate = getLayoutInflater().inflate(R.layout.view_floaw_tv, null, false);

                TextView tv_stack_wx = inflate.findViewById(R.id.view_flow_tv_cc);
                tv_stack_wx.setText(s.getName());

                if (selectedIndex == position) {
                    tv_stack_wx.setBackgroundResource(R.drawable.login_shape_tv);
                    tv_stack_wx.setTextColor(ContextCompat.getColor(SmoothServiceActivity.this, R.color.white));
                } else {
                    tv_stack_wx.setBackgroundResource(R.drawable.shape_tv_gray);
                    tv_stack_wx.setTextColor(ContextCompat.getColor(SmoothServiceActivity.this, R.color.login_tv_gray_black));
                }
                return inflate;
            }
        };
        go_down_order_tag_flow.setAdapter(tagAdapter);
        go_down_order_tag_flow.setOnTagClickListener((view, position, parent) -> {
            // Records the clicked position and redraws the tags so the highlight moves to it.
            selectedIndex = position;
            tagAdapter.notifyDataChanged();
            return false;
        });

        go_down_order_tag_flow.setOnSelectListener((selectPosSet) -> {
            // Reads selectedIndex as set by the click listener, not the reported selection set. It
            // then updates the type id, the service price and the total; for example, a type
            // charging 8.00 with a tip of 2 shows 10.00.
            serviceTypeId = serviceTypes.get(selectedIndex).getId();
            mGoDownOrderTvServicePrice.setText(serviceTypes.get(selectedIndex).getService_charge());
            updateTotalPrice();
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public void showMessage(String pwd) {
        promptDialog.show(pwd,false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showUploadSuccess(String msg) {
        ToastUtils.showToast(this, "发布成功");
        finish();
    }

    @Override
    public void showUploadError(String errMessage) {
        ToastUtils.showToast(this, "发布失败");
    }

    @Override
    public void showQueryStatusSuccess(String msg) {

    }

    @Override
    public void showQueryStatusError(String errMessage) {

    }

    @Override
    public void showCommitError(String msg) {

    }

    @Override
    public void showModifyError(String msg) {

    }

    @Override
    public void showIdleInfoError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showAddressError(String msg) {
        if (StringUtils.isEmpty(addressId)) {
            mGoDownOrderLrAddress.setVisibility(View.GONE);
            go_down_order_lr_address_null.setVisibility(View.VISIBLE);
        } else {
            mGoDownOrderLrAddress.setVisibility(View.VISIBLE);
            go_down_order_lr_address_null.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showServiceMoneyError(String msg) {
        // Shows a fixed failure toast; serviceTypes stays empty, so no tags appear and submission
        // stops at the service type check.
        ToastUtils.showToast(this, "获取失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker with request code 100 is handled; a
        // cancel keeps the current address.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                // When this flag is false, the empty-address block is shown and addressId is
                // cleared.
                if (data.getBooleanExtra("managen_address_kong", false)) {
                    //获取选中的地址
                    AddressInfoBean addressInfoBean = data.getParcelableExtra("managen_address");
                    // If the flag is set but no address is in the extras, nothing changes.
                    if (addressInfoBean != null) {
                        mGoDownOrderLrAddress.setVisibility(View.VISIBLE);
                        go_down_order_lr_address_null.setVisibility(View.GONE);

                        addressId = addressInfoBean.getId();

                        StringBuilder phone = new StringBuilder();
                        phone.append(addressInfoBean.getShperson())
                                .append("　　")
                                .append(addressInfoBean.getMobile());

                        StringBuilder address = new StringBuilder();
                        address.append(addressInfoBean.getProvince())
                                .append(addressInfoBean.getCity())
                                .append(addressInfoBean.getArea())
                                .append(addressInfoBean.getAddress());
                        mGoDownOrderTvAddressName.setText(address.toString());

                        mGoDownOrderTvAddressNamePhone.setText(phone.toString());
                    }
                } else {
                    // Clearing the id makes submit stop at the address check until a new address
                    // is chosen.
                    addressId = null;
                    mGoDownOrderLrAddress.setVisibility(View.GONE);
                    go_down_order_lr_address_null.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation until onDestroy, so events arrive even while another screen
        // covers this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        //支付完成
        switch (event.getCode()) {
            case 4:
                ToastUtils.showToast(SmoothServiceActivity.this, "支付成功");
                finish();
                exitAnimation();
                break;
        }
    }
}
