/*
 * Supplies a 12-key number pad to a grid, one key per character of a fixed key string. getView
 * reuses item views through a holder kept in the view tag and styles each key by its character.
 * Digits get the selector background and show their text, "C" shows its text on a gray background,
 * and "#" hides the text and shows a delete icon instead. Positions follow the key string order,
 * which PayPasswordPopup's click handling depends on.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelio.ournewcampus.R;

public class NumberPadAdapter extends BaseAdapter {

    /**
     * Position maps to character: 0 to 8 are 1 to 9, 9 is C, 10 is 0 and 11 is #.
     */
    private String keys = "123456789C0#";
    private Context context;

    public NumberPadAdapter(Context context) {
        this.context = context;
    }

    public String getKeyAt(int position) {
        // Positions outside 0 to 11 throw from charAt.
        return String.valueOf(keys.charAt(position));
    }

    @Override
    public int getCount() {
        return keys.length();
    }

    @Override
    public Object getItem(int position) {
        return getKeyAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NumberViewHolder holder = null;

        if (convertView == null) {
            holder = new NumberViewHolder();
            // The view is inflated without a parent, so the inflater does not apply the item
            // root's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_input_group_code, null);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.number_root_view);
            holder.numberView = (TextView) convertView.findViewById(R.id.number_textView);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.number_delete_imageView);
            convertView.setTag(holder);
        } else {
            holder = (NumberViewHolder) convertView.getTag();
        }

        String value = getKeyAt(position);

        // Every branch sets the visibility of both the text and the icon, because a recycled view
        // may come from a different kind of key.
        if ("C".equals(value)) {
            holder.deleteView.setVisibility(View.GONE);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(value);
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else if ("#".equals(value)) {
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            holder.numberView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.list_selector);
            holder.deleteView.setVisibility(View.GONE);
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(value);
        }

        return convertView;
    }


    private static class NumberViewHolder {

        RelativeLayout rootView;
        TextView numberView;
        ImageView deleteView;

    }


}
