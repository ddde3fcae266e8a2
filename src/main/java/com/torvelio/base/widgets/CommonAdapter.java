/*
 * Backs a list with a List of items, one row per item. getView asks ViewHolder for a recycled or
 * freshly inflated row of layoutId, then hands that holder and the item at that position to the
 * subclass's convert to fill it. setData swaps the whole list and tells the list to redraw.
 */
package com.torvelio.base.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter inflating one layout per row and binding it through convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    protected int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when setData reorders or replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its previous item, so convert must set every view it uses,
        // not only the ones that differ.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
