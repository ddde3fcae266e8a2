/*
 * Shows a top category grid, a bottom category grid, two news marquees and an ad image, all filled
 * from one request. That request is sent from initData, onRefresh and onNewIntent, and its result
 * arrives in showSecondHandSpare. showSecondHandSpare replaces a grid's list only when the
 * response has entries for it. It fills the marquees only while newsList is empty, which onRefresh
 * makes true. refreshHandler ends the refresh animation and resets the refreshing flag; load-more
 * is switched off.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareBean;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareCateListBean;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareTypeListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid taps, the ad image and the marquees open other screens, each passing an id and title where
 * one applies.
 */
public class SecondHandSpareActivity extends BaseActivity<SecondHandSparePresenter> implements OnRefreshListener, SecondHandSpareView {

    @BindView(R.id.ll_econd_hand_spare_sousuo)
    LinearLayout ll_econd_hand_spare_sousuo;
    @BindView(R.id.econd_hand_spare_img)
    ImageView econd_hand_spare_img;
    @BindView(R.id.second_hand_spare_grid)
    ScrollGridView second_hand_spare_grid;
    @BindView(R.id.econd_hand_spare_upview)
    MarqueeView econd_hand_spare_upview;
    @BindView(R.id.econd_hand_spare_upview2)
    MarqueeView econd_hand_spare_upview2;
    @BindView(R.id.econd_hand_spare_bottom_gridview)
    ScrollGridView econd_hand_spare_bottom_gridview;

    /**
     * Backs the top grid. Its first four entries open ReleaseTypeActivity, and its first entry is
     * also the target of the ad image.
     */
    private List<SecondHandSpareTypeListBean> typeList;
    private CommonAdapter<SecondHandSpareTypeListBean> typeAdapter;
    private List<SecondHandSpareCateListBean> cateList;
    private CommonAdapter<SecondHandSpareCateListBean> cateAdapter;

