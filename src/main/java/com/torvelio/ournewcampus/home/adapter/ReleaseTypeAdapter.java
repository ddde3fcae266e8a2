/*
 * Backs a ListView of ReleaseTypeListBean posts and picks one of two row layouts for each post
 * from its type string: an image-grid layout or a video layout. getView inflates a layout only for
 * a fresh view, caches its children in a holder kept as the view's tag, then rebinds every field
 * and click listener on each call. Image posts show at most three thumbnails through a nested
 * CommonAdapter, and tapping one opens ImagePagerActivity over all of the post's images. Tapping
 * an avatar goes through startPage, to the login page for logged-out users and to the poster's
 * personal page for others. The data list is shared with the caller, and refreshData rewrites it
 * in place.
 */
package com.torvelio.ournewcampus.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeListBean;
import com.torvelio.ournewcampus.mine.MinePersonalHomePageActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布类型
 */

public class ReleaseTypeAdapter extends BaseAdapter {
    /**
     * Used for inflating, resources, the login lookup and starting activities; the video click
     * casts it to Activity, so the adapter has to be built with an Activity.
     */
    private Context context;
    /**
     * Held by reference, not copied, so refreshData clearing and refilling it also changes the
     * list the caller passed in; a null list shows as zero rows in getCount.
     */
    private List<ReleaseTypeListBean> dataList;

    public ReleaseTypeAdapter(Context context, List<ReleaseTypeListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    //设置九宫格
    private void bindImageGrid(List<String> imgList, ScrollGridView imgGrid) {
        // Only the first three names become cells, but the cell code below still reads the full
        // imgList for the total count and for the pager; a null list binds nothing and leaves the
        // grid as it was.
        if (imgList != null) {
            List<String> mImageList = new ArrayList<>();
            // Example: five names copy indices 0 to 2 into mImageList, while two names are both
            // copied.
            if (imgList.size() > 3) {
                for (int i = 0, len = imgList.size(); i < len; i++) {
                    if (i < 3) {
                        mImageList.add(imgList.get(i));
                    }
                }
            } else {
                for (int i = 0, len = imgList.size(); i < len; i++) {
                    mImageList.add(imgList.get(i));
                }
            }

            // A new CommonAdapter is set on every bind, so a recycled grid never keeps cells from
            // the previous row's post.
            imgGrid.setAdapter(new CommonAdapter<String>(context, mImageList, R.layout.item_home_page_bt_grid) {

                @SuppressLint("DefaultLocale")
                @Override
                public void convert(ViewHolder holder, final String item) {
                    ShapeImageView imgItem = (ShapeImageView) holder.findView(R.id.item_home_bt_grid_img);
                    // Each cell is square, with a side of one third of the screen width minus 10dp
                    // in pixels; on a 1080-pixel-wide screen where 10dp is 30 pixels, that is 360
                    // - 30 = 330 pixels.
                    imgItem.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3 - DensityUtils.dp2px(context, 10.0F), ScreenUtils.getScreenWidth(context) / 3 - DensityUtils.dp2px(context, 10.0F)));
                    TextView tvImgSum = (TextView) holder.findView(R.id.item_home_bt_grid_tv_sum);
                    // The total shows only on the third cell and only when there are more than
                    // three images; with seven images it reads 共7张, which marks the four not
                    // shown.
                    if (imgList.size() > 3 && holder.getPosition() == 2) {
                        tvImgSum.setVisibility(View.VISIBLE);
                        tvImgSum.setText(String.format("共%d张", imgList.size()));
                    }
                    imgItem.setRadius(5);
                    imgItem.setShapeType(1);
                    // Grid items are file names, joined here to the server's idle_file attachment
                    // path.
                    ImageLoader.with(imgItem).load("http://campus-server.example/data/attachment/idle_file/" + item, R.mipmap.ic_bg_img_not);
                    imgItem.setOnClickListener(v -> {
                        // The pager gets URLs for every image, not only the three shown, so
                        // swiping can reach all of them; the tapped cell's position is the start
                        // index, and its measured size goes in the ImageSize.
                        List<String> imageUrls = new ArrayList<String>();
                        for (int i = 0; i < imgList.size(); i++) {
                            imageUrls.add("http://campus-server.example/data/attachment/idle_file/" + imgList.get(i));
                        }
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(context, imageUrls, holder.getPosition(), imageSize);
                    });
                }
            });
        }
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException, as List.get does.
     */
    public ReleaseTypeListBean getBean(int position) {
        return dataList.get(position);
    }

