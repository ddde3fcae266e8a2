/*
 * Runs a personal-buy order screen. It loads tag names, a service charge and an address for one
 * category, lets the user build the goods text from typing plus tapped tags, and keeps a running
 * total from the estimate, service charge and tip. Submitting passes validation and a confirmation
 * dialog before the presenter commits the order. The commit callback opens a payment-method dialog
 * whose choice sets payType and sends a pay request; showPayResult then branches on payType to
 * finish, hand a PayReq to IWXAPI, or run PayTask on a worker thread that reports back through
 * payHandler. The label_save preference entry carries the typed goods text between the text
 * watcher, the key listener and the tag listener.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.torvelio.base.status.StatusBarHelper;
import com.torvelio.base.utils.SpUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.home.bean.GoDownOrderBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderListBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.mine.SelectReceivingAddressActivity;
import com.torvelio.ournewcampus.mine.bean.AddressInfoBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.pay.PayResult;
import com.torvelio.ournewcampus.receiver.NetworkReceiver;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;
import com.torvelio.ournewcampus.widgets.DecimalInputFilter;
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

/**
 * 前往下单
 */

public class GoDownOrderActivity extends BaseActivity<GoDownOrderPresenter> implements GoDownOrderView {
    /**
     * Receives the status-bar padding applied in initData.
     */
    @BindView(R.id.go_down_order_lr_top)
    LinearLayout go_down_order_lr_top;

    @BindView(R.id.go_down_order_tag_flow)
    TagFlowLayout go_down_order_tag_flow;

    @BindView(R.id.go_down_order_tv_sum_price)
    TextView go_down_order_tv_sum_price;

    @BindView(R.id.go_down_order_cb_xy)
    CheckBox go_down_order_cb_xy;

    @BindView(R.id.go_down_order_tv_xy)
    TextView go_down_order_tv_xy;

    @BindView(R.id.go_down_order_ed_commodity)
    EditText mGoDownOrderEdCommodity;

    /**
     * Shown whenever no address id is known; always toggled as the opposite of
     * mGoDownOrderLrAddress.
     */
    @BindView(R.id.go_down_order_lr_address_null)
    LinearLayout go_down_order_lr_address_null;

    /**
     * Shown only when an address with a non-empty id has been filled in, from the server or from
     * the address picker.
     */
    @BindView(R.id.go_down_order_lr_address)
    LinearLayout mGoDownOrderLrAddress;         //地址

    @BindView(R.id.go_down_order_tv_summit)
    TextView go_down_order_tv_summit;

    /**
     * Its view id is one of the click targets routed to onClick, where it opens the estimate
     * dialog.
     */
    @BindView(R.id.go_down_order_lr_fd)
    LinearLayout mGoDownOrderLrFd;

    @BindView(R.id.go_down_order_lr_bottom)
    LinearLayout mGoDownOrderLrBottom;

    @BindView(R.id.go_down_order_tv_address_name)
    TextView mGoDownOrderTvAddressName;

    @BindView(R.id.go_down_order_tv_address_name_phone)
    TextView mGoDownOrderTvAddressNamePhone;

    /**
     * Holds either the placeholder label or the chosen estimate; calculateTotal and the submit
     * path both treat the label as no estimate.
     */
    @BindView(R.id.go_down_order_tv_fd)
    TextView mGoDownOrderTvFd;

    /**
     * Filled from the server's service charge in showGoDownOrder, with "0.00" when that value is
     * empty.
     */
    @BindView(R.id.go_down_order_tv_service_price)
    TextView mGoDownOrderTvServicePrice;

    /**
     * Tip amount; each change reruns calculateTotal through the watcher added in initData.
     */
    @BindView(R.id.go_down_order_ed_xf)
    EditText mGoDownOrderEdXf;

