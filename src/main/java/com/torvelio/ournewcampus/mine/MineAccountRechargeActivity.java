/*
 * Lets the user top up their account balance by WeChat or Alipay. initData wires the confirm
 * button, the two payment rows and checkboxes and the amount field, then asks the presenter for
 * user info; that info comes back through showLoginInfo to show the balance. On confirm,
 * createRechargeOrder sends the amount and payType, and showRechargeResult reads payType again to
 * launch either a WeChat PayReq or an Alipay PayTask on a worker thread. The Alipay result returns
 * to payHandler on the main thread. An AuthEvent with code 4 posted on EventBus closes the screen.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineAccountRechargeBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.widgets.DecimalInputFilter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineAccountRechargeActivity extends BaseActivity<MineAccountPresenter> implements MineAccountView {

    @BindView(R.id.et_mine_account_recharge_price)
    EditText et_mine_account_recharge_price;
    @BindView(R.id.tv_mine_account_recharge_price)
    TextView tv_mine_account_recharge_price;
    @BindView(R.id.ll_mine_account_recharge_apay_wx)
    LinearLayout ll_mine_account_recharge_apay_wx;
    @BindView(R.id.cb_mine_account_recharge_apay_wx)
    CheckBox cb_mine_account_recharge_apay_wx;
    @BindView(R.id.ll_mine_account_recharge_apay_zfb)
    LinearLayout ll_mine_account_recharge_apay_zfb;
    @BindView(R.id.cb_mine_account_recharge_apay_zfb)
    CheckBox cb_mine_account_recharge_apay_zfb;
    @BindView(R.id.tv_mine_account_recharge_qrcz)
    TextView tv_mine_account_recharge_qrcz;

    private LoginManager payHelper;
    /**
     * 1 selects WeChat and 2 selects Alipay. showRechargeResult switches on this value, and
     * selectWeChatPay and selectAlipay keep it in step with the two checkboxes.
     */
    private int payType = 1;
    /**
     * Receives the Alipay result map posted from the worker thread in showRechargeResult. It is
     * built with the no-argument constructor while the activity is constructed, so handleMessage
     * runs on the main thread, where toasts and finish are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by PayTask.payV2, and getResultStatus gives the status
            // string compared below; msg.what is never checked.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(MineAccountRechargeActivity.this, "支付成功");
                // Only a successful payment closes the screen. Cancel (6001) and every other
                // status show a toast and leave the screen open so the user can try again.
                finish();
                exitAnimation();
            } else if ("6001".equals(resultStatus)) {
                ToastUtils.show(MineAccountRechargeActivity.this, "支付取消");
            } else {
                ToastUtils.show(MineAccountRechargeActivity.this, "支付失败");
            }
        }
    };

    /**
     * 充值
     */
    private void createRechargeOrder(String money) {
        // Example: entering 12.5 with Alipay selected sends type=2, zftype=2 and total=12.5 under
        // code 10009. zftype takes the value payType has at the moment of the call, and total is
        // the raw entered text.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("type", "2");
        params.get().put("zftype", String.valueOf(payType));
        params.get().put("total", money);
        // showRechargeResult picks the SDK from payType's value at the time it runs, so it matches
        // the zftype sent here only if the user has not switched method in between.
        presenter.recharge(RequestBuilder.build(this, "10009", params));
    }

    /**
     * 支付宝
     */
    class AlipayClickListener extends DebounceClickListener {

        /**
         * Used only for the Alipay row in initData; the Alipay checkbox and both WeChat views use
         * plain lambdas.
         */
        @Override
        public void onSingleClick(View view) {
            selectAlipay();
        }
    }

    /**
     * 微信
     */
    private void selectWeChatPay() {
        // The two CheckBoxes are independent widgets, so the other one is unchecked by hand to
        // keep exactly one checked and in step with payType.
        payType = 1;
        cb_mine_account_recharge_apay_wx.setChecked(true);
        cb_mine_account_recharge_apay_zfb.setChecked(false);
    }

    /**
     * 支付宝
     */
    private void selectAlipay() {
        // Selects Alipay; it mirrors selectWeChatPay.
        payType = 2;
        cb_mine_account_recharge_apay_wx.setChecked(false);
        cb_mine_account_recharge_apay_zfb.setChecked(true);
    }

    @Override
    public void showLoginInfo(LoginBean successBean) {
        // An empty balance, as judged by StringUtils.isEmpty, is shown as 0.00. A balance of
        // "15.2" gives 账户余额15.2元.
        tv_mine_account_recharge_price.setText(String.format("账户余额%s元", StringUtils.isEmpty(successBean.getInfo().getBalance()) ? "0.00" : successBean.getInfo().getBalance()));
    }

    @Override
    public void showRechargeResult(MineAccountRechargeBean bean) {
        switch (payType) {
            case 1:
                String appId = bean.getAppid();
                String partnerId = bean.getPartnerid();
                String prepayId = bean.getPrepayid();
                String nonceStr = bean.getNoncestr();
                String timeStamp = bean.getTimestamp();
                String sign = bean.getSign();
                bean.getOrder_id();
                String packageValue = bean.getPackageX();
                // The API is created with a null app id; registerApp below supplies the id from
                // the response before sendReq.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                // 将该app注册到微信
                if (msgApi != null && msgApi.isWXAppInstalled()) {
                    msgApi.registerApp(appId);
                    // All seven PayReq fields are copied unchanged from the response bean.
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.packageValue = packageValue;
                    request.sign = sign;
                    msgApi.sendReq(request);
                } else {
                    ToastUtils.show(this, "请先安装微信客户端");
                }
                break;
            case 2:
                // An empty pay_info starts nothing and shows no message.
                if (!StringUtils.isEmpty(bean.getPay_info())) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. It
                    // hands its result map to payHandler instead of touching views here.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(this);
                        Map<String, String> result = alipay.payV2(bean.getPay_info(), true);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRechargeError(String errorMsg) {
        // The error text is shown as given, with no change to the form or the selected method.
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void showMessage(String message) {
        promptDialog.show(message, false);
    }

    @Override
    public void showLoginError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void hideLoading() {
        // Closes the dialog that showMessage opened.
        promptDialog.dismiss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_mine_account_recharge;
    }

    @Override
    public void initView() {
        // initData calls presenter methods, so it relies on the presenter created here already
        // existing.
        presenter = new MineAccountPresenter(this);
    }

    @Override
    public void initData() {
        payHelper = LoginManager.getInstance(this);
        initToolbar("账户充值");
        tv_mine_account_recharge_qrcz.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                String price = et_mine_account_recharge_price.getText().toString();
                // Empty text is rejected first so parseFloat never sees it; a value that parses to
                // zero, such as "0" or "0.00", is rejected next.
                if (StringUtils.isEmpty(price)) {
                    ToastUtils.show(MineAccountRechargeActivity.this, "请输入充值金额");
                } else if (Float.parseFloat(price) == 0) {
                    ToastUtils.show(MineAccountRechargeActivity.this, "金额有问题");
                } else {
                    // The text is sent as typed, not the parsed float, so "5.50" stays "5.50".
                    createRechargeOrder(price);
                }
            }
        });
        // Row and checkbox call the same method. A tap on an already checked box therefore
        // re-checks it instead of clearing it.
        ll_mine_account_recharge_apay_wx.setOnClickListener(v -> selectWeChatPay());
        cb_mine_account_recharge_apay_wx.setOnClickListener(v -> selectWeChatPay());
        ll_mine_account_recharge_apay_zfb.setOnClickListener(new AlipayClickListener());
        cb_mine_account_recharge_apay_zfb.setOnClickListener(v -> selectAlipay());
        InputFilter[] filters = {new DecimalInputFilter()};
        // setFilters replaces any filters already on the field with DecimalInputFilter alone.
        et_mine_account_recharge_price.setFilters(filters);
        //当前用户信息
        presenter.login(RequestBuilder.build(this, "10008", null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onLoginEvent only receives events
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so finish can be called directly. Only code 4
     * closes the screen; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        switch (event.getCode()) {
            case 4:
                finish();
                exitAnimation();
                break;
            default:
                break;
        }
    }

}
