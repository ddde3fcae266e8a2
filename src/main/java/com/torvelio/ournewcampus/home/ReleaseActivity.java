/*
 * Shows a grid of three publishing options. Each option opens its own activity when the user is
 * logged in and the member login screen otherwise. initData fetches the LoginManager before
 * building the grid from the parallel iconIds and titles arrays, so the manager is ready before
 * any item can be tapped. Leaving by back, by the cancel row or by finish itself goes through the
 * overridden finish and its close animation.
 */
package com.torvelio.ournewcampus.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.home.bean.HomePageBean;

import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.release_grid)
    GridView mReleaseGrid;
    @BindView(R.id.release_lr_cancel)
    LinearLayout mReleaseLrCancel;
    /**
     * iconIds and titles are matched by index, and a grid position equals that index. Reordering
     * one array therefore means reordering the other array and the switch cases too.
     */
    private int[] iconIds = {R.mipmap.ic_release_zrzs, R.mipmap.ic_release_slfw, R.mipmap.ic_release_esxz};
    private String[] titles = {"找人做事", "顺路服务", "二手闲置"};
    private List<HomePageBean> items;
    private CommonAdapter<HomePageBean> gridAdapter;
    private LoginManager loginManager;


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit uses no animation for the incoming screen and
        // activity_close for the leaving one.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_release;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        loginManager = LoginManager.getInstance(this);
        disableSwipeBack();
        initReleaseGrid();

    }

    @Override
    public void onBackPressed() {
        // Sends back through finish so it gets the same close animation instead of the default
        // transition.
        finish();
    }

    private void initReleaseGrid() {
        items = new ArrayList<>();
        // The loop runs over iconIds.length, so titles needs at least as many entries.
        int length = iconIds.length;
        for (int i = 0; i < length; i++) {
            HomePageBean bean = new HomePageBean();
            // The icon's drawable resource id is stored in the imgUrl field, which convert later
            // passes to setImageResource.
            bean.setImgUrl(iconIds[i]);
            bean.setTitle(titles[i]);
            items.add(bean);
        }
        // convert fills one grid cell with the icon and title from its bean.
        gridAdapter = new CommonAdapter<HomePageBean>(ReleaseActivity.this, items, R.layout.item_home_page_grid) {
            @Override
            public void convert(ViewHolder holder, HomePageBean bean) {
                CircleImageView ivImg = (CircleImageView) holder.findView(R.id.item_home_page_grid_img);
                TextView tvTitle = (TextView) holder.findView(R.id.item_home_page_grid_tv);
                ivImg.setImageResource(bean.getImgUrl());
                tvTitle.setText(bean.getTitle());
            }
        };
        mReleaseGrid.setAdapter(gridAdapter);
        mReleaseGrid.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked on every tap rather than once in initData. For example,
                // position 1 opens SmoothServiceActivity when isLoggedIn is true and
                // MemberLoginActivity otherwise.
                switch (position) {
                    case 0://找人做事
                        if (loginManager.isLoggedIn()) {
                            openActivity(FindThingsActivity.class);
                        }else{
                            openActivity(MemberLoginActivity.class);
                        }
                        break;
                    case 1://顺路服务
                        if (loginManager.isLoggedIn()) {
                            openActivity(SmoothServiceActivity.class);
                        }else{
                            openActivity(MemberLoginActivity.class);
                        }
                        break;
                    case 2://二手闲置
                        if (loginManager.isLoggedIn()) {
                            openActivity(ReleaseIdleActivity.class);
                        }else{
                            openActivity(MemberLoginActivity.class);
                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.release_lr_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_lr_cancel:
                // The cancel row closes the screen through the animated finish.
                finish();
                break;
        }
    }
}