    /**
     * Adapter over tagList itself, so names appended to that list later appear after
     * notifyDataChanged.
     */
    private TagAdapter<String> tagAdapter;
    /**
     * tagList keeps tag names in server order, so its indices match the flow layout's positions;
     * selectedTags is rebuilt on each selection and shrunk by the delete-key handler.
     */
    private List<String> tagList, selectedTags;
    /**
     * Taken from the intent extras; sent as cate_id when loading tags and as service_type when
     * submitting.
     */
    private String categoryId;
    private String title;
    /**
     * Taken from the intent extras and passed as distribution_id, which submitOrder leaves out
     * when empty.
     */
    private String distributionId;
    /**
     * Set by showGoDownOrder or by the address picker result and cleared to null when the picker
     * reports no address; submission stops while it is empty.
     */
    private String addressId;
    /**
     * Selected tag names joined with no separator, rebuilt from "" on every selection change.
     */
    private String tagText = "";
    /**
     * Payment choice from the dialog, stored before requestPay is called so that showPayResult can
     * branch on it when the pay response comes back.
     */
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onLoginEvent receive AuthEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * 订单提交
     *
     * @param is_accept
     * @param memos
     * @param commodity_fee
     * @param fee
     * @param tip
     * @param type
     * @param addr_id
     * @param service_type
     * @param distribution_id
     */
    private void submitOrder(String is_accept, String memos, String commodity_fee, String fee, String tip, String type, String addr_id, String service_type, String distribution_id) {
        // Only arguments with non-empty values become keys, so an empty tip or an estimate blanked
        // by the caller is left out of the request instead of being sent as an empty string.
        AtomicReference<Map> atomicReference = new AtomicReference<>(new HashMap());
        if (!StringUtils.isEmpty(is_accept)) {
            atomicReference.get().put("is_accept", is_accept);
        }
        if (!StringUtils.isEmpty(memos)) {
            atomicReference.get().put("memos", memos);
        }
        if (!StringUtils.isEmpty(commodity_fee)) {
            atomicReference.get().put("commodity_fee", commodity_fee);
        }
        if (!StringUtils.isEmpty(fee)) {
            atomicReference.get().put("fee", fee);
        }
        if (!StringUtils.isEmpty(tip)) {
            atomicReference.get().put("tip", tip);
        }
        if (!StringUtils.isEmpty(type)) {
            atomicReference.get().put("type", type);
        }
        if (!StringUtils.isEmpty(addr_id)) {
            atomicReference.get().put("addr_id", addr_id);
        }
        if (!StringUtils.isEmpty(service_type)) {
            atomicReference.get().put("service_type", service_type);
        }
        if (!StringUtils.isEmpty(distribution_id)) {
            atomicReference.get().put("distribution_id", distribution_id);
        }
        // The map goes to RequestBuilder together with the request code "10019" and the result is
        // handed to the presenter.
        presenter.commitGoDownOrder(RequestBuilder.build(this, "10019", atomicReference));
    }

