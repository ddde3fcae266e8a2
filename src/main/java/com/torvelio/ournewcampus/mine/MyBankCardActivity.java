/*
 * Lists the user's bound bank cards and lets one be unbound after a confirmation dialog. initData
 * builds the adapter, makes the toolbar's right text toggle between normal and unbind mode, and
 * requests the list. showBankCard then fills the list or switches to the empty layout.
 * isNormalMode is shared by the toggle, onBackPressed, each row's convert and showBankCardUnbound.
 * An AuthEvent with code 7, received over EventBus between onCreate and onDestroy, reloads the
 * list.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;
import com.torvelio.ournewcampus.mine.bean.MyBankInfoListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡
 */

public class MyBankCardActivity extends BaseActivity<MyBankCardPresenter> implements MyBankCardView {


    @BindView(R.id.mybankcard_list)
    ListView mybankcard_list;
    @BindView(R.id.bankcard_tv_tjyhk)
    TextView bankcard_tv_tjyhk;
    @BindView(R.id.mybankcard_null_ll)
    LinearLayout mybankcard_null_ll;
    @BindView(R.id.mybankcard_tv_tj_bankcard)
    TextView mybankcard_tv_tj_bankcard;

    private List<MyBankInfoListBean> bankCards = new ArrayList<>();
    private CommonAdapter<MyBankInfoListBean> bankCardAdapter = null;
    /**
     * convert assigns this field again for each row it binds. Mode changes also call
     * notifyDataSetChanged, and that redraw is what makes every row's button follow isNormalMode.
     */
    TextView tv_jcbd;
    /**
     * True in normal mode, where the add button shows and the unbind buttons are hidden. False in
     * unbind mode.
     */
    public boolean isNormalMode = true;

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }


    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybankcard;
    }

    @Override
    public void initView() {
        presenter = new MyBankCardPresenter(this);

    }

    @Override
    public void initData() {
        initToolbar("我的银行卡");
        initBankCardList();
        tvRight.setText("解绑");
        tvRight.setClickable(true);
        // Flips between the two modes. The closing redraw makes convert apply the new isNormalMode
        // to each visible row.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNormalMode) {
                    tvRight.setText("取消");
                    tv_jcbd.setVisibility(View.VISIBLE);
                    bankcard_tv_tjyhk.setVisibility(View.GONE);
                    isNormalMode = false;
                } else {
                    tvRight.setText("解绑");
                    tv_jcbd.setVisibility(View.GONE);
                    bankcard_tv_tjyhk.setVisibility(View.VISIBLE);
                    isNormalMode = true;
                }
                bankCardAdapter.notifyDataSetChanged();
            }
        });
        mybankcard_tv_tj_bankcard.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {

                openActivity(AddBankCardActivity.class);
            }
        });

        bankcard_tv_tjyhk.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {

                openActivity(AddBankCardActivity.class);
            }
        });
        requestBankCardList();
    }

    @Override
    public void onBackPressed() {
        // In unbind mode, Back only leaves that mode and redraws the rows. The activity closes
        // only from normal mode.
        if (!isNormalMode) {
            tv_jcbd.setVisibility(View.GONE);
            tvRight.setText("编辑");
            bankcard_tv_tjyhk.setVisibility(View.VISIBLE);
            isNormalMode = true;
            bankCardAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    private void requestBankCardList() {

        Log.e("pack_no", RequestBuilder.build(this, "20036", null));
        // Request code 20036 is built with null parameters.
        presenter.loadBankCardList(RequestBuilder.build(this, "20036", null));

    }

    private void initBankCardList() {
        bankCardAdapter = new CommonAdapter<MyBankInfoListBean>(MyBankCardActivity.this, bankCards, R.layout.item_bancard_item) {


            @Override
            public void convert(ViewHolder holder, final MyBankInfoListBean model) {
                LinearLayout ll_item_bankcard = (LinearLayout) holder.findView(R.id.item_bankcard_ll);
                ImageView iv_logo = (ImageView) holder.findView(R.id.item_bankcard_logo);
                TextView tv_tittle = (TextView) holder.findView(R.id.item_bankcard_tv_title);
                TextView txt_chief_tittle = (TextView) holder.findView(R.id.item_bankcard_tv_status);
                TextView bank_nums = (TextView) holder.findView(R.id.item_bankcard_tv_kahao);
                tv_jcbd = (TextView) holder.findView(R.id.item_bankcard_tv_jcbd);
                tv_tittle.setText(model.getName());
                bank_nums.setText(model.getBank_nums());
                // Each bind first sets the button hidden and unclickable, and only unbind mode
                // turns it on again. A view last bound in the other mode is therefore reset.
                tv_jcbd.setClickable(false);
                tv_jcbd.setVisibility(View.GONE);
                if (!isNormalMode) {
                    tv_jcbd.setClickable(true);
                    tv_jcbd.setVisibility(View.VISIBLE);
                }

                tv_jcbd.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        confirmUnbind(model.getId());
                    }
                });

            }
        };
        mybankcard_list.setAdapter(bankCardAdapter);
    }

    /**
     * Nothing is sent until the user confirms. The card id is the only parameter of request code
     * 20002.
     */
    private void confirmUnbind(final String id) {
        CommDialog dialog = new CommDialog(MyBankCardActivity.this);
        dialog.setTitleText("提示");
        dialog.setContent("确认解绑该银行卡吗？");
        dialog.show();
        dialog.setListener(new CommDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
                params.get().put("id", id);
                Log.e("pack_no", RequestBuilder.build(MyBankCardActivity.this, "20002", params));
                presenter.unbindBankCard(RequestBuilder.build(MyBankCardActivity.this, "20002", params));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCardEvent(AuthEvent event) {
        // Delivered on the main thread, so views can be changed directly. Other codes are ignored.
        // The list parts are shown before the reload, and showBankCard hides them again if the new
        // list is empty.
        if (event.getCode() == 7) {
            tvRight.setVisibility(View.VISIBLE);
            bankcard_tv_tjyhk.setVisibility(View.VISIBLE);
            mybankcard_list.setVisibility(View.VISIBLE);
            mybankcard_null_ll.setVisibility(View.GONE);

            requestBankCardList();
        }
    }

    @Override
    public void showBankCard(MyBankCardBean myBankCardBean) {

        // bankCards is replaced only when the response has at least one card; otherwise it is left
        // as it was. In that case the else branch below hides the list and shows the empty layout.
        if (myBankCardBean.getList() != null && myBankCardBean.getList().size() > 0) {
            this.bankCards.clear();
            this.bankCards.addAll(myBankCardBean.getList());
        }
        bankCardAdapter.setData(bankCards);
        if (myBankCardBean.getList() != null && myBankCardBean.getList().size() >= 1) {
            tvRight.setVisibility(View.VISIBLE);
            mybankcard_list.setVisibility(View.VISIBLE);
            mybankcard_null_ll.setVisibility(View.GONE);
            bankcard_tv_tjyhk.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
            mybankcard_list.setVisibility(View.GONE);
            mybankcard_null_ll.setVisibility(View.VISIBLE);
            bankcard_tv_tjyhk.setVisibility(View.GONE);
        }

    }

    @Override
    public void showBankCardAdded(MyBankCardBean myBankCardBean) {

    }

    @Override
    public void showUnbindError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void showAddBankCardError(String error) {

    }

    @Override
    public void showBankCardUnbound(MyBankCardBean myBankCardBean) {
        // Returns to normal mode and reloads, so the unbound card leaves the screen only when the
        // new list arrives.
        ToastUtils.show(this, "解绑成功");
        tv_jcbd.setVisibility(View.GONE);
        tvRight.setText("编辑");
        bankcard_tv_tjyhk.setVisibility(View.VISIBLE);
        isNormalMode = true;
        requestBankCardList();
    }

    @Override
    public void showBankCardError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onBankCardEvent receive events. onDestroy unregisters so a destroyed
        // activity gets no more deliveries.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
