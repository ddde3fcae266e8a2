/*
 * Collects an errand request (task text, an optional forecast goods cost, contact name and phone,
 * service fee, tip and an agreement checkbox), keeps a running total, and drives a two-step server
 * flow through IdleGoodsPresenter. Submitting checks the fields, confirms the charges in
 * ChargesDialog and sends request "10019". The presenter answers in showOrderCommitted, which
 * opens PaymentMethodDialog, stores the chosen payType and sends pay request "10009".
 * showOrderPaid then branches on that stored payType: balance payment finishes at once, WeChat
 * passes the returned fields to the WeChat SDK, and Alipay runs PayTask on a worker thread and
 * reports back through payHandler; an AuthEvent with code 4 also closes the screen as a success.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;
import com.torvelio.ournewcampus.widgets.dialog.ChargesDialog;
import com.torvelio.ournewcampus.widgets.dialog.ForecastDialog;
import com.torvelio.ournewcampus.widgets.dialog.PaymentMethodDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找人做事
 */
public class FindThingsActivity extends BaseActivity<IdleGoodsPresenter> implements IdleGoodsView {

    @BindView(R.id.find_things_lr_top)
    LinearLayout find_things_lr_top;
    @BindView(R.id.find_things_ed_commodity)
    EditText mFindThingsEdCommodity;
    @BindView(R.id.find_things_tv_fd)
    TextView mFindThingsTvFd;
    @BindView(R.id.find_things_lr_fd)
    LinearLayout mFindThingsLrFd;
    @BindView(R.id.find_things_ed_name)
    EditText mFindThingsEdName;
    @BindView(R.id.find_things_lr_name)
    LinearLayout mFindThingsLrName;
    @BindView(R.id.find_things_ed_phone)
    EditText mFindThingsEdPhone;
    @BindView(R.id.find_things_lr_phone)
    LinearLayout mFindThingsLrPhone;
    @BindView(R.id.find_things_lr_contacts)
    LinearLayout mFindThingsLrContacts;
    @BindView(R.id.find_things_tv_service_price)
    EditText mFindThingsTvServicePrice;
    @BindView(R.id.find_things_ed_xf)
    EditText mFindThingsEdXf;
    @BindView(R.id.find_things_cb_xy)
    CheckBox mFindThingsCbXy;
    @BindView(R.id.find_things_tv_xy)
    TextView mFindThingsTvXy;
    @BindView(R.id.find_things_tv_sum_price)
    TextView mFindThingsTvSumPrice;
    @BindView(R.id.find_things_tv_summit)
    TextView mFindThingsTvSummit;
    @BindView(R.id.find_things_lr_bottom)
    LinearLayout mFindThingsLrBottom;
    /**
     * Payment route picked in PaymentMethodDialog (1 balance, 2 WeChat, 3 Alipay). It is written
     * in the dialog listener before requestPay and read later by showOrderPaid, so it must still
     * hold the route of the request in flight; the default 0 matches no case, so a pay response
     * before any choice does nothing.
     */
    private int payType;


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public void showOrderCommitted(GoDownOrderCommitBean goDownOrderCommitBean) {

        ToastUtils.show(FindThingsActivity.this, "发布成功");
        // The amount to pay is read back from the total label at this moment, not taken from the
        // commit response, so it is whatever updateSumPrice last wrote.
        final String sumPrice = mFindThingsTvSumPrice.getText() + "";
        //弹出支付方式dialog
        PaymentMethodDialog paymentDialog = new PaymentMethodDialog(this, sumPrice);
        // Dialog tags map to server zftype codes in a different order: tag 1 (balance) sends "3",
        // tag 2 (WeChat) sends "1", tag 3 (Alipay) sends "2". Any other tag is stored in payType
        // but sends no request. The password is passed along for every route.
        paymentDialog.setListener((tag, paypwd) -> {
            payType = tag;
            switch (tag) {
                case 1://余额支付
                    requestPay("3", sumPrice, goDownOrderCommitBean.getOid(), paypwd);
                    break;
                case 2://微信
                    requestPay("1", sumPrice, goDownOrderCommitBean.getOid(), paypwd);
                    break;
                case 3://支付宝
                    requestPay("2", sumPrice, goDownOrderCommitBean.getOid(), paypwd);
                    break;
            }
        });
        paymentDialog.show();

    }