    /**
     * Always sends type "1"; zftype comes from the caller's mapping of the dialog choice, and
     * pay_pwd is added only when a password was entered.
     */
    private void requestPay(String zftype, String total, String oid, String password) {
        AtomicReference<Map> atomicReference = new AtomicReference<>(new HashMap());
        atomicReference.get().put("type", "1");
        atomicReference.get().put("zftype", zftype);
        atomicReference.get().put("total", total);
        atomicReference.get().put("oid", oid);
        if (!StringUtils.isEmpty(password)) {
            atomicReference.get().put("pay_pwd", password);
        }
        presenter.payGoDownOrder(RequestBuilder.build(this, "10009", atomicReference));
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // The code treats "9000" as success and closes the screen and "6001" as a cancel that
            // keeps the screen open; every other status shows a failure toast and also keeps it
            // open.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showToast(GoDownOrderActivity.this, "支付成功");
                finish();
                exitAnimation();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtils.showToast(GoDownOrderActivity.this, "支付取消");
            } else {
                ToastUtils.showToast(GoDownOrderActivity.this, "支付失败");
            }
        }
    };

    @Override
    public void showGoDownOrderError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showMessage(String message) {
        // The prompt shown here stays up until hideLoading dismisses it.
        promptDialog.show(message, false);
    }

    @Override
    public void showCommitError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * 计算总费用
     */
    private void calculateTotal() {
        // Reads all three amounts back from the views, so it must run after any of them changes;
        // the tip watcher and the estimate dialog listener both call it.
        String fd = mGoDownOrderTvFd.getText().toString();
        String serviceCharge = mGoDownOrderTvServicePrice.getText().toString();
        String consume = mGoDownOrderEdXf.getText().toString();
        // 未选择预估商品费时按 0 计算
        boolean hasFd = !StringUtils.isEmpty(fd) && !fd.equals("预估商品费");
        // The estimate label and empty fields count as 0, and so does a tip that is no number,
        // such as a lone ".". Example: fd "20", service "3.00" and consume "" give 23.0, shown
        // as "23.00".
        Double total = (hasFd ? Double.parseDouble(fd) : 0.0) + (!StringUtils.isEmpty(serviceCharge) ? Double.parseDouble(serviceCharge) : 0.0) + StringUtils.parseAmount(consume);
        String format = StringUtils.formatPrice(String.valueOf(total), "0.00");
        go_down_order_tv_sum_price.setText(format);
    }

    /**
     * Works as a 0/1 flag so the commodity watcher is attached at most once, even if
     * onNetworkAvailable fires several times.
     */
    private int commodityWatcherAdded = 0;

    private TextWatcher commodityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the goods text into label_save on every change, including text set by the
            // tag listener once this watcher is attached.
            SpUtils.getInstance(GoDownOrderActivity.this).put("label_save", s.toString());
            Log.e("onTextChanged=", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private NetworkReceiver networkReceiver;

    private void initNetworkReceiver() {
        // The watcher is attached only after NetworkReceiver reports an available network; until
        // then label_save changes only through initData and the key listener.
        networkReceiver = new NetworkReceiver(this);
        networkReceiver.setListener(new NetworkReceiver.NetworkListener() {
            @Override
            public void onNetworkLost() {
            }

            @Override
            public void onNetworkAvailable() {
                // 只添加一次文本监听
                if (commodityWatcherAdded == 0) {
                    mGoDownOrderEdCommodity.addTextChangedListener(commodityWatcher);
                    commodityWatcherAdded = 1;
                }
            }

            @Override
            public void onNetworkChanged() {
            }
        });
    }

    /**
     * 请求标签内容
     */
    private void requestCategory() {
        // Sends categoryId as cate_id with request code "19992". It is called last in initData,
        // after initTagFlow has created tagList and tagAdapter, which showGoDownOrder appends to
        // and refreshes.
        AtomicReference<Map> atomicReference = new AtomicReference<>(new HashMap());
        atomicReference.get().put("cate_id", categoryId);
        presenter.loadGoDownOrder(RequestBuilder.build(this, "19992", atomicReference));
    }

    private void initTagFlow() {
        tagList = new ArrayList<>();
        tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = getLayoutInflater().inflate(R.layout.view_floaw_tv, null, false);
                TextView textView = (TextView) view.findViewById(R.id.view_flow_tv_cc);
                textView.setText(s);
                textView.setBackgroundResource(R.drawable.shape_tv_gray);
                textView.setTextColor(ContextCompat.getColor(GoDownOrderActivity.this, R.color.flowlayout_item_text_bg));
                return view;
            }
        };
        go_down_order_tag_flow.setMaxSelectCount(-1);
        go_down_order_tag_flow.setAdapter(tagAdapter);
        go_down_order_tag_flow.setOnTagClickListener((view, position, parent) -> true);
        // Rebuilds selectedTags from the position set in its iteration order and joins the names.
        // For example, with label_save "milk" and tags "A" and "B" selected, the goods field
        // becomes "milkAB"; when no tag is selected the field is left as it is.
        go_down_order_tag_flow.setOnSelectListener(selectPosSet -> {
            selectedTags.clear();
            go_down_order_tag_flow.clearSelection();
            tagText = "";
            for (Integer pos : selectPosSet) {
                selectedTags.add(tagList.get(pos.intValue()));
            }

            if (selectedTags.size() > 0) {
                for (int i = 0, len = selectedTags.size(); i < len; i++) {
                    String item = selectedTags.get(i);
                    tagText = tagText + item;
                }

                String labelSave = SpUtils.getInstance(GoDownOrderActivity.this).getString("label_save");
                String commdityStr = labelSave + tagText;
                if (StringUtils.isEmpty(commdityStr)) {
                    commdityStr = tagText;
                }

                mGoDownOrderEdCommodity.setText(commdityStr);
                // Moves the cursor to the end so the user keeps typing after the appended tags.
                mGoDownOrderEdCommodity.setSelection(mGoDownOrderEdCommodity.getText().toString().length());
            }
        });
    }

    @Override
    public void showCommitResult(GoDownOrderCommitBean goDownOrderCommitBean) {
        ToastUtils.showToast(GoDownOrderActivity.this, "订单已提交");
        // Uses the total shown on screen, not a recalculated value, as the amount for every
        // payment choice.
        String sumPrice = go_down_order_tv_sum_price.getText().toString();
        PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(GoDownOrderActivity.this, sumPrice);
        paymentMethodDialog.setListener((type, password) -> {
            payType = type;
            // Choices 1, 2 and 3 send zftype "3", "1" and "2" respectively; any other choice sets
            // payType but sends no request.
            switch (type) {
                case 1:
                    requestPay("3", sumPrice, goDownOrderCommitBean.getOid(), password);
                    break;
                case 2:
                    requestPay("1", sumPrice, goDownOrderCommitBean.getOid(), password);
                    break;
                case 3:
                    requestPay("2", sumPrice, goDownOrderCommitBean.getOid(), password);
                    break;

            }
        });
        paymentMethodDialog.show();
    }

    @Override
    public void showPayError(String msg) {
        ToastUtils.showToast(GoDownOrderActivity.this, msg);
    }

    @Override
    public void showPayResult(GoDownOrderPayBean bean) {
        // Branches on the payType stored by the payment dialog, since the response bean itself
        // does not say which method was chosen.
        switch (payType) {
            case 1:
                // For choice 1 the pay response alone counts as success, so the screen closes at
                // once.
                ToastUtils.showToast(this, "支付成功");
                finish();
                exitAnimation();
                break;
            case 2:
                // Every PayReq field is copied from the server response; registerApp is called
                // with the same appId before sendReq.
                String appId = bean.getAppid();
                String partnerId = bean.getPartnerid();
                String prepayId = bean.getPrepayid();
                String nonceStr = bean.getNoncestr();
                String timeStamp = bean.getTimestamp();
                String sign = bean.getSign();
                bean.getOrder_id();
                String packageValue = bean.getPackageX();
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                boolean installFlag = api.isWXAppInstalled();
                if (installFlag) {
                    api.registerApp(appId);
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.packageValue = packageValue;
                    request.sign = sign;
                    // No result is read here; onLoginEvent closes the screen when an AuthEvent
                    // with code 4 arrives.
                    api.sendReq(request);
                } else {
                    // Without the client app, the order stays unpaid and the screen stays open.
                    ToastUtils.showToast(this, "请先安装微信客户端");
                }
                break;
            case 3:
                // An empty pay_info means nothing is started and no message reaches payHandler.
                if (!StringUtils.isEmpty(bean.getPay_info())) {
                    new Thread(() -> {
                        PayTask alipay = new PayTask(this);
                        // payV2 blocks until the payment flow ends, which is why it runs on a new
                        // thread and hands its result map to payHandler instead of touching views.
                        Map<String, String> result = alipay.payV2(bean.getPay_info(), true);

                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }).start();
                }

                break;

        }
    }

    @Override
    public void showGoDownOrder(GoDownOrderBean bean) {
        if (bean.getList() != null && bean.getList().size() > 0) {
            for (int i = 0, len = bean.getList().size(); i < len; i++) {
                GoDownOrderListBean listBean = bean.getList().get(i);
                // Names are appended to tagList in list order, keeping their indices aligned with
                // the flow layout positions used by the selection listener.
                tagList.add(listBean.getName());
            }
            tagAdapter.notifyDataChanged();
        }

        mGoDownOrderTvServicePrice.setText(StringUtils.isEmpty(bean.getService_charge()) ? "0.00" : bean.getService_charge());
        // With no estimate or tip yet, the total starts equal to the service charge; a charge of
        // "5.00" shows "5.00" in both views.
        go_down_order_tv_sum_price.setText(StringUtils.isEmpty(bean.getService_charge()) ? "0.00" : bean.getService_charge());
        if (bean.getAddress() != null) {
            // An address object without an id counts as no address, the same as a null address.
            if (!StringUtils.isEmpty(bean.getAddress().getId())) {
                String province = bean.getAddress().getProvince();
                String city = bean.getAddress().getCity();
                String area = bean.getAddress().getArea();
                String address = bean.getAddress().getAddress();
                // Name and mobile are separated by two full-width spaces.
                String name_phone = bean.getAddress().getShperson() + "　　" + bean.getAddress().getMobile();
                addressId = bean.getAddress().getId();
                // Province, city, area and street are joined with no separator.
                String pca = String.format("%s%s%s%s", province, city, area, address);
                mGoDownOrderTvAddressName.setText(pca);
                mGoDownOrderTvAddressNamePhone.setText(name_phone);
                mGoDownOrderLrAddress.setVisibility(View.VISIBLE);
                go_down_order_lr_address_null.setVisibility(View.GONE);
            } else {
                mGoDownOrderLrAddress.setVisibility(View.GONE);
                go_down_order_lr_address_null.setVisibility(View.VISIBLE);
            }
        } else {
            mGoDownOrderLrAddress.setVisibility(View.GONE);
            go_down_order_lr_address_null.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        // Closes the prompt opened by showMessage.
        promptDialog.dismiss();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_go_down_order;
    }

    @Override
    public void initView() {
        // requestCategory in initData calls the presenter, so the presenter has to exist before
        // that runs.
        presenter = new GoDownOrderPresenter(this);
    }

    @Override
    public void initData() {
        // Clears label_save so text kept in the preference from an earlier visit is not put in
        // front of new tags.
        SpUtils.getInstance(GoDownOrderActivity.this).put("label_save", "");//初始化
        // Created here because the key listener and the tag selection listener both use it.
        selectedTags = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("special_personal_buy_id");
            title = bundle.getString("special_personal_buy_title");
            distributionId = bundle.getString("special_personal_buy_distribution_id");
        }

        initToolbar(StringUtils.isEmpty(title) ? "" : title);
        go_down_order_tag_flow.setVisibility(View.VISIBLE);
        initNetworkReceiver();
        // On a delete key-down, if the cursor sits inside or at either edge of a selected tag's
        // text, the whole tag is removed and the key is consumed; otherwise false lets the normal
        // one-character delete happen.
        mGoDownOrderEdCommodity.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // If a tag is removed and the listener returns early, label_save stays cleared
                // here.
                SpUtils.getInstance(GoDownOrderActivity.this).put("label_save", "");//初始化
                if (selectedTags.size() > 0) {
                    int cursorPos = mGoDownOrderEdCommodity.getSelectionStart();//光标位置
                    //遍历集合中的文本是否在增加的值中
                    int start = 0;
                    for (int i = 0; i < selectedTags.size(); i++) {
                        //获取集合中的值在文本中第一次出现的索引
                        start = mGoDownOrderEdCommodity.getText().toString().indexOf(selectedTags.get(i), start);

                        if (start != -1) {
                            // A cursor at position 0 never removes a tag, even when a tag starts
                            // there.
                            if (cursorPos != 0 && cursorPos >= start && cursorPos <= selectedTags.get(i).length() + start) {
                                String addressStr = mGoDownOrderEdCommodity.getText().toString();
                                //删除选中的值
                                mGoDownOrderEdCommodity.setText(String.format("%s%s", addressStr.substring(0, start), addressStr.substring(selectedTags.get(i).length() + start)));
                                selectedTags.remove(i);
                                mGoDownOrderEdCommodity.setSelection(start);
                                go_down_order_tag_flow.clearSelection();
                                return true;
                            }
                        } else {
                            // When a tag is not found, start is -1 and then moves past the tag
                            // plus two; a missing tag "AB" gives -1 + 4 = 3, so the next search
                            // starts at index 3.
                            String poiName = " " + selectedTags.get(i) + " ";
                            start = start + poiName.length();
                        }
                    }
                }
                // Saved on key-down, before the default delete changes the field, so it holds the
                // text as it was before this keystroke.
                SpUtils.getInstance(GoDownOrderActivity.this).put("label_save", mGoDownOrderEdCommodity.getText().toString());

            }
            return false;
        });

        StatusBarHelper
                .setPadding(this, go_down_order_lr_top)
                .apply();

        InputFilter[] inputFilters = new InputFilter[] { new DecimalInputFilter() };
        // Filters the tip field before its watcher is added, so every value reaching
        // calculateTotal has passed DecimalInputFilter.
        mGoDownOrderEdXf.setFilters(inputFilters);

        initTagFlow();
        mGoDownOrderEdXf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recalculates after each tip edit, including deletions down to an empty field.
                calculateTotal();
            }
        });

        go_down_order_tv_xy.setText("《专人代买协议》");
        // This link only opens the agreement page; submit still needs go_down_order_cb_xy to be
        // ticked.
        go_down_order_tv_xy.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                SimpleWebActivity.start(GoDownOrderActivity.this, "2", "专人代买协议");
            }
        });

        requestCategory();
    }

    @OnClick({R.id.go_down_order_lr_address_all, R.id.go_down_order_lr_fd, R.id.go_down_order_tv_summit})
    public void onClick(View v) {
        // The address and submit targets send logged-out users to MemberLoginActivity and stop
        // there.
        switch (v.getId()) {
            case R.id.go_down_order_lr_address_all://选择地址
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                    break;
                }
                // Request code 100 is the only one onActivityResult handles.
                openActivityForResult(SelectReceivingAddressActivity.class, 100);
                break;
            case R.id.go_down_order_lr_fd://选择费用
                ForecastDialog forecastDialog = new ForecastDialog(this);
                // The chosen estimate replaces the placeholder text, and the total is recalculated.
                forecastDialog.setListener(price -> {
                    mGoDownOrderTvFd.setTextColor(ContextCompat.getColor(GoDownOrderActivity.this, R.color.home_zrdm_message_gray));
                    mGoDownOrderTvFd.setText(price);
                    calculateTotal();
                });
                forecastDialog.show();
                break;
            case R.id.go_down_order_tv_summit://提交按钮
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                    break;
                }

                // A placeholder estimate is not rejected; it is turned into an empty value when
                // the order is sent.
                String fd = mGoDownOrderTvFd.getText().toString();//预估商品费用

                String serviceCharge = mGoDownOrderTvServicePrice.getText().toString();//服务费

                String xf = mGoDownOrderEdXf.getText().toString();//消费

                String commoditStr = mGoDownOrderEdCommodity.getText().toString();//购买的商品

                // The checks run in order and the first failing one shows its toast and stops, so
                // only one message appears per tap.
                if (StringUtils.isEmpty(commoditStr)) {
                    ToastUtils.showToast(this, "请输入您要购买的商品和需求");
                    break;
                }
                if (StringUtils.isEmpty(addressId)) {
                    ToastUtils.showToast(this, "地址不能为空");
                    break;
                }

                if (StringUtils.isEmpty(serviceCharge)) {
                    ToastUtils.showToast(this, "服务费用不能为空");
                    break;
                }

                if (!go_down_order_cb_xy.isChecked()) {
                    ToastUtils.showToast(this, "请同意协议");
                    break;
                }

                String sumPrice = go_down_order_tv_sum_price.getText().toString();
                // An empty tip is shown as "0.00" in the dialog, while the empty string itself is
                // what gets submitted.
                ChargesDialog dialog = new ChargesDialog(this, sumPrice, serviceCharge, StringUtils.isEmpty(xf) ? "0.00" : xf, "");
                // The local strings are captured when submit is tapped; addressId, categoryId and
                // distributionId are read only when the dialog confirms.
                dialog.setListener(() -> {
                    //提交订单

                    submitOrder("1", commoditStr, fd.equals("预估商品费") ? "" : fd, serviceCharge, xf, "3", addressId, categoryId, distributionId);
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the address and addressId unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // A true flag with a null address extra changes nothing, so the previous
                    // address and id remain.
                    boolean isEmpty = data.getBooleanExtra("managen_address_kong", false);

                    if (isEmpty) {
                        if (data.getParcelableExtra("managen_address") != null) {
                            mGoDownOrderLrAddress.setVisibility(View.VISIBLE);
                            go_down_order_lr_address_null.setVisibility(View.GONE);

                            AddressInfoBean addressInfoBean = data.getParcelableExtra("managen_address");

                            // Replacing addressId here is what lets the next submit pass the
                            // address check.
                            addressId = addressInfoBean.getId();

                            String name_phone = addressInfoBean.getShperson() + "　　" + addressInfoBean.getMobile();
                            String pca = String.format("%s%s%s%s", addressInfoBean.getProvince(), addressInfoBean.getCity(), addressInfoBean.getArea(), addressInfoBean.getAddress());

                            mGoDownOrderTvAddressName.setText(pca);
                            mGoDownOrderTvAddressNamePhone.setText(name_phone);

                        }
                    } else {
                        // When the flag is false, the address block is hidden and addressId is
                        // cleared.
                        addressId = null;
                        mGoDownOrderLrAddress.setVisibility(View.GONE);
                        go_down_order_lr_address_null.setVisibility(View.VISIBLE);
                    }


                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        // Code 4 is treated as a completed payment; every other code is ignored.
        switch (event.getCode()) {
            case 4:
                ToastUtils.showToast(GoDownOrderActivity.this, "支付成功");
                finish();
                exitAnimation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops AuthEvent delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);

        // Guarded because the receiver is created only when initData runs initNetworkReceiver.
        if (networkReceiver != null) {
            networkReceiver.unregister();
        }
    }
}