    /**
     * Refilled only while empty, so later responses do not restart the marquees unless a refresh
     * has cleared this list first.
     */
    private List<String> newsList = new ArrayList<>();
    /**
     * These two lists split newsList between the two marquees; initNewsMarquee clears and rebuilds
     * them.
     */
    private List<CharSequence> leftNewsItems = new ArrayList<>();
    private List<CharSequence> rightNewsItems = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private boolean refreshing;
    @BindView(R.id.second_hand_spare_ad_image)
    ImageView mAdImage;

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A value of 1 ends the refresh as a success and 2 ends it as a failure. The animation
            // is finished only if a refresh is in progress.
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    break;
            }
            refreshing = false;
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestSecondHandSpare();
    }

    private void requestSecondHandSpare() {
        presenter.loadSecondHandSpare(RequestBuilder.build(this, "19994", null));
    }

    private void initCateGrid() {
        cateList = new ArrayList<>();
        cateAdapter = new CommonAdapter<SecondHandSpareCateListBean>(this, cateList, R.layout.item_send_hand_grid) {
            @Override
            public void convert(ViewHolder holder, SecondHandSpareCateListBean secondHandSpareCateListBean) {
                ImageView mIcon = (ImageView) holder.findView(R.id.item_send_hand_grid_img);
                TextView mContent = (TextView) holder.findView(R.id.item_send_hand_grid_tv);
                // The icon address is a fixed attachment path with the item's getImg() value
                // appended.
                ImageLoader.with(mIcon).load("http://campus.example/data/attachment/idle_cate/" + secondHandSpareCateListBean.getImg(), R.mipmap.ic_bg_img_not);
                mContent.setText(secondHandSpareCateListBean.getName());
            }
        };
        econd_hand_spare_bottom_gridview.setAdapter(cateAdapter);
        // A bottom-grid tap opens DailyProvisionsActivity with that category's id and name as the
        // "id" and "title" extras.
        econd_hand_spare_bottom_gridview.setOnItemClickListener((adapterView, view, i, l) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", cateList.get(i).getId());
            bundle.putString("title", cateList.get(i).getName());
            openActivity(DailyProvisionsActivity.class, bundle);
        });
    }

    private void initNewsMarquee() {
        leftNewsItems.clear();
        rightNewsItems.clear();
        // 添加到容器
        int index = 0;
        // Items are dealt out alternately. Example: five news items put indices 0, 2 and 4 on the
        // left marquee and 1 and 3 on the right.
        for (int i = 0, size = newsList.size(); i < size; i++) {
            if (index % 2 == 0) {
                leftNewsItems.add(newsList.get(i));
            } else {
                rightNewsItems.add(newsList.get(i));
            }
            index++;
        }
        // 设置两个跑马灯的内容
        econd_hand_spare_upview.startWithList(leftNewsItems);
        econd_hand_spare_upview2.startWithList(rightNewsItems);

        // 设置点击
        econd_hand_spare_upview.setOnItemClickListener((position, textView) -> openActivity(FreshShelvesActivity.class));
        econd_hand_spare_upview2.setOnItemClickListener((position, textView) -> openActivity(FreshShelvesActivity.class));
    }

    private void initTypeGrid() {
        typeList = new ArrayList<>();
        typeAdapter = new CommonAdapter<SecondHandSpareTypeListBean>(this, typeList, R.layout.item_home_page_grid) {
            @Override
            public void convert(ViewHolder holder, SecondHandSpareTypeListBean bean) {
                CircleImageView mIcon = (CircleImageView) holder.findView(R.id.item_home_page_grid_img);
                TextView mContent = (TextView) holder.findView(R.id.item_home_page_grid_tv);
                ImageLoader.with(mIcon).load("http://campus.example/data/attachment/idle_cate/" + bean.getImg(), R.mipmap.ic_bg_img_not);
                mContent.setText(bean.getName());
            }
        };
        second_hand_spare_grid.setAdapter(typeAdapter);
        second_hand_spare_grid.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle;
            // Only positions 0 to 3 react. A tap at position 5, for example, does nothing.
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                    bundle = new Bundle();
                    bundle.putString("id", typeList.get(position).getId());
                    bundle.putString("title", typeList.get(position).getName());
                    openActivity(ReleaseTypeActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    public void showSecondHandSpare(SecondHandSpareBean secondHandSpareBean) {
        // A section whose list is null or empty in the response keeps its current contents, which
        // are empty after a refresh.
        if (secondHandSpareBean.getType_list() != null && secondHandSpareBean.getType_list().size() > 0) {
            typeList.clear();
            typeList.addAll(secondHandSpareBean.getType_list());
            typeAdapter.setData(typeList);
        }
        if (secondHandSpareBean.getCate_list() != null && secondHandSpareBean.getCate_list().size() > 0) {
            cateList.clear();
            cateList.addAll(secondHandSpareBean.getCate_list());
            cateAdapter.setData(cateList);
        }
        if (secondHandSpareBean.getNews_list() != null && secondHandSpareBean.getNews_list().size() > 0) {
            // The marquees are started only when newsList was empty, which happens on the first
            // response and after onRefresh clears it.
            if (newsList.size() == 0) {
                newsList.addAll(secondHandSpareBean.getNews_list());
                initNewsMarquee();
            }
        }
        if (!StringUtils.isEmpty(secondHandSpareBean.getUrl())) {
            ImageLoader.with(mAdImage).load("http://campus.example/data/attachment/advert/" + secondHandSpareBean.getUrl(), R.mipmap.ic_bg_img_not);
        }
        // Message 1 is sent only while a refresh is in progress; the initial load posts nothing.
        if (refreshing) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The grids are emptied straight away, and newsList is cleared so that the next response
        // rebuilds the marquees. refreshing is set before the request so that the response can end
        // the animation.
        typeList.clear();
        typeAdapter.setData(typeList);
        cateList.clear();
        cateAdapter.setData(cateList);
        newsList.clear();
        refreshing = true;
        requestSecondHandSpare();
    }

    @Override
    public void showError(String msg) {
        // A failed refresh ends the animation as a failure and leaves the cleared grids empty.
        if (refreshing) {
            refreshHandler.sendEmptyMessage(2);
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

    @Override
    public int getLayoutId() {
        return R.layout.act_second_hand_spare;
    }

    @Override
    public void initView() {
        presenter = new SecondHandSparePresenter(this);
    }

    @Override
    public void initData() {
        // The ad fills the width and is a third as tall: a 1080 px wide screen gives 360 px, using
        // integer division.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(this) / 3);
        mAdImage.setLayoutParams(params);

        ll_econd_hand_spare_sousuo.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                openActivity(SendHandSearchActivity.class);
            }
        });
        mAdImage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Nothing happens until the type list has loaded. After that, the ad opens the
                // first type's list screen.
                if (typeList.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", typeList.get(0).getId());
                    bundle.putString("title", typeList.get(0).getName());
                    openActivity(ReleaseTypeActivity.class, bundle);
                }
            }
        });

        // Both grids and their backing lists must exist before requestSecondHandSpare sends the request,
        // because showSecondHandSpare appends straight into typeList and cateList.
        initTypeGrid();
        initCateGrid();

        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is disabled because a single request returns every section.
        mRefreshLayout.setEnableLoadMore(false);
        requestSecondHandSpare();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover the fields being cleared by the view binding's unbind.
        if (econd_hand_spare_upview != null) {
            econd_hand_spare_upview.stopFlipping();
        }
        if (econd_hand_spare_upview2 != null) {
            econd_hand_spare_upview2.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flipping resumes when the activity returns to the foreground, matching the stop in
        // onPause.
        if (econd_hand_spare_upview != null) {
            econd_hand_spare_upview.startFlipping();
        }
        if (econd_hand_spare_upview2 != null) {
            econd_hand_spare_upview2.startFlipping();
        }
    }

    @OnClick({R.id.econd_hand_spare_img})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back image closes the screen and plays the exit animation.
            case R.id.econd_hand_spare_img:
                finish();
                exitAnimation();
                break;
        }
    }
}
