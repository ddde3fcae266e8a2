/*
 * Shows a banner image and a grid of service categories loaded through SpecialBuyPresenter, and
 * reloads them on pull-down. initData relies on the presenter created in initView; it sizes the
 * banner, builds the grid adapter and sends the first request, and results come back in
 * showSpecialBuy or showError. serviceList is the list the adapter draws from, and a refresh
 * empties it before asking again. The isRefreshing flag, set in onRefresh and cleared by the
 * handler, decides whether the refresh spinner has to be closed as a success or a failure. Tapping
 * a grid item opens SpecialServiceActivity with that item's name and id.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.ServiceListBean;
import com.torvelio.ournewcampus.home.bean.SpecialBuyBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialPersonBuyActivity extends BaseActivity<SpecialBuyPresenter> implements OnRefreshListener,
        SpecialBuyView {
    @BindView(R.id.special_bu_img_banner)
    ImageView mSpecialBuImgBanner;
    @BindView(R.id.view_scroll_grid)
    ScrollGridView mViewScrollGrid;
    @BindView(R.id.special_bu_mSmartRefreshLayout)
    SmartRefreshLayout special_bu_mSmartRefreshLayout;
    @BindView(R.id.special_bu_loading)
    LoadingLayout special_bu_loading;

    /**
     * True only between onRefresh and the handler's next message; tells the result callbacks
     * whether a pull-to-refresh is still open.
     */
    private boolean isRefreshing;
    /**
     * Same list object the adapter was built with; filled by showSpecialBuy and emptied on refresh
     * and on retry.
     */
    private List<ServiceListBean> serviceList;
    private CommonAdapter<ServiceListBean> serviceAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing)
                        special_bu_mSmartRefreshLayout.finishRefresh(0, true);
                    break;
                case 2:
                    if (isRefreshing)
                        special_bu_mSmartRefreshLayout.finishRefresh(0, false);
                    break;
                default:
                    break;
            }
            isRefreshing = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_special_person_buy;
    }

    /**
     * The request is built by RequestBuilder with a fixed code and no extra parameters; its answer
     * arrives later in showSpecialBuy or showError.
     */
    private void requestSpecialBuy() {
        presenter.loadSpecialBuy(RequestBuilder.build(this,
                "19995", null));
    }

    @Override
    public void initView() {
        this.presenter = new SpecialBuyPresenter(this);
    }

    @Override
    public void initData() {
        // Banner height is a third of the screen width, using integer division; for example, a
        // 1080-pixel-wide screen gives a 360-pixel-high banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(this) / 3);
        mSpecialBuImgBanner.setLayoutParams(params);
        initToolbar("专人代买");
        initServiceGrid();
        requestSpecialBuy();
        special_bu_mSmartRefreshLayout.setOnRefreshListener(this);
        // Load-more is off because the whole grid arrives in one response.
        special_bu_mSmartRefreshLayout.setEnableLoadMore(false);
        special_bu_mSmartRefreshLayout.setDragRate(1.0f);
    }

    private void initServiceGrid() {
        serviceList = new ArrayList<>();
        // Each cell shows the bean's name and content, plus an image whose address is a fixed
        // server folder followed by the bean's img value.
        serviceAdapter = new CommonAdapter<ServiceListBean>(this, serviceList, R.layout.item_special_buy_grid) {
            @Override
            public void convert(ViewHolder holder, ServiceListBean bean) {
                ImageView img = (ImageView) holder.findView(R.id.item_special_buy_grid_img);
                TextView message_title = (TextView) holder.findView(R.id.item_special_buy_grid_tv_title);
                TextView message_grid = (TextView) holder.findView(R.id.item_special_buy_grid_tv_message);
                message_title.setText(bean.getName());
                message_grid.setText(bean.getContent());
                ImageLoader.with(img).load("http://campus.example/data/attachment/service_cate/" + bean.getImg(),
                        R.mipmap.ic_bg_img_not);
            }
        };

        mViewScrollGrid.setAdapter(serviceAdapter);

        // position indexes serviceList directly, which matches the grid because the adapter was
        // built on this same list.
        mViewScrollGrid.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("special_personal_buy_title", serviceList.get(position).getName());
            bundle.putString("special_personal_buy_id", serviceList.get(position).getId());
            bundle.putString("special_personal_service_buy", "1");
            openActivity(SpecialServiceActivity.class, bundle);
        });

    }

    @Override
    public void showSpecialBuy(SpecialBuyBean bean) {
        // An open refresh is closed through the handler before the screen is updated.
        if (isRefreshing)
            handler.sendEmptyMessage(1);
        ImageLoader.with(mSpecialBuImgBanner).load("http://campus.example/data/attachment/advert/" + bean.getUrl(),
                R.mipmap.ic_bg_img_not);
        // Items are appended rather than replaced, so correct contents depend on onRefresh or the
        // retry having cleared the list first; a null or empty service_list leaves the grid
        // unchanged but still shows content.
        if (bean.getService_list() != null && bean.getService_list().size() > 0) {
            serviceList.addAll(bean.getService_list());
            serviceAdapter.setData(serviceList);
        }
        special_bu_loading.showContent();
    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the request so the grid blanks and the new response is not
        // appended to the old items.
        serviceList.clear();
        serviceAdapter.setData(serviceList);
        isRefreshing = true;
        requestSpecialBuy();
    }

    @Override
    public void showError(String msg) {
        // The full-screen error appears only when nothing is loaded; otherwise the current grid
        // stays and only the toast is shown. A retry clears the list and requests again without
        // setting isRefreshing.
        if (serviceList.size() == 0) {
            special_bu_loading.setErrorText(getString(R.string.net_error));
            special_bu_loading.setErrorImage(R.mipmap.ic_state_no_network);
            special_bu_loading.showError();
            special_bu_loading.setRetryListener(view -> {
                serviceList.clear();
                requestSpecialBuy();
            });
        }
        // A failed pull-down is closed as a failure; the toast follows in every case.
        if (isRefreshing)
            handler.sendEmptyMessage(2);
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }
}
