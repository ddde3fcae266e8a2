/*
 * Shows a two-column staggered grid of sample cards on the campus circle's add-friend page.
 * initView does no setup. When the base fragment calls lazyLoadData, the fixed titles and images
 * are paired into HomePageBean items and handed to CampusCircleAdapter. The fragment then
 * registers itself as both the pull-to-refresh and the load-more listener of its refresh layout.
 */
package com.torvelio.ournewcampus.campuscircle;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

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
 * 校园圈 添加好友
 */
public class CampusCircleAddFriendFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.frg_campus_circle_add_friend_rv)
    RecyclerView mFrgCampusCircleAddFriendRv;
    @BindView(R.id.frg_campus_circle_add_friend_img_refresh)
    ImageView mFrgCampusCircleAddFriendImgRefresh;
    @BindView(R.id.frg_campus_circle_add_friend_lr_refresh)
    LinearLayout mFrgCampusCircleAddFriendLrRefresh;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Index-aligned with imageIds: entry i of each array forms item i, so both arrays must keep
     * the same length.
     */
    private String[] titles = {"花若盛开，蝴蝶自来", "我打从江南走过 那等在季节里的容颜 如莲花的开落,如莲花的开落",
            "人生若只如初见", "寺院古钟一声声唱着 慈悲，我纸扇遮面"};
    private int[] imageIds = {R.mipmap.ic_campus_circle_img1, R.mipmap.ic_campus_circle_img2
            , R.mipmap.ic_campus_circle_img3, R.mipmap.ic_campus_circle_img4};
    private List<HomePageBean> items;
    private CampusCircleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_circle_add_friend;
    }

    @Override
    public void initView() {
    }

    //设置数据
    private void initRecyclerView() {
        items = new ArrayList<>();
        // The bound comes from titles, so an imageIds array shorter than titles would throw
        // ArrayIndexOutOfBoundsException. Four titles give four items.
        for (int i = 0, length = titles.length; i < length; i++) {
            HomePageBean homePageBean = new HomePageBean();
            homePageBean.setImgUrl(imageIds[i]);
            homePageBean.setTitle(titles[i]);
            items.add(homePageBean);
        }
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mFrgCampusCircleAddFriendRv.setLayoutManager(manager);
        adapter = new CampusCircleAdapter(items, getActivity(), "");
        mFrgCampusCircleAddFriendRv.setAdapter(adapter);
        // Item decorations accumulate on a RecyclerView, so running this setup twice on the same
        // view would add the 16 spacing a second time.
        SpacingItemDecoration decoration = new SpacingItemDecoration(16);
        mFrgCampusCircleAddFriendRv.addItemDecoration(decoration);
    }

    @Override
    protected void lazyLoadData() {
        initRecyclerView();
        // The casts pick the listener interface each setter expects. This fragment implements both
        // interfaces.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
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