    /**
     * 请求支付
     */
    private void requestPay(String zftype, String total, String oid, String paypwd) {
        // Builds the form for request "10009": type is fixed at "1", total is the displayed sum
        // string and oid comes from the commit response. The map goes to RequestBuilder.build
        // inside an AtomicReference, as that call takes it in that form.
        AtomicReference<Map<String, String>> hashMapAtomicReference = new AtomicReference<>(new HashMap<>());
        hashMapAtomicReference.get().put("type", "1");
        hashMapAtomicReference.get().put("zftype", zftype); //1微信 2支付宝 3余额
        hashMapAtomicReference.get().put("total", total);  //订单费用
        hashMapAtomicReference.get().put("oid", oid);  //订单id
        //支付密码
        if (!StringUtils.isEmpty(paypwd)) {
            hashMapAtomicReference.get().put("pay_pwd", paypwd);
        }

        presenter.payOrder(RequestBuilder.build(FindThingsActivity.this, "10009", hashMapAtomicReference));
    }

    /**
     * 订单支付成功
     *
     * @param goDownOrderPayBean
     */
    @Override
    public void showOrderPaid(GoDownOrderPayBean goDownOrderPayBean) {
        // Branches on the payType saved by the payment dialog listener, not on anything read from
        // the response.
        switch (payType) {
            case 1://余额支付
                ToastUtils.show(FindThingsActivity.this, "支付成功");
                // For balance payment the server reply is the final result, so the screen closes
                // right away; finish runs before exitAnimation.
                finish();
                exitAnimation();
                break;
            case 2://微信
                // WeChat route: every field of the response is copied unchanged into the PayReq
                // below; the order id getter's result is not used.
                String appid = goDownOrderPayBean.getAppid();
                String partnerid = goDownOrderPayBean.getPartnerid();
                String prepayid = goDownOrderPayBean.getPrepayid();
                String noncestr = goDownOrderPayBean.getNoncestr();
                String timestamp = goDownOrderPayBean.getTimestamp();
                String sign = goDownOrderPayBean.getSign();
                goDownOrderPayBean.getOrder_id();
                String packageStr = goDownOrderPayBean.getPackageX();
                IWXAPI api = WXAPIFactory.createWXAPI(FindThingsActivity.this, null);
                // Without the WeChat app only a toast is shown and the screen stays open.
                if (api == null || !api.isWXAppInstalled()) {
                    ToastUtils.show(FindThingsActivity.this, "请先安装微信客户端");
                } else {
                    // The app is registered with the appid from the server before sendReq; sendReq
                    // only hands the request to the WeChat client, and no result is handled in
                    // this method.
                    api.registerApp(appid);
                    PayReq payReq = new PayReq();
                    payReq.appId = appid;
                    payReq.partnerId = partnerid;
                    payReq.prepayId = prepayid;
                    payReq.nonceStr = noncestr;
                    payReq.timeStamp = timestamp;
                    payReq.packageValue = packageStr;
                    payReq.sign = sign;
                    api.sendReq(payReq);
                }
                break;
            case 3://支付宝
                final String payInfo = goDownOrderPayBean.getPay_info();
                // An empty pay_info skips the Alipay route with no message to the user.
                if (!StringUtils.isEmpty(payInfo)) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its
                    // result map is posted with what = 0 to payHandler so that the toast and
                    // finish happen on the main thread.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(FindThingsActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        android.os.Message msg = new android.os.Message();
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

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if ("9000".equals(resultInfo)) {
                ToastUtils.show(FindThingsActivity.this, "支付成功");
                finish();
                exitAnimation();
            } else if ("6001".equals(resultInfo)) {
                ToastUtils.show(FindThingsActivity.this, "支付取消");
            } else {
                ToastUtils.show(FindThingsActivity.this, "支付失败");
            }
        }
    };

