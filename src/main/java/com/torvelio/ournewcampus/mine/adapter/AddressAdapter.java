/*
 * Shows a RecyclerView list of Item names where one row is marked as chosen. Rows are inflated in
 * createAddressViewHolder and filled in bindAddress, which reads each Item's isChoose flag to show
 * the check image and pick the text color. A row tap sets that Item's flag, clears the flag on one
 * other chosen Item, rebinds every row with notifyDataSetChanged, and then reports the name and
 * position to the ItemSelectListener if one is set.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mine.bean.Item;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * The adapter reads and writes isChoose on these same Item objects, so the caller's list
     * reflects each selection.
     */
    private ArrayList<Item> items;
    private ItemSelectListener itemSelectListener;

    public AddressAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_address, viewGroup, false);
        return new AddressViewHolder(view);
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void bindAddress(final AddressViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).itemName);
        // The chosen row shows the check image with the highlight text color, and every other row
        // hides it and uses the default color; both branches set both, because rows are recycled.
        if (items.get(position).isChoose) {
            holder.chooseView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(Color.parseColor("#00b96b"));
        } else {
            holder.chooseView.setVisibility(View.GONE);
            holder.nameView.setTextColor(Color.parseColor("#4a4a4a"));
        }
        // The position is captured when the row is bound; because notifyDataSetChanged rebinds
        // every row after each tap, the captured value stays current.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.chooseView.setVisibility(View.VISIBLE);
                items.get(position).isChoose = true;
                // The loop stops after clearing the first other chosen Item whose name differs
                // from the tapped one; an Item with the same name as the tapped one keeps its
                // flag.
                for (Item v : items) {
                    if (!v.itemName.equals(items.get(position).itemName)) {
                        if (v.isChoose) {
                            v.isChoose = false;
                            break;
                        }
                    }
                }
                // Rebinding every row draws the new check and removes the old one, and resets the
                // text colors to match.
                notifyDataSetChanged();

                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(items.get(position).itemName, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView chooseView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_address);
            chooseView = itemView.findViewById(R.id.iv_choose);
        }

        public View getItemView() {
            return itemView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns AddressViewHolder instances.
        bindAddress((AddressViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAddressViewHolder(viewGroup, i);
    }

    public interface ItemSelectListener {
        public void onItemSelected(String name, int position);
    }
}
