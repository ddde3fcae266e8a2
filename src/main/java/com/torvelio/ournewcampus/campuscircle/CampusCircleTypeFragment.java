/*
 * Shows one filterable category page of the campus circle: a row of region, grade and gender
 * filter buttons above a two-column staggered grid of sample cards. lazyLoadData builds the grid
 * from the fixed titles and images, then registers the fragment as refresh and load-more listener.
 * A click on a bound filter first resets all three buttons to gray with a down arrow, then paints
 * the clicked one in the theme color with an up arrow. At most one filter therefore looks active
 * at a time.
 */
package com.torvelio.ournewcampus.campuscircle;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCircleAdapter;
import com.torvelio.ournewcampus.home.bean.HomePageBean;
import com.torvelio.ournewcampus.widgets.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 校区圈分类
 */
public class CampusCircleTypeFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    //筛选按钮
    @BindView(R.id.frg_campus_circle_type_tv_qy)
    TextView mFrgCampusCircleTypeTvQy;
    @BindView(R.id.frg_campus_circle_type_img_qy)
    ImageView mFrgCampusCircleTypeImgQy;
    @BindView(R.id.frg_campus_circle_type_lr_qy)
    LinearLayout mFrgCampusCircleTypeLrQy;
    @BindView(R.id.frg_campus_circle_type_tv_nj)
    TextView mFrgCampusCircleTypeTvNj;
    @BindView(R.id.frg_campus_circle_type_img_nj)
    ImageView mFrgCampusCircleTypeImgNj;
    @BindView(R.id.frg_campus_circle_type_lr_nj)
    LinearLayout mFrgCampusCircleTypeLrNj;
    @BindView(R.id.frg_campus_circle_type_tv_sex)
    TextView mFrgCampusCircleTypeTvSex;
    @BindView(R.id.frg_campus_circle_type_img_sex)
    ImageView mFrgCampusCircleTypeImgSex;
    @BindView(R.id.frg_campus_circle_type_lr_sex)
    LinearLayout mFrgCampusCircleTypeLrSex;

    @BindView(R.id.frg_campus_circle_type_rv)
    RecyclerView mFrgCampusCircleTypeRv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Index-aligned with imageIds: item i pairs titles[i] with imageIds[i].
     */
    private String[] titles = {"花若盛开，蝴蝶自来", "我打从江南走过 那等在季节里的容颜 如莲花的开落,如莲花的开落",
            "人生若只如初见", "寺院古钟一声声唱着 慈悲，我纸扇遮面"};
    private int[] imageIds = {R.mipmap.ic_campus_circle_img1, R.mipmap.ic_campus_circle_img2
            , R.mipmap.ic_campus_circle_img3, R.mipmap.ic_campus_circle_img4};
    private List<HomePageBean> items;
    private CampusCircleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_circle_type;
    }

    @Override
    public void initView() {
    }

    //设置数据
    private void initRecyclerView() {
        items = new ArrayList<>();
        // The loop runs to titles.length, so imageIds needs at least as many entries. Here four
        // pairs give four cards.
        for (int i = 0, length = titles.length; i < length; i++) {
            HomePageBean homePageBean = new HomePageBean();
            homePageBean.setImgUrl(imageIds[i]);
            homePageBean.setTitle(titles[i]);
            items.add(homePageBean);
        }
        mFrgCampusCircleTypeRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CampusCircleAdapter(items, getActivity(), "");
        mFrgCampusCircleTypeRv.setAdapter(adapter);
        // Decorations add up on a RecyclerView, so this setup should run only once per view.
        // lazyLoadData is its only caller.
        SpacingItemDecoration decoration = new SpacingItemDecoration(16);
        mFrgCampusCircleTypeRv.addItemDecoration(decoration);
    }

    @Override
    protected void lazyLoadData() {
        initRecyclerView();
        // Each cast picks the matching setter. This fragment implements both callbacks.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    /**
     * 筛选
     * @param view
     */
    @OnClick({R.id.frg_campus_circle_type_lr_qy, R.id.frg_campus_circle_type_tv_nj, R.id.frg_campus_circle_type_tv_sex})
    public void onCLick(View view) {
        // Resetting first clears whichever filter was highlighted before, so clicking another
        // filter moves the highlight instead of adding a second one.
        resetFilterButtons();
        // The ids listed in @OnClick and the case labels must stay the same. A clicked id with no
        // case leaves every button in its reset state.
        switch (view.getId()) {
            // The region case matches the container layout, while the grade and gender cases match
            // their text views, following the ids listed in @OnClick.
            case R.id.frg_campus_circle_type_lr_qy:
                //区域
                mFrgCampusCircleTypeTvQy.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                mFrgCampusCircleTypeImgQy.setImageResource(R.mipmap.ic_campus_circle_type_up);
                break;
            case R.id.frg_campus_circle_type_tv_nj:
                //年级
                mFrgCampusCircleTypeTvNj.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                mFrgCampusCircleTypeImgNj.setImageResource(R.mipmap.ic_campus_circle_type_up);
                break;
            case R.id.frg_campus_circle_type_tv_sex:
                //性别
                mFrgCampusCircleTypeTvSex.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                mFrgCampusCircleTypeImgSex.setImageResource(R.mipmap.ic_campus_circle_type_up);
                break;
        }
    }

    //重置标签状态
    private void resetFilterButtons() {
        // Colors are resolved through getActivity(), so this must run while the fragment is
        // attached to an activity.
        mFrgCampusCircleTypeTvQy.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        mFrgCampusCircleTypeTvNj.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        mFrgCampusCircleTypeTvSex.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        mFrgCampusCircleTypeImgQy.setImageResource(R.mipmap.ic_campus_circle_type_down);
        mFrgCampusCircleTypeImgNj.setImageResource(R.mipmap.ic_campus_circle_type_down);
        mFrgCampusCircleTypeImgSex.setImageResource(R.mipmap.ic_campus_circle_type_down);
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
