/*
 * Lets the user search schools by name, page through the results and pick one to hand back to the
 * calling screen. A search or a pull-to-refresh resets page to 1 and calls requestSchools, which
 * sends the name, page and page size through the presenter; load more raises page first. The
 * presenter answers on showSelectSchool or showError. Those rebuild the shared schools list, put a
 * placeholder row at index 0 on the first page, and post a message to handler to close the refresh
 * or load-more spinner. The refreshing and loadingMore flags are set by the refresh callbacks and
 * cleared only by handler.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.SelectSchoolBean;
import com.torvelio.ournewcampus.home.bean.SelectSchoolListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class SelectAddressActivity extends BaseActivity<SelectSchoolPresenter> implements OnGetPoiSearchResultListener, OnRefreshLoadMoreListener, SelectSchoolView{

    @BindView(R.id.select_address_tv_cancel)
    TextView mSelectAddressTvCancel;
    @BindView(R.id.select_address_tv_title)
    TextView mSelectAddressTvTitle;
    @BindView(R.id.select_address_ed_input)
    EditText mSelectAddressEdInput;
    @BindView(R.id.select_address_img_delete)
    ImageView mSelectAddressImgDelete;
    @BindView(R.id.select_address_tv_ss)
    TextView mSelectAddressTvSs;
    @BindView(R.id.select_address_refresh)
    SmartRefreshLayout select_address_refresh;
    @BindView(R.id.select_address_load)
    LoadingLayout select_address_load;
    @BindView(R.id.select_address_list)
    ListView mSelectAddressList;
    /**
     * Page number sent with the next request. It starts at 1, goes back to 1 on a new search, a
     * refresh or an error retry, rises on load more and drops back if that load fails.
     */
    private int page = 1;
    /**
     * Rows requested per page, fixed at 10 here.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    private CommonAdapter<SelectSchoolListBean> schoolAdapter;
    /**
     * Backing list shared with schoolAdapter. Once a first page has arrived, index 0 holds an
     * empty placeholder bean and the fetched schools follow from index 1.
     */
    private List<SelectSchoolListBean> schools;
    /**
     * refreshing and loadingMore are set by onRefresh and onLoadMore. The result callbacks read
     * them to choose which spinner to close, and handler resets them to false.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Takes the name as given but reads page and pageSize from the fields, so page must be set
     * before calling. The request goes out under the request code "20000".
     */
    private void requestSchools(String school_name) {
        AtomicReference<Map<String, String>> sMap = new AtomicReference<>(new HashMap<>());
        sMap.get().put("school_name", school_name);
        sMap.get().put("page", String.valueOf(page));
        sMap.get().put("pagesize",String.valueOf(pageSize.get()));
        presenter.loadSelectSchool(RequestBuilder.build(this,"20000",sMap));
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_select_address;
    }

    @Override
    public void initView() {
        presenter = new SelectSchoolPresenter(this);
    }

    @Override
    public void initData() {
        schools = new ArrayList<>();
        select_address_refresh.setOnRefreshLoadMoreListener(this);
        initSchoolList();
    }

    private void initSchoolList() {
        // A row at holder position 0 ignores its bean and shows the fixed "don't show" text with
        // the icon. Every other row hides the icon and shows its bean's name.
        schoolAdapter = new CommonAdapter<SelectSchoolListBean>(this,schools,R.layout.item_select_address_list){

            @Override
            public void convert(ViewHolder holder, SelectSchoolListBean listBean) {
                TextView itemTvTitle = (TextView) holder.findView(R.id.item_select_address_tv_title);
                TextView itemTvContent = (TextView) holder.findView(R.id.item_select_address_tv_content);
                ImageView itemImg = (ImageView) holder.findView(R.id.item_select_address_img);
                // The first row is the "don't show" option
                if (holder.getPosition() == 0){
                    itemTvTitle.setText("不显示");
                    itemImg.setVisibility(View.VISIBLE);
                }else {
                    itemImg.setVisibility(View.GONE);
                    itemTvTitle.setText(listBean.getName());
                }
            }
        };
        mSelectAddressList.setAdapter(schoolAdapter);
        mSelectAddressList.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the result for the caller. The placeholder row sends the fixed text and
                // any other row sends schools.get(position).getName(); for example, a tap on row 3
                // returns the third fetched school, because index 0 is the placeholder. setResult
                // only hands the Intent back, and the caller gets it only if it started this
                // activity for a result.
                Intent intent = new Intent(SelectAddressActivity.this, ReleaseIdleActivity.class);
                if (position == 0){
                    intent.putExtra("school_address","不显示");
                }else {
                    intent.putExtra("school_address",schools.get(position).getName());
                }
                setResult(200,intent);
                finish();
                exitAnimation();
            }
        });
    }

    private String getInputSchoolName() {
        String school_name = mSelectAddressEdInput.getText().toString();
        return school_name;
    }

    @OnClick({R.id.select_address_tv_cancel, R.id.select_address_tv_ss, R.id.select_address_img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_address_tv_cancel:
                finish();
                exitAnimation();
                break;
            case R.id.select_address_tv_ss:
                // Empty input only shows a prompt toast; a non-empty name starts a fresh search
                // from page 1.
                String school_name = mSelectAddressEdInput.getText().toString();
                if (StringUtils.isEmpty(school_name)){
                    ToastUtils.show(SelectAddressActivity.this,"请输入您所在的大学");
                }else {
                    page = 1;
                    requestSchools(school_name);
                }
                break;
            case R.id.select_address_img_delete:
                // Clearing the field leaves the rows already listed in place.
                mSelectAddressEdInput.setText("");
                break;
        }
    }
    // what == 1 finishes refresh/load-more as success, what == 2 as failure
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // The Handler is created without a Looper during field initialization, so it uses the
        // thread that builds the activity, normally the main thread. Closing the spinners
        // therefore runs as a later queued message, not inside the result callback.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    if (refreshing) {
                        select_address_refresh.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        select_address_refresh.finishLoadMore(0,true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        select_address_refresh.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        select_address_refresh.finishLoadMore(0,false);
                    }
                    break;
            }
            // Both flags are cleared after every message, including one with an unlisted what, so
            // the next refresh or load more starts clean.
            refreshing = false;
            loadingMore = false;
        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raises page before requesting with the current input text; for example, after pages 1
        // and 2 the next call asks for page 3. showError undoes the raise if the load fails.
        loadingMore = true;
        page++;
        requestSchools(getInputSchoolName());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-runs the current input from page 1; showSelectSchool then clears the list before
        // adding the new rows.
        refreshing = true;
        page = 1;
        requestSchools(getInputSchoolName());
    }

    @Override
    public void showSelectSchool(SelectSchoolBean bean) {
        // Page 1 replaces the list and later pages append. For example, page 1 with 10 schools
        // gives 11 entries (placeholder plus 10), and page 2 with 10 more gives 21.
        if (page == 1){
            schools.clear();
        }
        if (bean.getList() != null && bean.getList().size()>0){
            select_address_load.showContent();
            schools.addAll(bean.getList());
            // Placeholder for the "don't show" row, added once per list
            if (page == 1 && schools.size()>0){
                schools.add(0,new SelectSchoolListBean());
            }
            schoolAdapter.setData(schools);
        }else {
            // The empty state appears only when nothing is listed yet. During load more the rows
            // stay, and a "no more" toast is shown instead.
            if (schools.size() == 0){
                select_address_load.setEmptyText("没有搜到学校呀~");
                select_address_load.setEmptyImage(R.mipmap.ic_state_empty);
                select_address_load.showEmpty();
            }
            if (loadingMore){
                ToastUtils.show(SelectAddressActivity.this,"没有更多");
            }
        }
        // Only a pull-driven request has a spinner to close, so a plain search sends no message.
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void showError(String errorMsg) {
        // The full-screen error with a retry button appears only when the list is empty. Its retry
        // repeats the search button's empty-input check and restarts from page 1. Otherwise the
        // rows stay and only the toast reports the error.
        if (schools.size() == 0){
            select_address_load.setErrorText(getString(R.string.net_error));
            select_address_load.setErrorImage(R.mipmap.ic_state_no_network);
            select_address_load.showError();
            select_address_load.setRetryListener(v -> {
                String school_name = mSelectAddressEdInput.getText().toString();
                if (StringUtils.isEmpty(school_name)){
                    ToastUtils.show(SelectAddressActivity.this,"请输入您所在的大学");
                }else {
                    page = 1;
                    requestSchools(school_name);
                }
            });
        }
        // A failed load more did not get its page, so the next load asks for the same page again.
        if (loadingMore){
            page--;
        }
        if (refreshing || loadingMore){
            handler.sendEmptyMessage(2);
        }
        // errorMsg is toasted as given in every case, in addition to any error screen.
        ToastUtils.show(this,errorMsg);
    }

    @Override
    public void showMessage(String message) {
        // Shows the loading dialog with the presenter's message; hideLoading dismisses the same
        // promptDialog.
        promptDialog.showLoading(message,false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }
}
