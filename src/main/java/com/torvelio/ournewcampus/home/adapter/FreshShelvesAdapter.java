/*
 * Fills a ListView with shelf listings from FreshShelvesListBean items, using two row layouts
 * chosen by each item's type string: "2" uses the video row, and "0", "1" and any other unmatched
 * string use the image-grid row. getView reuses convertView through a per-layout holder stored as
 * its tag, then rebinds every field on each call. Image rows show up to three thumbnails through
 * setupImageGrid, and tapping one opens ImagePagerActivity with all the images. Video rows show a
 * cover image and pass the first video URL to PictureSelector on tap. updateData refills the held
 * list in place and refreshes.
 */
package com.torvelio.ournewcampus.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.ImagePagerActivity;
import com.torvelio.ournewcampus.home.bean.FreshShelvesListBean;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:新鲜上架
 */
public class FreshShelvesAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: updateData clears and refills this same list, so the list
     * given to the constructor must be mutable and changes along with it.
     */
    private List<FreshShelvesListBean> shelvesList;
    /**
     * Must be an Activity for video rows, because their click handler casts it.
     */
    private Context context;

    public FreshShelvesAdapter(Context context, List<FreshShelvesListBean> shelvesList) {
        this.context = context;
        this.shelvesList = shelvesList;
    }

    /**
     * 设置九宫格
     */
    private void setupImageGrid(final List<String> urls, final ScrollGridView grid) {
        // With null urls the grid is left as it is; callers only reach here when url_count is
        // above zero.
        if (urls != null) {
            // urlList holds the names shown in the grid (at most three), while req holds full URLs
            // for every image so the pager can go past the third. For example, five names give
            // three grid cells and five pager URLs.
            final List<String> urlList = new ArrayList<>();
            final List<String> req = new ArrayList<>();
            // Both branches build req from every name; they differ only in capping urlList at the
            // first three.
            if (urls.size() > 3) {
                for (int i = 0, l = urls.size(); i < l; i++) {
                    req.add("http://campus.example/data/attachment/idle_file/" + urls.get(i));
                    if (i < 3){
                        urlList.add(urls.get(i));
                    }
                }
            } else {
                for (int i = 0, l = urls.size(); i < l; i++) {
                    req.add("http://campus.example/data/attachment/idle_file/" + urls.get(i));
                    urlList.add(urls.get(i));
                }
            }
            grid.setAdapter(new CommonAdapter<String>(context, urlList, R.layout.item_home_page_bt_grid) {
                @Override
                @SuppressLint("DefaultLocale")
                public void convert(ViewHolder helper, final String item) {
                    ShapeImageView img = helper.findView(R.id.item_home_bt_grid_img);
                    // Each cell is a square a third of the screen width less 10dp; on a
                    // 1080px-wide screen at density 3 that is 360 - 30 = 330px.
                    img.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3 - DensityUtils.dp2px(context, 10.0F), ScreenUtils.getScreenWidth(context) / 3 - DensityUtils.dp2px(context, 10.0F)));
                    TextView sum = helper.findView(R.id.item_home_bt_grid_tv_sum);//共10张
                    // The count overlay goes only on the third cell and only when there are more
                    // than three images, for example "共5张" for five.
                    if (urls.size() > 3 && helper.getPosition() == 2) {
                        sum.setVisibility(View.VISIBLE);
                        sum.setText(String.format("共%d张", urls.size()));
                    }

                    img.setRadius(5);
                    img.setShapeType(1);
                    String url = "http://campus.example/data/attachment/idle_file/" + item;
                    ImageLoader.with(img)
                            .load(url, R.mipmap.ic_bg_img_not);
                    img.setOnClickListener(v -> {
                        // The measured size of the tapped view and the cell position go to the
                        // pager; position indexes req, whose first three entries match the grid
                        // cells, so the pager opens on the tapped image.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                        ImagePagerActivity.startImagePager(context, req, helper.getPosition(), imageSize);
                    });
                }
            });
        }
    }

    public FreshShelvesListBean getShelvesItem(int position) {
        return shelvesList.get(position);
    }

    /**
     * A null argument is ignored. When the argument is the held list itself, clearing it first
     * would empty it, so the copy is skipped and only the refresh runs.
     */
    public void updateData(List<FreshShelvesListBean> freshListBeans) {
        if (freshListBeans != null) {
            if (this.shelvesList != freshListBeans) {
                this.shelvesList.clear();
                this.shelvesList.addAll(freshListBeans);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return shelvesList == null ? 0 : shelvesList.size();
    }

    @Override
    public Object getItem(int position) {
        return getShelvesItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when updateData reorders items.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, matching the 0 and 1 that getItemViewType returns; ListView expects every
        // returned type to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // "0" and "1" both map to the image row and "2" to the video row; any other string keeps
        // the default 0.
        switch (shelvesList.get(position).getType()) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 0;
                break;
            case "2": // 视频
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0://新鲜上架
                // A new holder is made on every call but is replaced by the tagged one when
                // convertView is reused. ListView only passes back a convertView of the same view
                // type, so the tag holds this holder class.
                HomeListViewHolder holder1 = new HomeListViewHolder();
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_home_page_list, null);

                    holder1.topLayout = convertView.findViewById(R.id.item_home_page_list_lr_top);
                    holder1.headerImage = convertView.findViewById(R.id.item_home_page_list_img_header);
                    holder1.nameView = convertView.findViewById(R.id.item_home_page_list_name);
                    holder1.timeView = convertView.findViewById(R.id.item_home_page_list_tv_timer);
                    holder1.contentView = convertView.findViewById(R.id.item_home_page_list_tv_content);
                    holder1.imageGrid = convertView.findViewById(R.id.item_home_page_list_grid);
                    holder1.commentView = convertView.findViewById(R.id.item_home_page_tv_comment);
                    holder1.priceView = convertView.findViewById(R.id.item_home_page_tv_price);

                    holder1.bottomLayout = convertView.findViewById(R.id.item_home_page_ll_bottom);
                    holder1.addressView = convertView.findViewById(R.id.item_home_page_tv_address);
                    holder1.commentCountView = convertView.findViewById(R.id.item_home_page_tv_comment_num);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (HomeListViewHolder) convertView.getTag();
                }
                // The comment label is hidden and the price and bottom bar are shown on every
                // bind, so a reused row always starts from the same state.
                holder1.commentView.setVisibility(View.GONE);
                holder1.priceView.setVisibility(View.VISIBLE);
                holder1.bottomLayout.setVisibility(View.VISIBLE);
                // The grid is shown only when url_count is above zero; otherwise it is hidden, so
                // a recycled row stops showing its earlier thumbnails.
                if (shelvesList.get(position).getUrl_count() > 0) {
                    holder1.imageGrid.setVisibility(View.VISIBLE);
                    setupImageGrid(shelvesList.get(position).getUrl_list(), holder1.imageGrid);
                } else {
                    holder1.imageGrid.setVisibility(View.GONE);
                }
                // The avatar name is appended to the avatar attachment path, with head_portrait
                // passed as the fallback image.
                String url = "http://campus.example/data/attachment/avatar/" + shelvesList.get(position).getAvatar();
                ImageLoader.with(holder1.headerImage).load(url, R.mipmap.head_portrait);
                holder1.nameView.setText(shelvesList.get(position).getNickname());
                holder1.timeView.setText(shelvesList.get(position).getDistance_time());
                holder1.contentView.setText(shelvesList.get(position).getContent());
                // The release_type_price string resource serves as the format pattern, and the
                // selling price is filled into it.
                holder1.priceView.setText(String.format(context.getResources().getString(R.string.release_type_price),
                        shelvesList.get(position).getSelling_price()));
                // An empty address shows "不显示" instead of a blank field.
                holder1.addressView.setText(StringUtils.isEmpty(shelvesList.get(position).getAddress()) ? "不显示" : shelvesList.get(position).getAddress());
                holder1.commentCountView.setText(shelvesList.get(position).getPl_count());
                break;
            case 1:
                VideoViewHolder holder2 = new VideoViewHolder();
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_video_good_list, null);

                    holder2.headerImage = convertView.findViewById(R.id.item_video_good_list_img_header);
                    holder2.nameView = convertView.findViewById(R.id.item_video_good_list_name);
                    holder2.timeView = convertView.findViewById(R.id.item_video_good_list_tv_timer);
                    holder2.contentView = convertView.findViewById(R.id.item_video_good_list_tv_content);
                    holder2.videoImage = convertView.findViewById(R.id.item_video_good_img);
                    holder2.playIcon = convertView.findViewById(R.id.item_video_good_img_play);
                    holder2.commentView = convertView.findViewById(R.id.item_video_good_tv_comment);
                    holder2.priceView = convertView.findViewById(R.id.item_video_good_tv_price);

                    holder2.bottomLayout = convertView.findViewById(R.id.item_video_good_ll_bottom);
                    holder2.addressView = convertView.findViewById(R.id.item_video_good_tv_address);
                    holder2.countView = convertView.findViewById(R.id.item_video_good_tv_count);

                    convertView.setTag(holder2);
                } else {
                    holder2 = (VideoViewHolder) convertView.getTag();
                }
                // The video row gets the same visibility reset as the image row, and its play icon
                // is shown on every bind.
                holder2.commentView.setVisibility(View.GONE);
                holder2.priceView.setVisibility(View.VISIBLE);
                holder2.bottomLayout.setVisibility(View.VISIBLE);
                holder2.playIcon.setVisibility(View.VISIBLE);
                // The cover comes from the first url_list entry under the video path. With no
                // entries the placeholder is set directly, and the cover view stays visible either
                // way.
                if (shelvesList.get(position).getUrl_count() > 0) {
                    holder2.videoImage.setVisibility(View.VISIBLE);
                    String path = "http://campus.example/data/attachment/video/" + shelvesList.get(position).getUrl_list().get(0);
                    ImageLoader.with(holder2.videoImage)
                            .load(path, R.mipmap.ic_bg_img_not);
                } else {
                    holder2.videoImage.setVisibility(View.VISIBLE);
                    holder2.videoImage.setImageResource(R.mipmap.ic_bg_img_not);
                }
                String headerPath = "http://campus.example/data/attachment/avatar/" + shelvesList.get(position).getAvatar();
                ImageLoader.with(holder2.headerImage).load(headerPath, R.mipmap.head_portrait);
                holder2.nameView.setText(shelvesList.get(position).getNickname());
                holder2.timeView.setText(shelvesList.get(position).getDistance_time());
                holder2.contentView.setText(shelvesList.get(position).getContent());
                holder2.priceView.setText(String.format(context.getResources().getString(R.string.release_type_price),
                        shelvesList.get(position).getSelling_price()));
                holder2.addressView.setText(StringUtils.isEmpty(shelvesList.get(position).getAddress()) ? "不显示" : shelvesList.get(position).getAddress());
                holder2.countView.setText(shelvesList.get(position).getPl_count());
                // The handler reads the item again at click time and returns early when it has no
                // URLs, so a tap on a placeholder cover does nothing.
                holder2.videoImage.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        List<String> urls = shelvesList.get(position).getUrl_list();
                        if (urls == null || urls.isEmpty()) {
                            return;
                        }
                        String path = "http://campus.example/data/attachment/video/" + urls.get(0);

                        // The cast needs the adapter's context to be an Activity; the first URL
                        // under the video path is passed to PictureSelector.
                        PictureSelector.create((Activity) context).externalPictureVideo(path);
                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * Views of item_home_page_list, looked up once when the row is inflated and stored as its tag
     * for reuse.
     */
    class HomeListViewHolder {
        LinearLayout topLayout;
        CircleImageView headerImage;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ScrollGridView imageGrid;
        TextView commentView;
        TextView priceView;

        LinearLayout bottomLayout;
        TextView addressView;
        TextView commentCountView;
    }

    /**
     * Views of item_video_good_list, filled the same way as HomeListViewHolder but with a cover
     * image and play icon in place of the image grid.
     */
    class VideoViewHolder {
        CircleImageView headerImage;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ShapeImageView videoImage;
        ImageView playIcon;
        TextView commentView;
        TextView priceView;

        LinearLayout bottomLayout;
        TextView addressView;
        TextView countView;
    }
}
