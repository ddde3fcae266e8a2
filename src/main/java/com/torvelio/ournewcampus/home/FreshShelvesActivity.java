/*
 * Shows a pull-to-refresh list of newly listed items, loaded in one request through
 * FreshShelvesPresenter with load-more turned off. Results arrive in showFreshShelves or
 * showError, which switch the LoadingLayout between content, empty and error states depending on
 * whether anything is already listed. A pull-to-refresh clears the list and sets the refreshing
 * flag. The result callback then posts a message to the handler, which ends the refresh animation
 * with success or failure and clears the flag. Tapping an item opens the detail screen with its
 * id, avatar, nickname and a media flag taken from its type.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.adapter.FreshShelvesAdapter;
import com.torvelio.ournewcampus.home.bean.FreshShelvesBean;
import com.torvelio.ournewcampus.home.bean.FreshShelvesListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 新鲜上架
 */
public class FreshShelvesActivity extends BaseActivity<FreshShelvesPresenter> implements com.torvelio.base.smartrefres.listener.OnRefreshListener, FreshShelvesView {


    @BindView(R.id.list_fresh_shelves)
    ListView list_fresh_shelves;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fresh_shelves_loading)
    LoadingLayout fresh_shelves_loading;
    /**
     * True only between onRefresh and the handler message that ends that refresh; the first load
     * and retries leave it false.
     */
    private boolean refreshing;
    private FreshShelvesAdapter adapter;
    /**
     * The same list instance is given to the adapter and passed again to updateData after each
     * change.
     */
    private List<FreshShelvesListBean> shelvesList;

    @Override
    public int getLayoutId() {
        return R.layout.act_fresh_shelves;
    }

    @Override
    public void initView() {
        presenter = new FreshShelvesPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("新鲜上架");

        initShelvesList();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        requestFreshShelves();
    }

    /**
     * 初始化列表
     */
    private void initShelvesList() {

        shelvesList = new ArrayList<>();
        adapter = new FreshShelvesAdapter(this, shelvesList);
        list_fresh_shelves.setAdapter(adapter);

        list_fresh_shelves.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // Types "0" and "1", and any type not listed here, map to "img"; only "2" maps to
                // "vedio".
                if (shelvesList.get(position).getType().equals("0") ||
                        shelvesList.get(position).getType().equals("1")) {
                    bundle.putString("img_flag", "img");
                } else if (shelvesList.get(position).getType().equals("2")) {
                    bundle.putString("img_flag", "vedio");
                } else {
                    bundle.putString("img_flag", "img");
                }
                bundle.putString("idle_id", shelvesList.get(position).getId());
                bundle.putString("head", shelvesList.get(position).getAvatar());
                bundle.putString("name",  shelvesList.get(position).getNickname());
                openActivity(VideoGoodDetailsActivity.class,bundle);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void requestFreshShelves() {

        // The request carries no parameters, only the request code.
        presenter.loadFreshShelves(RequestBuilder.build(this, "19986", null));
    }

    @Override
    public void showFreshShelves(FreshShelvesBean freshShelvesBean) {
        // New items are appended, so a refresh depends on onRefresh having cleared the list first.
        // An empty or null result shows the empty state only when nothing is listed yet; otherwise
        // the current items stay visible.
        if (freshShelvesBean.getList() != null && freshShelvesBean.getList().size() > 0) {
            fresh_shelves_loading.showContent();
            shelvesList.addAll(freshShelvesBean.getList());
            adapter.updateData(shelvesList);
        } else {
            if (shelvesList.size() == 0) {
                fresh_shelves_loading.setEmptyText(getString(R.string.empty_tv));
                fresh_shelves_loading.setEmptyImage(R.mipmap.ic_state_empty);
                fresh_shelves_loading.showEmpty();
            }
        }
        if (refreshing) {
            handler.sendEmptyMessage(1);
        }
    }

    //刷新页面所需要数据
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing the list and the adapter before the request makes old items vanish at once and
        // lets the response replace them fully.
        refreshing = true;
        shelvesList.clear();
        adapter.updateData(shelvesList);
        requestFreshShelves();
    }



    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //数据刷新成功标识
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    break;
                case 2: //数据刷新失败标识
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    break;
            }
            refreshing = false;
        }
    };

    @Override
    public void showError(String msg) {
        // The error view with its retry handler appears only when the list is empty, which
        // includes a failed refresh after clearing, while the toast below shows for every error.
        // Retry calls requestFreshShelves without setting refreshing, so it never touches the
        // refresh animation.
        if (shelvesList.size() == 0) {
            fresh_shelves_loading.setErrorText(getString(R.string.net_error));
            fresh_shelves_loading.setErrorImage(R.mipmap.ic_state_no_network);
            fresh_shelves_loading.showError();
            fresh_shelves_loading.setRetryListener((V) -> requestFreshShelves());
        }

        if (refreshing) {
            handler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }


}
