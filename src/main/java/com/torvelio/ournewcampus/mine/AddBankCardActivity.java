/*
 * Collects a card holder's name, card number and identity card number, checks that none is empty,
 * and submits them through the presenter with request code 20001. On success it posts an AuthEvent
 * carrying the byte 7 on the default EventBus, closes with the exit animation and shows a
 * confirmation toast. An add failure is shown as a toast. The remaining MyBankCardView callbacks,
 * for listing and unbinding cards, do nothing here.
 */
package com.torvelio.ournewcampus.mine;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity<MyBankCardPresenter> implements MyBankCardView {
    @BindView(R.id.add_bankcard_et_name)
    EditText add_bankcard_et_name;
    @BindView(R.id.add_bankcard_et_banknumber)
    EditText add_bankcard_et_banknumber;
    @BindView(R.id.add_bankcard_et_id_card)
    EditText add_bankcard_et_id_card;
    @BindView(R.id.add_bankcard_tv_qrtj)
    TextView add_bankcard_tv_qrtj;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    public void initView() {
        presenter = new MyBankCardPresenter(this);
    }

    @Override
    public void initData() {
        // Shows the identity number as plain characters even if the layout sets a password input
        // type.
        add_bankcard_et_id_card.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        initToolbar("添加银行卡");
    }

    /**
     * Bound only to the confirm button, which is also the only id the switch handles.
     */
    @OnClick({R.id.add_bankcard_tv_qrtj})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.add_bankcard_tv_qrtj://提交确认
                String member_name = add_bankcard_et_name.getText().toString();
                String nums = add_bankcard_et_banknumber.getText().toString();
                String id_card = add_bankcard_et_id_card.getText().toString();
                // Only the first empty field is reported, checked in the order name, card number,
                // identity card.
                if (StringUtils.isEmpty(member_name)) {
                    ToastUtils.show(this, "持卡人姓名不能为空");
                } else if (StringUtils.isEmpty(nums)) {
                    ToastUtils.show(this, "银行卡号不能为空");
                } else if (StringUtils.isEmpty(id_card)) {
                    ToastUtils.show(this, "身份证号不能为空");
                } else {
                    submitBankCard(member_name, nums, id_card);
                }
                break;
        }
    }

    /**
     * Each value is put only when non-empty. Callers reach this only after validation, so all
     * three keys are sent.
     */
    private void submitBankCard(String member_name, String nums, String id_card) {
        AtomicReference<Map<String, Object>> atomicReference = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(member_name)) {
            atomicReference.get().put("member_name", member_name);
        }
        if (!StringUtils.isEmpty(nums)) {
            atomicReference.get().put("nums", nums);
        }
        if (!StringUtils.isEmpty(id_card)) {
            atomicReference.get().put("id_card", id_card);
        }
        presenter.addBankCard(RequestBuilder.build(this, "20001", atomicReference));
    }

    @Override
    public void showBankCard(MyBankCardBean myBankCardBean) {

    }

    @Override
    public void showBankCardUnbound(MyBankCardBean myBankCardBean) {

    }

    @Override
    public void showMessage(String s) {
        // Presenter messages appear as text in promptDialog, and hideLoading dismisses the same
        // dialog.
        promptDialog.showText(s, false);
    }

    @Override
    public void showUnbindError(String s) {

    }

    @Override
    public void showBankCardError(String s) {

    }

    @Override
    public void showBankCardAdded(MyBankCardBean bankCardBean) {
        EventBus.getDefault().post(new AuthEvent((byte) 7));
        finish();
        exitAnimation();
        ToastUtils.show(this, "添加银行卡成功");
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showAddBankCardError(String s) {
        // Shows the presenter's error text unchanged.
        ToastUtils.show(this, s);
    }
}
