/*
 * Shows a list of picked media as a grid. getItemCount adds one trailing add cell while the list
 * holds fewer than selectMax items, and getItemViewType marks position list.size() as that cell.
 * onCreateViewHolder builds the square cells in code, and onBindViewHolder loads each image with
 * Glide, shows a play mark on videos and wires the tap, add and delete listeners. A delete removes
 * the item from the list passed to setList, so the caller's list changes too.
 */
package com.torvelio.ournewcampus.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvelio.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Square cells of the picked media, each with a delete badge, plus an add cell at the end while
 * fewer than the maximum are picked. The list given is shared with the screen and edited in place.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;
    private final Context context;
    private final AddMediaListener addMediaListener;
    /**
     * Never null, because setList swaps null for a new empty list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With 9, the add cell shows for 0 to 8 items and disappears at 9 or more.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;

    /** selectionMode: the picker's mode (PictureConfig.SINGLE/MULTIPLE); the grid is the same in both. */
    public ImageGridAdapter(Context context, AddMediaListener addMediaListener, int selectionMode) {
        this.context = context;
        this.addMediaListener = addMediaListener;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference, so later changes by either side are seen by the other;
        // calling notifyDataSetChanged is left to the caller.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<LocalMedia> list) {
        setList(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Tap on a media cell (preview). */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Tap on a delete badge: called before the item leaves the list. */
    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, 4 items give 5 cells (the last one adds), while 9 items
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() only exists when the add cell is shown, so no check against
        // selectMax is needed here.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The width spec is used for both sides, so each cell is as tall as it is wide.
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int pad = DensityUtils.dp2px(context, 4);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_ADD) {
            cell.addView(label("+", 32, Color.GRAY, 0xFFEEEEEE), new FrameLayout.LayoutParams(-1, -1));
        } else {
            // Child order matters: onBindViewHolder finds the image at index 0, the play mark at 1
            // and the delete badge at 2.
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            // The play mark; onBindViewHolder shows it only for videos.
            cell.addView(label("\u25B6", 24, Color.WHITE, 0), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            int size = DensityUtils.dp2px(context, 20);
            // The delete badge, 20dp square, in the top end corner.
            cell.addView(label("\u00D7", 14, Color.WHITE, 0x99000000), new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    private TextView label(String text, int sp, int color, int background) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setBackgroundColor(background);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_ADD) {
            // Listeners are set again on every bind because cells are recycled between positions
            // and types.
            cell.setOnClickListener(v -> {
                if (addMediaListener != null) {
                    addMediaListener.onAddMedia();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file when compression ran and left a path; otherwise uses the
        // original path.
        String path = media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).apply(RequestOptions.centerCropTransform()).into((ImageView) cell.getChildAt(0));
        // isPictureType maps the media's type to a PictureConfig type, and only TYPE_VIDEO shows
        // the play mark.
        boolean video = PictureMimeType.isPictureType(media.getPictureType()) == PictureConfig.TYPE_VIDEO;
        cell.getChildAt(1).setVisibility(video ? View.VISIBLE : View.GONE);
        cell.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition is read at tap time, so the position is still right after
                // earlier deletes have shifted the items.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        cell.getChildAt(2).setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // getAdapterPosition is -1 while the item is being removed, and the add cell's index
            // is not a list item, so both cases are ignored.
            if (index < 0 || index >= list.size()) {
                return;
            }
            if (deleteListener != null) {
                deleteListener.onDelete(index);
            }
            // notifyDataSetChanged rebinds every cell and brings back the add cell once the list
            // falls below selectMax.
            list.remove(index);
            notifyDataSetChanged();
        });
    }

    public interface AddMediaListener {
        void onAddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