    /**
     * 打开意图
     *
     * @param startClass 类名
     */
    public void startPage(Class<?> startClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, startClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 刷新界面
     *
     * @param newList 新集合
     */
    public void refreshData(List<ReleaseTypeListBean> newList) {
        // A null list is ignored and triggers no refresh. When newList is the same object as
        // dataList the copy is skipped, because clearing first would also empty newList and addAll
        // would then add nothing; the view is still notified so that in-place edits show.
        if (newList != null) {
            if (this.dataList != newList) {
                this.dataList.clear();
                this.dataList.addAll(newList);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "2" selects the video layout (1); "0", "1", an empty type and any other value
        // select the image-grid layout (0).
        if (StringUtils.isEmpty(dataList.get(position).getType())) {
            return 0;
        }
        switch (dataList.get(position).getType()) {
            case "0":
                return 0;
            case "1":
                return 0;
            case "2":
                return 1;

            default:
                return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns (0 and 1); the ListView
        // then hands a recycled view only to rows of the same type, and the getTag casts in
        // getView rely on that.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0: {
                ListViewHolder listViewHolder;
                // Inflation and child lookup happen only for a fresh view; a recycled view already
                // carries its holder as the tag.
                if (convertView == null) {
                    listViewHolder = new ListViewHolder();
                    convertView = View.inflate(context, R.layout.item_home_page_list, null);
                    listViewHolder.topLayout = convertView.findViewById(R.id.item_home_page_list_lr_top);
                    listViewHolder.headerImage = convertView.findViewById(R.id.item_home_page_list_img_header);
                    listViewHolder.nameText = convertView.findViewById(R.id.item_home_page_list_name);
                    listViewHolder.timeText = convertView.findViewById(R.id.item_home_page_list_tv_timer);
                    listViewHolder.contentText = convertView.findViewById(R.id.item_home_page_list_tv_content);
                    listViewHolder.imageGrid = convertView.findViewById(R.id.item_home_page_list_grid);
                    listViewHolder.commentText = convertView.findViewById(R.id.item_home_page_tv_comment);
                    listViewHolder.priceText = convertView.findViewById(R.id.item_home_page_tv_price);
                    listViewHolder.bottomLayout = convertView.findViewById(R.id.item_home_page_ll_bottom);
                    listViewHolder.addressText = convertView.findViewById(R.id.item_home_page_tv_address);
                    listViewHolder.commentCountText = convertView.findViewById(R.id.item_home_page_tv_comment_num);
                    convertView.setTag(listViewHolder);
                } else {
                    listViewHolder = (ListViewHolder) convertView.getTag();
                }

                // These settings are applied on every bind, so fresh and recycled rows look the
                // same.
                listViewHolder.contentText.setLines(2);
                listViewHolder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                listViewHolder.commentText.setVisibility(View.GONE);
                listViewHolder.priceText.setVisibility(View.VISIBLE);
                listViewHolder.bottomLayout.setVisibility(View.VISIBLE);

                //九宫格图片
                if (dataList.get(position).getUrl_count() > 0) {
                    listViewHolder.imageGrid.setVisibility(View.VISIBLE);
                    bindImageGrid(dataList.get(position).getUrl_list(), listViewHolder.imageGrid);
                } else {
                    listViewHolder.imageGrid.setVisibility(View.GONE);
                }

                //头像
                ImageLoader.with(listViewHolder.headerImage).load("http://campus-server.example/data/attachment/avatar/" + dataList.get(position).getAvatar(),
                        R.mipmap.head_portrait);
                //名称
                listViewHolder.nameText.setText(dataList.get(position).getNickname());
                //时间
                listViewHolder.timeText.setText(dataList.get(position).getDistance_time());
                //内容
                listViewHolder.contentText.setText(dataList.get(position).getContent());
                //价格
                listViewHolder.priceText.setText(String.format(context.getResources().getString(R.string.release_type_price), dataList.get(position).getSelling_price()));
                //地址
                listViewHolder.addressText.setText(StringUtils.isEmpty(dataList.get(position).getAddress()) ? "不显示" : dataList.get(position).getAddress());
                //评论量
                listViewHolder.commentCountText.setText(dataList.get(position).getPl_count());

                //头像跳转
                listViewHolder.headerImage.setOnClickListener(new DebounceClickListener() {
                    // The listener captures this call's position and is set again on every bind,
                    // replacing the listener left from the row this view showed before.
                    @Override
                    public void onSingleClick(View v) {
                        // Logged-out users open the login page with no extras; logged-in users
                        // open the poster's page with the uid under "mine_personal_user_id".
                        if (!LoginManager.getInstance(context).isLoggedIn()) {
                            startPage(MemberLoginActivity.class, null);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("mine_personal_user_id", dataList.get(position).getUid());
                            startPage(MinePersonalHomePageActivity.class, bundle);
                        }
                    }
                });
            }
            break;
            // Video rows use their own layout and holder, recycled through the tag in the same way
            // as case 0.
            case 1: {
                VideoViewHolder videoViewHolder;
                if (convertView == null) {
                    videoViewHolder = new VideoViewHolder();
                    convertView = View.inflate(context, R.layout.item_video_good_list, null);
                    videoViewHolder.headerImage = convertView.findViewById(R.id.item_video_good_list_img_header);
                    videoViewHolder.nameText = convertView.findViewById(R.id.item_video_good_list_name);
                    videoViewHolder.timeText = convertView.findViewById(R.id.item_video_good_list_tv_timer);
                    videoViewHolder.contentText = convertView.findViewById(R.id.item_video_good_list_tv_content);
                    videoViewHolder.videoImage = convertView.findViewById(R.id.item_video_good_img);
                    videoViewHolder.playIcon = convertView.findViewById(R.id.item_video_good_img_play);
                    videoViewHolder.commentText = convertView.findViewById(R.id.item_video_good_tv_comment);
                    videoViewHolder.priceText = convertView.findViewById(R.id.item_video_good_tv_price);
                    videoViewHolder.bottomLayout = convertView.findViewById(R.id.item_video_good_ll_bottom);
                    videoViewHolder.addressText = convertView.findViewById(R.id.item_video_good_tv_address);
                    videoViewHolder.countText = convertView.findViewById(R.id.item_video_good_tv_count);
                    convertView.setTag(videoViewHolder);
                } else {
                    videoViewHolder = (VideoViewHolder) convertView.getTag();
                }

                // The same per-bind reset as the image rows, plus the play icon, which this layout
                // always shows.
                videoViewHolder.contentText.setLines(2);
                videoViewHolder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                videoViewHolder.commentText.setVisibility(View.GONE);
                videoViewHolder.priceText.setVisibility(View.VISIBLE);
                videoViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                videoViewHolder.playIcon.setVisibility(View.VISIBLE);

                //视频
                if (dataList.get(position).getUrl_count() > 0) {
                    videoViewHolder.videoImage.setVisibility(View.VISIBLE);
                    ImageLoader.with(videoViewHolder.videoImage).load("http://campus-server.example/data/attachment/video/" +
                            dataList.get(position).getUrl_list().get(0), R.mipmap.ic_bg_img_not);
                } else {
                    videoViewHolder.videoImage.setVisibility(View.VISIBLE);
                    videoViewHolder.videoImage.setImageResource(R.mipmap.ic_bg_img_not);
                }

                //头像
                ImageLoader.with(videoViewHolder.headerImage).load("http://campus-server.example/data/attachment/avatar/" + dataList.get(position).getAvatar(),
                        R.mipmap.head_portrait);
                //名称
                videoViewHolder.nameText.setText(dataList.get(position).getNickname());
                //时间
                videoViewHolder.timeText.setText(dataList.get(position).getDistance_time());
                //内容
                videoViewHolder.contentText.setText(dataList.get(position).getContent());
                //价格
                videoViewHolder.priceText.setText(String.format(context.getResources().getString(R.string.release_type_price), dataList.get(position).getSelling_price()));
                //地址
                videoViewHolder.addressText.setText(StringUtils.isEmpty(dataList.get(position).getAddress()) ? "不显示" : dataList.get(position).getAddress());
                //评论量
                videoViewHolder.countText.setText(dataList.get(position).getPl_count());

                //头像跳转
                videoViewHolder.headerImage.setOnClickListener(new DebounceClickListener() {
                    // The same login check and uid hand-off as the image row's avatar.
                    @Override
                    public void onSingleClick(View v) {
                        if (!LoginManager.getInstance(context).isLoggedIn()) {
                            startPage(MemberLoginActivity.class, null);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("mine_personal_user_id", dataList.get(position).getUid());
                            startPage(MinePersonalHomePageActivity.class, bundle);
                        }
                    }
                });

                //视频播放
                videoViewHolder.videoImage.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The list is read again at tap time, and the tap does nothing when the
                        // list is null or empty instead of calling get(0).
                        List<String> urlList = dataList.get(position).getUrl_list();
                        if (urlList == null || urlList.isEmpty()) {
                            return;
                        }
                        // PictureSelector.create takes an Activity, so this cast throws
                        // ClassCastException if the adapter was given any other Context.
                        PictureSelector.create((Activity) context).externalPictureVideo("http://campus-server.example/data/attachment/video/" +
                                urlList.get(0));
                    }
                });
            }
            break;
        }
        return convertView;
    }


    /**
     * Caches the image-row children so that findViewById runs only when the layout is inflated; it
     * is stored as the row view's tag.
     */
    class ListViewHolder {
        LinearLayout topLayout;
        CircleImageView headerImage;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        ScrollGridView imageGrid;
        TextView commentText;
        TextView priceText;
        LinearLayout bottomLayout;
        TextView addressText;
        TextView commentCountText;
    }

    /**
     * Caches the video-row children the same way; countText receives the same pl_count value that
     * commentCountText gets in image rows.
     */
    class VideoViewHolder {
        CircleImageView headerImage;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        ShapeImageView videoImage;
        ImageView playIcon;
        TextView commentText;
        TextView priceText;
        LinearLayout bottomLayout;
        TextView addressText;
        TextView countText;
    }
}
