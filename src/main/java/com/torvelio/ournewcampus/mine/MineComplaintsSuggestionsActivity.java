/*
 * Submits a complaint or a suggestion. If the activity is started with any extras bundle, it reads
 * order_id, uses the complaint title and sets a complaint hint; otherwise it uses the general
 * suggestions title. The right toolbar button rejects empty text and calls submitComplaint, which
 * sends the content and, only when present, the order id through the presenter. A successful reply
 * shows a toast and closes the screen.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineComplaintsSuggestionsBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * reason:投诉
 */

public class MineComplaintsSuggestionsActivity extends BaseActivity<ComplaintsPresenter> implements ComplaintsView {
    @BindView(R.id.et_mine_complaints_suggestions)
    EditText et_mine_complaints_suggestions;

    private String orderId;//订单id

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_complaints_suggestions;
    }

    @Override
    public void initView() {
        presenter = new ComplaintsPresenter(this);
    }

    @Override
    public void initData() {
        // Any extras bundle selects complaint mode, even one without order_id. In that case
        // orderId stays null and no oid is sent.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            orderId = bundle.getString("order_id");
            initToolbar("投诉");
            et_mine_complaints_suggestions.setHint("可填写您遇到的问题，我们将安排客服人员与您取得联系，请您谅解。");
        } else {
            initToolbar("投诉与建议");
        }
        // tvRight is the base class's toolbar button, relabelled here as the submit action.
        tvRight.setText("提交");
        tvRight.setTextSize(14);
        tvRight.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                String contents = et_mine_complaints_suggestions.getText().toString();
                // An empty text, for example "", shows a toast and sends nothing.
                if (StringUtils.isEmpty(contents)) {
                    ToastUtils.show(MineComplaintsSuggestionsActivity.this, "请填写您宝贵的意见");
                    return;
                }
                submitComplaint(contents);
            }
        });
    }

    //投诉/意见
    private void submitComplaint(String contents) {
        AtomicReference<Map<String, String>> stringAtomicReference = new AtomicReference<>(new HashMap<>());
        // The content is added only when it is non-empty. The click handler has already blocked
        // empty text before this point.
        if (!StringUtils.isEmpty(contents))
            //内容
            stringAtomicReference.get().put("content", contents);
        // oid is present only in complaint mode with a non-empty order_id.
        if (!StringUtils.isEmpty(orderId))
            //订单id投诉才有
            stringAtomicReference.get().put("oid", orderId);
        // The reply arrives in showComplaints on success or in showError on failure.
        presenter.loadComplaints(RequestBuilder.build(this, "19997", stringAtomicReference));
    }

    @Override
    public void showComplaints(MineComplaintsSuggestionsBean data) {
        ToastUtils.show(this, "提交成功");
        finish();
        exitAnimation();
    }

    @Override
    public void showError(String e) {
        ToastUtils.show(this, e);
    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }
}