    @Override
    public void showServiceMoney(ServiceMoneyBean serviceMoneyBean) {

    }

    @Override
    public void showIdleInfo(IdleInfoBean data) {
        // Closes without exitAnimation, unlike the payment success paths.
        ToastUtils.show(FindThingsActivity.this, "发布成功");
        finish();

    }

    @Override
    public void showUploadSuccess(String filePath) {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void showServiceMoneyError(String msg) {

    }

    @Override
    public void showIdleModified(ModifyIdleBean data) {

    }

    @Override
    public void showQueryStatusSuccess(String orderStatus) {

    }

    @Override
    public void showCommitError(String msg) {

    }

    @Override
    public void showIdleInfoError(String msg) {

    }

    @Override
    public void showPayError(String msg) {
        // The server's pay error text is shown as it is.
        ToastUtils.show(FindThingsActivity.this, msg);
    }

    @Override
    public void showModifyError(String msg) {

    }

    @Override
    public void showQueryStatusError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_find_things;
    }

    @Override
    public void initView() {
        // requestPay and submitFindThings both use this presenter, so initView must run before any
        // submission.
        presenter = new IdleGoodsPresenter(this);
    }

    @Override
    public void initData() {
        mFindThingsTvXy.setText("《找人做事协议》");
        initToolbar("找人做事");

        // Both amount fields recompute the total after every edit, so the label always follows the
        // current service fee and tip.
        mFindThingsTvServicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新合计价格
                updateSumPrice();
            }
        });
        mFindThingsEdXf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新合计价格
                updateSumPrice();
            }
        });
        // The agreement text opens SimpleWebActivity with the argument "1" and the agreement
        // title.
        mFindThingsTvXy.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                SimpleWebActivity.start(FindThingsActivity.this, "1", "找人做事协议");
            }
        });
    }

    /**
     * 更新合计价格(服务费 + 小费)
     */
    private void updateSumPrice() {
        //服务费
        Double sdPrice = 0.0;
        //小费
        Double xfPrice = 0.0;
        // An empty field counts as 0. Example: service "10" and tip "2.5" give 10.0 + 2.5 = 12.5;
        // service "10" with an empty tip gives 10.0.
        String sdProcStr = mFindThingsTvServicePrice.getText().toString();
        String xfPriceStr = mFindThingsEdXf.getText().toString();
        //服务费
        if (!StringUtils.isEmpty(sdProcStr)) {
            sdPrice = StringUtils.parseAmount(sdProcStr);
        }
        //小费
        if (!StringUtils.isEmpty(xfPriceStr)) {
            xfPrice = StringUtils.parseAmount(xfPriceStr);
        }

        //合计
        Double sumPrice = sdPrice + xfPrice;

        // String.valueOf turns 12.5 into "12.5", and formatMoney reformats that text with the
        // "0.00" pattern for the label that showOrderCommitted later charges.
        mFindThingsTvSumPrice.setText(StringUtils.formatMoney(String.valueOf(sumPrice), "0.00"));

    }

    @Override
    public void showAddressError(String errmsg) {

    }

    @OnClick({R.id.find_things_lr_fd, R.id.find_things_tv_xy, R.id.find_things_tv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_things_tv_summit://提交
                // All fields are read once. The checks run in order: name, empty phone, phone
                // format, service fee, agreement. The first failure shows a toast and stops. The
                // forecast cost and tip are optional.
                final String fdStr = mFindThingsTvFd.getText().toString();
                final String sdStr = mFindThingsTvServicePrice.getText().toString();
                final String priceStr = mFindThingsEdXf.getText().toString();
                final String name = mFindThingsEdName.getText().toString();
                final String phone = mFindThingsEdPhone.getText().toString();
                final String commodity = mFindThingsEdCommodity.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show(FindThingsActivity.this, "联系人不能为空");
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(FindThingsActivity.this, "联系电话不能为空");
                } else if (StringUtils.isInvalidPhone(phone)) {
                    ToastUtils.show(FindThingsActivity.this, "联系电话格式不正确");
                } else if (StringUtils.isEmpty(sdStr)) {
                    ToastUtils.show(FindThingsActivity.this, "服务费用不能为空");
                } else if (!mFindThingsCbXy.isChecked()) {
                    ToastUtils.show(FindThingsActivity.this, "请同意协议");
                } else {
                    //弹出费用确认框
                    String sumStr = mFindThingsTvSumPrice.getText().toString();
                    // An empty tip is shown as "0.00" only in the confirmation; priceStr itself
                    // stays empty, so submitFindThings leaves tip out of the form.
                    ChargesDialog dialog = new ChargesDialog(this, sumStr, sdStr, StringUtils.isEmpty(priceStr) ? "0.00" : priceStr, "");
                    dialog.setListener(() -> {//提交
                        // Arguments bind by position: the commodity text becomes memos, the
                        // forecast label becomes commodity_fee, the service fee becomes fee, then
                        // tip, the name as shperson and the phone as mobile; status and type are
                        // both "1". The placeholder "预估商品费" is replaced by "", so an unset
                        // forecast is dropped from the form.
                        submitFindThings("1", commodity, fdStr.equals("预估商品费") ? "" : fdStr, sdStr, priceStr, "1", name, phone);
                    });
                    dialog.show();
                }
                break;
            case R.id.find_things_lr_fd://预估费用
                ForecastDialog forecastDialog = new ForecastDialog(this);
                // A picked forecast price replaces the placeholder text and its color, so it no
                // longer equals "预估商品费" and will be submitted.
                forecastDialog.setListener(price -> {
                    mFindThingsTvFd.setText(price);
                    mFindThingsTvFd.setTextColor(ContextCompat.getColor(this, R.color.login_tv_gray_black));
                });
                forecastDialog.show();
                break;
        }
    }

    /**
     * 提交找人做事
     */
    private void submitFindThings(String status, String memos,
                                  String commodity, String fee,
                                  String tip, String type, String shPerson,
                                  String phone) {
        // Each key is added only when its value is non-empty, so blank optional fields never reach
        // request "10019"; success comes back through showOrderCommitted.
        AtomicReference<Map<String, String>> hashMapAtomicReference = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(status))
            hashMapAtomicReference.get().put("is_accept", status);
        if (!StringUtils.isEmpty(memos))
            hashMapAtomicReference.get().put("memos", memos);
        if (!StringUtils.isEmpty(commodity))
            hashMapAtomicReference.get().put("commodity_fee", commodity);
        if (!StringUtils.isEmpty(fee))
            hashMapAtomicReference.get().put("fee", fee);
        if (!StringUtils.isEmpty(tip))
            hashMapAtomicReference.get().put("tip", tip);
        if (!StringUtils.isEmpty(type))
            hashMapAtomicReference.get().put("type", type);
        if (!StringUtils.isEmpty(shPerson))
            hashMapAtomicReference.get().put("shperson", shPerson);
        if (!StringUtils.isEmpty(phone))
            hashMapAtomicReference.get().put("mobile", phone);
        presenter.commitOrder(RequestBuilder.build(FindThingsActivity.this, "10019", hashMapAtomicReference));

    }

    @Override
    public void showDefaultAddress(InfoAddressMessage messageData) {

    }

    @Override
    public void showMessage(String s) {
        // Showing and dismissing use the same promptDialog from the base class.
        promptDialog.show(s, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so onLoginEvent is only
        // delivered while the activity exists; dropping the unregister would keep a destroyed
        // activity subscribed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN. Only code 4 acts, closing the screen
        // the same way as the other success paths.
        switch (event.getCode()) {
            case 4://支付成功
                ToastUtils.show(FindThingsActivity.this, "支付成功");
                finish();
                exitAnimation();
                break;
        }
    }
}
