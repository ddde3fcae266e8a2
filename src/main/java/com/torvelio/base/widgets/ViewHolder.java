/*
 * Ties one inflated row to one holder. The constructor inflates the layout and stores the holder
 * as the row's tag, and get reads it back when the list recycles that row, updating only the
 * position. findView caches child lookups by id, so each id is searched once per row.
 */
package com.torvelio.base.widgets;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for CommonAdapter, kept as the row view's tag and caching looked-up child views.
 */
public class ViewHolder {

    /**
     * Child views by id, filled lazily by findView for this row only.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        // Inflated with the parent for its layout params but not attached, because the list adds
        // the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Only this path inflates layoutId. A recycled view that carries a holder is reused as it
        // is.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, so a later call searches for it again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public <V extends View> V getView(int viewId) {
        return findView(viewId);
    }

    public int getPosition() {
        return position;
    }

    public View getConvertView() {
        return convertView;
    }
}
