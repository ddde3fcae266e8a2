/*
 * Fills a grid of square topic tiles from six fixed title and image pairs built in memory, and
 * opens the topic home page when a tile or its image is tapped. The grid is built only in
 * lazyLoadData, not in initView, so nothing is shown until the base fragment triggers that load.
 */
package com.torvelio.ournewcampus.conversation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mine.bean.TopicConcernBean;

import java.util.ArrayList;
import java.util.List;

public class FocusOnFragment extends BaseFragment {

    @BindView(R.id.frg_hot_grid)
    GridView frg_hot_grid;
    private List<TopicConcernBean> topics;
    private CommonAdapter<TopicConcernBean> adapter;

    /**
     * titles and images are read by the same index, so both arrays must keep the same length; the
     * six entries repeat three pairs twice.
     */
    private String[] titles = {"狐妖小红娘", "铲屎官", "荒野行动", "狐妖小红娘", "铲屎官", "荒野行动"};
    private int[] images = {R.mipmap.personal_img1, R.mipmap.personal_img2, R.mipmap.personal_img3, R.mipmap.personal_img1, R.mipmap.personal_img2, R.mipmap.personal_img3};

    private void initTopicGrid() {
        // topics is rebuilt on each call, so a second lazy load replaces the list rather than
        // appending to it.
        topics = new ArrayList<>();
        for (int i = 0, length = titles.length; i < length; i++) {
            TopicConcernBean topicConcernBean = new TopicConcernBean();
            topicConcernBean.setTitle(titles[i]);
            topicConcernBean.setImg(images[i]);
            topics.add(topicConcernBean);
        }
        adapter = new CommonAdapter<TopicConcernBean>(getActivity(), topics, R.layout.item_mine_topicconcern) {
            @Override
            public void convert(com.torvelio.base.widgets.ViewHolder holder, TopicConcernBean topicConcernBean) {
                ShapeImageView imageView = (ShapeImageView) holder.findView(R.id.item_mine_topicconcern_grid_img);
                // Each tile is a square whose side is a third of the screen width minus 10 dp; on
                // a 1080 px screen at density 3 that is 360 minus 30, so 330 px.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F), ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F)));
                imageView.setRadius(5);
                imageView.setShapeType(1);
                TextView tv = (TextView) holder.findView(R.id.item_mine_topicconcern_grid_tv);
                imageView.setImageResource(topicConcernBean.getImg());
                tv.setText(topicConcernBean.getTitle());
                // Taps on the image go to this listener; taps elsewhere in the cell reach the
                // grid's item listener below, and both open the same page.
                imageView.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        openActivity(TopicHomePageActivity.class);
                    }
                });
            }
        };
        frg_hot_grid.setAdapter(adapter);
        frg_hot_grid.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                openActivity(TopicHomePageActivity.class);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    protected void lazyLoadData() {
        initTopicGrid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_hot;
    }
}
