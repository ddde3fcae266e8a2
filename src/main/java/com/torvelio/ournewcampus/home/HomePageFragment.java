/*
 * Drives the home screen: a banner carousel, two scrolling headline rows, a fixed six-cell
 * shortcut grid, a weather strip and a list of topic posts, all filled from one home-data request
 * keyed by city name. lazyLoadData builds the grid, the list and an empty banner, then either
 * reuses the city saved under "location_city" or runs a location lookup; both paths end in
 * requestHomeData, as do the city picker result and pull-to-refresh. The presenter answers through
 * showHomePageData or showHomePageError, which post to the handler so a user-started refresh
 * closes as success or failure. onPause and onResume stop and restart the carousel and headline
 * scrolling.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.rollviewpager.RollPagerView;
import com.torvelio.base.rollviewpager.hintview.ColorPointHintView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.SpUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campusmission.CampusMissionActivity;
import com.torvelio.ournewcampus.home.adapter.BannerPagerAdapter;
import com.torvelio.ournewcampus.home.bean.HeadlineBean;
import com.torvelio.ournewcampus.home.bean.HomePageBean;
import com.torvelio.ournewcampus.home.bean.HomePageDataBean;
import com.torvelio.ournewcampus.home.bean.ListBean;
import com.torvelio.ournewcampus.home.bean.LunboBean;
import com.torvelio.ournewcampus.localize.CityPickerActivity;
import com.torvelio.ournewcampus.location.LocationHelper;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.MinePersonalHomePageActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.specialservice.SpecialServiceFindActivity;
import com.torvelio.ournewcampus.widgets.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

//首页
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements OnRefreshListener, HomePageView {

    /**
     * The bound views below are assigned by HomePageFragment_ViewBinding from the ids in their
     * annotations and set to null on unbind, so the lifecycle methods at the end null-check them.
     */
    @BindView(R.id.top_vp)
    RollPagerView header;

    @BindView(R.id.frg_home_page_mSmartRefreshLayout)
    SmartRefreshLayout frg_home_page_mSmartRefreshLayout;

    @BindView(R.id.frg_home_page_nested_scroll)
    ScrollView frg_home_page_nested_scroll;

    @BindView(R.id.frg_home_page_scroll_grid)
    ScrollGridView frg_home_page_scroll_grid;

    @BindView(R.id.frg_home_page_scroll_list)
    ScrollListView frg_home_page_scroll_list;

    @BindView(R.id.frg_home_page_lr_view)
    LinearLayout frg_home_page_lr_view;

    @BindView(R.id.frg_home_page_upview)
    MarqueeView frg_home_page_upview;

    @BindView(R.id.frg_home_page_upview2)
    MarqueeView frg_home_page_upview2;

    /**
     * Shows the current city; its text is also the city sent on pull-to-refresh, and tapping it
     * opens the city picker with request code 233.
     */
    @BindView(R.id.frg_home_page_tv_address)
    TextView frg_home_page_tv_address;

    @BindView(R.id.frg_home_page_tv_wd)
    TextView frg_home_page_tv_wd;

    /**
     * Weather container; showHomePageData shows it together with the weather icon only when the
     * weather text is non-empty, and hides both otherwise.
     */
    @BindView(R.id.frg_home_page_lr_wd)
    LinearLayout frg_home_page_lr_wd;

    @BindView(R.id.frg_home_page_tv_code)
    TextView frg_home_page_tv_code;

    @BindView(R.id.frg_home_page_img_weather)
    ImageView frg_home_page_img_weather;

    //定位辅助类
    private LocationHelper locationHelper;
    //列表适配器
    private CommonAdapter<ListBean> listAdapter;
    /**
     * 宫格适配器
     */
    private CommonAdapter<HomePageBean> gridAdapter;
    /**
     * 列表数据
     */
    private List<ListBean> listItems;
    /**
     * 头条数据
     */
    private List<HeadlineBean> headlines;
    /**
     * 宫格数据
     */
    private List<HomePageBean> gridItems;

    /**
     * True from onRefresh until the handler runs, so the handler closes the refresh header only
     * for refreshes the user started, not for the first load or a city change.
     */
    private boolean refreshing;
    /**
     * Set by a successful load and cleared by an error; grid cell 4 ignores taps while it is
     * false.
     */
    private boolean dataLoaded;
    /**
     * Link taken from the last successful response and opened by grid cell 4.
     */
    private String findUrl;

    /**
     * 宫格标题和图标
     */
    private String[] gridTitles = {"专人代买", "专人服务", "校园任务", "二手闲置", "发现", "校园求助"};
    /**
     * Paired by index with gridTitles; both arrays must keep the same length and order, since
     * setupGridView reads them together and the click handler maps positions 0 to 5 to fixed
     * screens.
     */
    private int[] gridIcons = {R.mipmap.ic_home_dm,
            R.mipmap.ic_home_service,
            R.mipmap.ic_home_rw, R.mipmap.ic_home_xz,
            R.mipmap.ic_home_fx,
            R.mipmap.ic_home_qz};

    /**
     * Headline titles split across the two marquee rows; showHeadlines clears and refills both on
     * each call.
     */
    private List<CharSequence> firstRowTitles = new ArrayList<>();
    private List<CharSequence> secondRowTitles = new ArrayList<>();

    /**
     * Handed to the adapter by setupBanner, first while still empty, then refilled in place when
     * banner data arrives.
     */
    private List<LunboBean> bannerItems = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;

    //结束刷新（1：成功，2：失败）
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 closes the refresh header as succeeded and 2 as failed, with zero delay.
            // refreshing is reset for any message, so once one message has been handled, a later
            // one no longer touches the header.
            switch (msg.what) {
                case 1:
                    if (refreshing)
                        frg_home_page_mSmartRefreshLayout.finishRefresh(0, true);
                    break;
                case 2:
                    if (refreshing)
                        frg_home_page_mSmartRefreshLayout.finishRefresh(0, false);
                    break;
            }
            refreshing = false;
        }
    };

    /**
     * 显示头条（偶数项在第一行，奇数项在第二行）
     */
    private void showHeadlines(List<HeadlineBean> datas) {
        firstRowTitles.clear();
        secondRowTitles.clear();
        String content;
        // Items alternate between the rows by index; for example, five headlines A to E put A, C
        // and E in row one and B and D in row two.
        int items = datas.size();
        for (int i = 0; i < items; i++) {
            if (i % 2 == 0) {
                content = datas.get(i).getTitle();
                firstRowTitles.add(content);
            } else {
                content = datas.get(i).getTitle();
                secondRowTitles.add(content);
            }
        }
        frg_home_page_upview.startWithList(firstRowTitles);
        frg_home_page_upview2.startWithList(secondRowTitles);

        // Tapping any entry in either row opens the same headlines screen; the tapped position is
        // not used.
        frg_home_page_upview.setOnItemClickListener((position, textView) -> openActivity(CampusHeadlinesActivity.class));

        frg_home_page_upview2.setOnItemClickListener((position, textView) -> openActivity(CampusHeadlinesActivity.class));
    }

    //显示话题图片（最多显示3张，预览全部）
    private void showTopicImages(List<String> datas, ScrollGridView grid) {
        // previewImgs gets a full URL for every image name, for the pager; adapterImgs gets only
        // the first three, for the grid cells. Five names give five preview URLs and three cells.
        List<String> adapterImgs = new ArrayList<>();
        List<String> previewImgs = new ArrayList<>();
        if (datas.size() > 3) {
            for (int i = 0, size = datas.size(); i < size; i++) {
                previewImgs.add("http://campus.example/data/attachment/topic/" + datas.get(i));
                if (i < 3) {
                    adapterImgs.add("http://campus.example/data/attachment/topic/" + datas.get(i));
                }
            }
        } else {
            // With three or fewer images, both lists hold the same URLs.
            int i = 0;
            for (int size = datas.size(); i < size; i++) {
                previewImgs.add("http://campus.example/data/attachment/topic/" + datas.get(i));
                adapterImgs.add("http://campus.example/data/attachment/topic/" + datas.get(i));
            }
        }

        // A new adapter is made each time a list row is bound, so the grid always shows the images
        // of the bean currently in that row.
        grid.setAdapter(new CommonAdapter<String>(getActivity(), adapterImgs, R.layout.item_home_page_bt_grid) {
            @Override
            @SuppressLint("DefaultLocale")
            public void convert(ViewHolder viewHolder, String s) {
                ShapeImageView img = (ShapeImageView) viewHolder.findView(R.id.item_home_bt_grid_img);
                // Each cell is a square one third of the screen width minus 10dp.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F),
                        ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F));
                img.setLayoutParams(params);
                TextView tvSum = (TextView) viewHolder.findView(R.id.item_home_bt_grid_tv_sum);
                // With more than three images, the third cell (position 2) also shows the total,
                // e.g. 共5张 for five images.
                if (datas.size() > 3) {
                    if (viewHolder.getPosition() == 2) {
                        tvSum.setVisibility(View.VISIBLE);
                        tvSum.setText(String.format("共%d张", datas.size()));
                    }
                }

                img.setRadius(5);
                img.setShapeType(1);
                ImageLoader.with(img)
                        .load(s, R.mipmap.ic_bg_img_not);

                img.setOnClickListener(v -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    // The pager gets every preview URL and starts at the tapped cell's position,
                    // which lines up with previewImgs because the first three entries of both
                    // lists match.
                    ImagePagerActivity.start(getActivity(), previewImgs, viewHolder.getPosition(), imageSize);
                });
            }
        });
    }

    /**
     * 设置轮播图
     */
    private void setupBanner(List<LunboBean> lunboBeans) {
        //设置播放时间间隔
        header.setPlayDelay(3000);
        //设置高度为屏幕高度的四分之一
        float height = ScreenUtils.getScreenHeight(getActivity()) / 4f;
        // Height is a quarter of the screen height, for example 480px on a 1920px screen; the int
        // cast drops any fraction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
        header.setLayoutParams(params);
        //设置指示器
        header.setHintView(new ColorPointHintView(getActivity(), ContextCompat.getColor(getActivity(), R.color.theme_color), ContextCompat.getColor(getActivity(), R.color.white)));
        // A new adapter is built on every call, so each new banner list replaces the carousel
        // contents.
        bannerAdapter = new BannerPagerAdapter(getActivity(), lunboBeans, false);
        header.setAdapter(bannerAdapter);

        // Only banner type "1" opens a screen (SmoothServiceActivity); empty or other types do
        // nothing.
        bannerAdapter.setOnBannerClickListener(type -> {
            if (!StringUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    openActivity(SmoothServiceActivity.class);
                }
            }
        });
    }


    //加载首页数据
    private void requestHomeData(String address) {
        // city_name is the only parameter set here; the map is passed inside the AtomicReference,
        // together with the activity and the fixed code "20015", to RequestBuilder.build.
        AtomicReference<Map<String, Object>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("city_name", address);
        presenter.loadHomePageData(RequestBuilder.build(getActivity(),
                "20015", params));
    }

    //定位当前城市
    private void locateCurrentCity() {
        // A new helper is created on each call and kept in the field so onDestroy can stop it.
        locationHelper = new LocationHelper();
        locationHelper.init();
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                // Location stops at the first fix, so one fix leads to one save and one request.
                locationHelper.stop();
                //存储城市信息
                SpUtils.getInstance(getActivity()).putString("location_city", location.getCity());
                frg_home_page_tv_address.setText(location.getCity());
                requestHomeData(location.getCity());
            }

            @Override
            public void onLocationFailed(String msg) {
                // On failure only a toast is shown and no request is made, so the page stays empty
                // until the user picks a city or pulls to refresh.
                ToastUtils.show(getActivity(), msg);
            }
        });
        locationHelper.start();
    }


    //初始化列表
    private void setupListView() {
        //列表数据
        listItems = new ArrayList<>();
        //列表适配器
        listAdapter = new CommonAdapter<ListBean>(getActivity(), listItems, R.layout.item_home_page_list) {
            @Override
            public void convert(ViewHolder viewHolder, ListBean bean) {
                LinearLayout lrTop = (LinearLayout) viewHolder.findView(R.id.item_home_page_list_lr_top);
                CircleImageView imgHeader = (CircleImageView) viewHolder.findView(R.id.item_home_page_list_img_header);
                TextView tvName = (TextView) viewHolder.findView(R.id.item_home_page_list_name);
                TextView tvTimer = (TextView) viewHolder.findView(R.id.item_home_page_list_tv_timer);
                TextView tvContent = (TextView) viewHolder.findView(R.id.item_home_page_list_tv_content);
                TextView tvSource = (TextView) viewHolder.findView(R.id.item_home_page_list_tv_souse);
                View viewAction = viewHolder.findView(R.id.item_home_page_list_view_liner);
                ScrollGridView gridView = (ScrollGridView) viewHolder.findView(R.id.item_home_page_list_grid);
                // Images are rebound on every row bind through showTopicImages, which gives the
                // row's grid a fresh adapter.
                showTopicImages(bean.getUrl(), gridView);

                TextView tv_comment = (TextView) viewHolder.findView(R.id.item_home_page_tv_comment);
                // Post content is capped at two lines, ending in an ellipsis.
                tvContent.setLines(2);
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
                tvName.setText(bean.getNickname());
                tvContent.setText(bean.getContent());
                tvSource.setText(bean.getCate_title());
                tvSource.setVisibility(View.VISIBLE);
                viewAction.setVisibility(View.VISIBLE);

                // An empty comment count is shown as "0".
                tv_comment.setText(StringUtils.isEmpty(bean.getNums()) ? "0" : bean.getNums());
                tvTimer.setText(StringUtils.formatTime(bean.getCreate_time()));
                ImageLoader.with(imgHeader)
                        .load("http://campus.example/data/attachment/avatar/" + bean.getAvatar(), R.mipmap.head_portrait);
                //跳转到详情界面
                lrTop.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // Both the row header and the avatar send logged-out users to the login
                        // screen. When logged in, the header opens the topic detail with the topic
                        // id, category title and the fixed "topic" marker.
                        if (!LoginManager.getInstance(getActivity()).isLoggedIn()) {
                            openActivity(MemberLoginActivity.class);
                        } else {
                            Bundle bundle;
                            bundle = new Bundle();
                            bundle.putString("topic_detail_id", bean.getId());
                            bundle.putString("topic_detail_title", bean.getCate_title());
                            bundle.putString("release_forhelp_details", "topic");
                            openActivity(HelpDetailActivity.class, bundle);
                        }
                    }
                });

                imgHeader.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // When logged in, the avatar opens the author's profile with the author's
                        // user id.
                        if (!LoginManager.getInstance(getActivity()).isLoggedIn()) {
                            openActivity(MemberLoginActivity.class);
                        } else {
                            Bundle args = new Bundle();
                            args.putString("mine_personal_user_id", bean.getUid());
                            openActivity(MinePersonalHomePageActivity.class, args);
                        }
                    }
                });
            }
        };
        //绑定适配器
        frg_home_page_scroll_list.setAdapter(listAdapter);
        //设置滑动监听，滑动时暂停加载图片
        frg_home_page_scroll_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused while the list is dragged or flung, and resumed once it
                // comes to rest.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                }
            }
        });
    }

    //初始化宫格
    private void setupGridView() {
        // One bean per title, taking the icon resource at the same index.
        gridItems = new ArrayList<>();
        for (int i = 0, size = gridTitles.length; i < size; i++) {
            HomePageBean bean = new HomePageBean();
            bean.setTitle(gridTitles[i]);
            bean.setImgUrl(gridIcons[i]);
            gridItems.add(bean);
        }

        gridAdapter = new CommonAdapter<HomePageBean>(getActivity(), gridItems, R.layout.item_home_page_grid) {
            @Override
            public void convert(ViewHolder viewHolder, HomePageBean homePageBean) {
                CircleImageView img = (CircleImageView) viewHolder.findView(R.id.item_home_page_grid_img);
                TextView tvTitle = (TextView) viewHolder.findView(R.id.item_home_page_grid_tv);
                img.setImageResource(homePageBean.getImgUrl());
                tvTitle.setText(homePageBean.getTitle());
            }
        };

        frg_home_page_scroll_grid.setAdapter(gridAdapter);
        // Position i is the cell built from gridTitles[i]; positions 0 to 3 and 5 open fixed
        // screens, and 4 opens findUrl.
        frg_home_page_scroll_grid.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (i) {
                case 0:
                    openActivity(SpecialPersonBuyActivity.class);
                    break;
                case 1:
                    openActivity(SpecialServiceFindActivity.class);
                    break;
                case 2:
                    openActivity(CampusMissionActivity.class);
                    break;
                case 3:
                    openActivity(SecondHandSpareActivity.class);
                    break;
                case 4:
                    // Cell 4 ignores taps until a load has succeeded; after that, an empty findUrl
                    // shows a toast, and otherwise the link is opened with an ACTION_VIEW intent.
                    if (dataLoaded) {
                        if (!StringUtils.isEmpty(findUrl)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(findUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(getActivity(), "暂无发现");
                        }
                    }
                    break;
                case 5:
                    openActivity(CampusHelpActivity.class);
                    break;
            }

        });
    }

    @Override
    public void showHomePageData(HomePageDataBean bean) {
        // dataLoaded and findUrl are updated first, so grid cell 4 always uses the latest
        // successful response.
        dataLoaded = true;
        findUrl = bean.getFind_url();
        // Message 1 closes the refresh header as successful, and is sent only when the user
        // started the refresh.
        if (refreshing)
            handler.sendEmptyMessage(1);

        //天气
        if (!StringUtils.isEmpty(bean.getWeather().getWeather())) {
            if(!StringUtils.isEmpty(bean.getWeather().getTemperature())) {
                frg_home_page_tv_wd.setText(String.format("%s°", bean.getWeather().getTemperature()));
            }
            if(!StringUtils.isEmpty(bean.getWeather().getWeather())) {
                frg_home_page_tv_code.setText(bean.getWeather().getWeather());
            }
            ImageLoader.with(frg_home_page_img_weather)
                    .load(String.format("https://s1.sencdn.com/web/icons/3d_50/%s.png", bean.getWeather().getCode()), 0);
            frg_home_page_lr_wd.setVisibility(View.VISIBLE);
            frg_home_page_img_weather.setVisibility(View.VISIBLE);
        } else {
            frg_home_page_lr_wd.setVisibility(View.GONE);
            frg_home_page_img_weather.setVisibility(View.GONE);
        }


        //轮播图
        if (bean.getLunbo() != null && bean.getLunbo().size() > 0) {
            bannerItems.clear();
            bannerItems.addAll(bean.getLunbo());
            setupBanner(bannerItems);
        }
        //头条只加载一次
        if (bean.getHeadline() != null && bean.getHeadline().size() > 0) {
            // Headlines are filled only while the list is still empty, so later refreshes keep the
            // first set; at that point the clear has nothing to remove.
            if (headlines.size() == 0) {
                headlines.clear();
                headlines.addAll(bean.getHeadline());
                showHeadlines(headlines);
            }
        }
        // The topic list is replaced only when the response has items; otherwise the old rows stay
        // on screen.
        if (bean.getList() != null && bean.getList().size() > 0) {
            listItems.clear();
            listItems.addAll(bean.getList());
            listAdapter.setData(listItems);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Marks a user refresh and resends the request for whatever city the address view shows.
        refreshing = true;
        requestHomeData(frg_home_page_tv_address.getText().toString());
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initView() {
        // requestHomeData calls the presenter, so it must exist before any request is made.
        presenter = new HomePagePresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showHomePageError(String errMsg) {
        // Clears dataLoaded so cell 4 stops responding, and always posts message 2; the handler
        // closes the header only if a user refresh is running.
        dataLoaded = false;
        handler.sendEmptyMessage(2);
        ToastUtils.show(getActivity(), errMsg);
    }

    @Override
    protected void lazyLoadData() {
        // showHomePageData reads headlines, so the list is created here, before this method starts
        // any request at its end.
        headlines = new ArrayList<>();
        // The banner is set up with the still-empty list; showHomePageData rebuilds it once data
        // arrives.
        setupBanner(bannerItems);
        setupGridView();
        setupListView();
        frg_home_page_mSmartRefreshLayout.setOnRefreshListener(this);
        //是否启用加载功能
        frg_home_page_mSmartRefreshLayout.setEnableLoadMore(false);
        //设置Header拖动
        frg_home_page_mSmartRefreshLayout.setDragRate(1.0F);
        frg_home_page_tv_address.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                //选择城市
                openActivityForResult(CityPickerActivity.class, 233);
            }
        });
        //没有保存的城市时先定位
        if (StringUtils.isEmpty(SpUtils.getInstance(getActivity()).getString("location_city"))) {
            locateCurrentCity();
        } else {
            // A saved city skips location: it is shown and requested straight away.
            frg_home_page_tv_address.setText(SpUtils.getInstance(getActivity()).getString("location_city"));
            requestHomeData(SpUtils.getInstance(getActivity()).getString("location_city"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city picker's RESULT_OK with non-null data is handled; the picked_city extra is
        // then saved, shown and requested, the same steps as a location fix.
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;
                String selectedCity = data.getStringExtra("picked_city");

                //存储城市信息
                SpUtils.getInstance(getActivity()).putString("location_city", selectedCity);
                frg_home_page_tv_address.setText(selectedCity);
                requestHomeData(selectedCity);
            }
        }
    }

    //停止定位
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only if locateCurrentCity ran, so it may be null here.
        if (locationHelper != null)
            locationHelper.stop();
        locationHelper = null;
    }

    //停止滚动
    @Override
    public void onPause() {
        super.onPause();
        // The carousel is paused only while it is playing and resumed only while it is not, so the
        // pause and resume calls stay paired.
        if (header != null && header.isPlaying())
            header.pause();
        if (frg_home_page_upview != null)
            frg_home_page_upview.stopFlipping();
        if (frg_home_page_upview2 != null)
            frg_home_page_upview2.stopFlipping();
    }

    //继续滚动
    @Override
    public void onResume() {
        super.onResume();
        if (header != null && !header.isPlaying()) {
            header.resume();
        }
        if (frg_home_page_upview != null)
            frg_home_page_upview.startFlipping();

        if (frg_home_page_upview2 != null)
            frg_home_page_upview2.startFlipping();
    }
}
