/*
 * Lets the user rate an order and write a review, then sends it through OrderPresenter. initData()
 * sets the toolbar, reads the order id from the intent and wires the right-hand button to
 * publishEvaluation(), which builds the request map. Only the operation callbacks and the loading
 * dialog act: success shows a toast and closes the screen.
 */
package com.torvelio.ournewcampus.order;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PublishedEvaluationActivity extends BaseActivity<OrderPresenter> implements OrderView {

    @BindView(R.id.et_published_evaluation)
    EditText et_published_evaluation;
    @BindView(R.id.published_evaluation_rb)
    MaterialRatingBar published_evaluation_rb;
    private String orderId;

    @Override
    public void showOrderAll(OrderAllBean orderAllBean) {

    }

    @Override
    public void showOrderDetails(OrderDetailsBean orderDetailsBean) {

    }

    @Override
    public void showOrderOperation(OrderOperationBean orderOperationBean) {
        ToastUtils.showToast(context,"评价成功");
        finish();
    }

    @Override
    public void showPayOrder(GoDownOrderPayBean goDownOrderPayBean) {

    }

    @Override
    public void showMessage(String title) {
        promptDialog.show(title, false);
    }

    @Override
    public void showOrderAllError(String message) {

    }

    @Override
    public void showOrderDetailsError(String message) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showOrderOperationError(String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public void showPayOrderError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_published_evaluation;
    }

    @Override
    public void initView() {
        // publishEvaluation() calls through this field, so it must be set before the publish
        // button can be tapped.
        presenter = new OrderPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("发表评价");
        tvRight.setText("发布");
        tvRight.setTextSize(14);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        tvRight.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The rating float is sent as text: 4 stars becomes "4.0" and 3.5 becomes "3.5".
                // The content is sent even when empty.
                publishEvaluation("4", getContent(), String.valueOf(published_evaluation_rb.getRating()));
            }
        });
        // getExtras() must be non-null, so the screen has to be started with extras. If the
        // order_id key is absent, the oid sent later is null.
        orderId = getIntent().getExtras().getString("order_id");
    }

    private void publishEvaluation(String type, String content, String appraise) {
        // The map travels inside an AtomicReference, which is the form passed to
        // RequestBuilder.build along with the context and the "10026" code.
        AtomicReference<Map<String, Object>> param = new AtomicReference<>(new HashMap<>());
        param.get().put("oid", orderId);//订单ID
        param.get().put("type", type);
        param.get().put("content", content);//评价内容
        param.get().put("appraise", appraise);//评价打分
        presenter.getOrderOperation(RequestBuilder.build(context, "10026", param));
    }

    private String getContent() {
        // Leading and trailing spaces are removed, so "  good  " is sent as "good" and a blank box
        // as an empty string.
        String content = et_published_evaluation.getText().toString().trim();
        return content;
    }
}
