/*
 * Shows HomePageBean items in a RecyclerView, one inflated row each, with a header image sized to
 * a third of the screen width and the item title as text. The list is used as passed in, and its
 * size is read on every getItemCount call. The type string only decides whether rows get a white
 * background.
 */
package com.torvelio.ournewcampus.campuscircle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.HomePageBean;

import java.util.List;

/**
 * 校园圈
 */

public class CampusCircleAdapter extends RecyclerView.Adapter<CampusCircleAdapter.CampusCircleViewHolder> {

    /**
     * Shared with the caller, not copied, so outside changes need a notify call before the
     * RecyclerView sees them.
     */
    private List<HomePageBean> items;
    private Context context;
    /**
     * Only checked for emptiness; its actual value is never read.
     */
    private String type;

    public CampusCircleAdapter(List<HomePageBean> items, Context context, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public CampusCircleAdapter.CampusCircleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_campuscircle_recycler, viewGroup, false);
        return new CampusCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CampusCircleAdapter.CampusCircleViewHolder campusCircleViewHolder, int i) {
        // The header is made square at one third of the screen width, for example 360 by 360
        // pixels on a screen 1080 pixels wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3
                , ScreenUtils.getScreenWidth(context) / 3);
        campusCircleViewHolder.headerImg.setLayoutParams(params);

        // getImgUrl is passed to setImageResource, so it must hold a drawable resource id rather
        // than a URL.
        campusCircleViewHolder.headerImg.setImageResource(items.get(i).getImgUrl());
        campusCircleViewHolder.contentText.setText(items.get(i).getTitle());
        // type is fixed for the adapter's life, so every row gets the same outcome; with an empty
        // type the background stays as the layout defines it.
        if (!StringUtils.isEmpty(type)) {
            campusCircleViewHolder.allLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's view lookups so binding does not search the view tree each time.
     */
    public static class CampusCircleViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headerImg;
        private TextView nameText;
        private TextView schoolText;
        private TextView contentText;
        private LinearLayout addFriendLayout;
        private LinearLayout allLayout;

        public CampusCircleViewHolder(View itemView) {
            super(itemView);
            headerImg = itemView.findViewById(R.id.item_campuscircle_recycler_img_header);
            nameText = itemView.findViewById(R.id.item_campuscircle_recycler_tv_name);
            schoolText = itemView.findViewById(R.id.item_campuscircle_recycler_tv_daxue);
            contentText = itemView.findViewById(R.id.item_campuscircle_recycler_tv_content);
            addFriendLayout = itemView.findViewById(R.id.item_campuscircle_recycler_lr_add_friend);
            allLayout = itemView.findViewById(R.id.item_campuscircle_recycler_lr_all);
        }
    }
}
