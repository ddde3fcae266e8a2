/*
 * Shows hot search keywords as tags and starts a search from the typed text or a tapped tag.
 * initData creates the loading dialog, wires the back and clear buttons, and prepares the empty
 * tag list and adapter. Only then does it ask the presenter for hot keywords, so
 * showSendHandHotSearch always has a list and adapter to fill. The search button and every tag go
 * through search, which opens SendHandSearchDetailActivity with the key under "search_key", or
 * shows a toast when the key is empty.
 */
package com.torvelio.ournewcampus.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.home.bean.SendHandHotSearchBean;
import com.torvelio.ournewcampus.location.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class SendHandSearchActivity extends BaseActivity<SendHandHotSearchPresenter> implements SendHandHotSearchView {


    @BindView(R.id.flow_sendhand_search)
    TagFlowLayout flow_sendhand_search;
    @BindView(R.id.et_home_send_hand_idle_search)
    EditText searchEditText;
    @BindView(R.id.iv_home_send_hand_search_clear)
    ImageView searchClearImageView;
    /**
     * Backing list held by hotSearchAdapter. showSendHandHotSearch refills it in place rather than
     * replacing it.
     */
    private List<SendHandHotSearchBean.ListBean> hotSearchList;
    private TagAdapter<SendHandHotSearchBean.ListBean> hotSearchAdapter;
    @BindView(R.id.common_title_back)
    ImageView commonTitleBack;


    @Override
    public int getLayoutId() {
        return R.layout.act_sendhand_search;
    }

    @Override
    public void initView() {
        presenter = new SendHandHotSearchPresenter(this);
    }

    @Override
    public void initData() {
        // promptDialog is created here, so showMessage and hideLoading depend on initData having
        // run.
        promptDialog = new LoadingDialog(this);
        commonTitleBack.setOnClickListener(v -> {
            finish();
            exitAnimation();
        });
        searchClearImageView.setOnClickListener(view -> searchEditText.setText(""));
        initHotSearchTags();
        requestHotSearch();

    }

    @OnClick(R.id.tv_home_send_hand_search)
    public void searchSendHandCommodity(View view) {
        String searchKey = searchEditText.getText().toString();
        search(searchKey);
    }

    private void search(String searchKey) {
        // The key goes to the detail screen under "search_key"; an empty key only shows the toast
        // and opens nothing.
        if (!StringUtils.isEmpty(searchKey)) {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", searchKey);
            openActivity(SendHandSearchDetailActivity.class, bundle);
        } else {
            ToastUtils.show(this,R.string.search_key_can_not_be_empty);
        }
    }

    private void requestHotSearch() {
        // The map stays empty, so the request carries only what RequestBuilder adds for code
        // "20041".
        AtomicReference<Map<String, String>> sMap = new AtomicReference<>(new HashMap<>(1));
        presenter.loadSendHandHotSearch(RequestBuilder.build(this, "20041", sMap));
    }

    private void initHotSearchTags() {
        hotSearchList = new ArrayList<>();
        hotSearchAdapter = new TagAdapter<SendHandHotSearchBean.ListBean>(hotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, SendHandHotSearchBean.ListBean listBean) {
                // Each tag inflates its own view and is styled in code, so its colour and
                // background come from these resources. Its text is the bean's keywords.
                View view = getLayoutInflater().inflate(R.layout.view_floaw_tv,null,false);
                TextView mFlowTvCc = (TextView) view.findViewById(R.id.view_flow_tv_cc);
                mFlowTvCc.setTextColor(ContextCompat.getColor(SendHandSearchActivity.this,R.color.mine_my_order_heise));
                mFlowTvCc.setBackground(ContextCompat.getDrawable(SendHandSearchActivity.this,R.drawable.send_hand_search));
                mFlowTvCc.setText(listBean.getKeywords());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String searchKey = ((TextView) view).getText().toString();
                search(searchKey);
            }
        };
        flow_sendhand_search.setAdapter(hotSearchAdapter);
    }

    @Override
    public void showSendHandHotSearch(SendHandHotSearchBean bean) {
        // The list is cleared before the null and size checks, and the adapter is told to redraw
        // only when new keywords arrive.
        hotSearchList.clear();
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            hotSearchList.addAll(bean.getList());
            hotSearchAdapter.notifyDataChanged();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // An empty message shows no toast.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.show(this, errorMsg);
        }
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
