/*
 * Turns a TagAdapter into tag views and tracks which positions are selected. setAdapter registers
 * buildTags as the adapter's change callback. Each rebuild drops all views and the selection, asks
 * the adapter for every view in order, and reapplies the adapter's preselected positions. Because
 * views are added in that order, the child index equals the adapter position, which setTagSelected
 * relies on. Taps go through onTagTapped, which applies maxSelectCount before notifying the
 * listeners.
 */
package com.torvelio.ournewcampus.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torvelio.base.utils.DensityUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of selectable tags from a TagAdapter. A tap toggles the tag (View.setSelected), then
 * calls the tag click listener, then the select listener with the whole selection.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    /**
     * Both -1 and 0 mean no limit, since onTagTapped only checks the limit when it is above 0.
     */
    private int maxSelectCount = -1;
    /**
     * Holds the positions whose views are currently selected; setTagSelected keeps it in step with
     * View.setSelected.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // After this, notifyDataChanged or setSelectedList calls on this adapter rebuild this
        // layout.
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    private void buildTags() {
        removeAllViews();
        selected.clear();
        // A 5dp margin on each side, applied only to views the adapter returns without layout
        // params.
        int margin = DensityUtils.dp2px(getContext(), 5);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(i);
            if (tag.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tag.setLayoutParams(lp);
            }
            addView(tag);
            // Selection goes through setTagSelected so the adapter's onSelected runs for each
            // preselected tag. The view must be added first, because setTagSelected finds it by
            // child index.
            if (adapter.getPreSelected().contains(i)) {
                setTagSelected(i, true);
            }
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
        }
    }

    @SuppressWarnings("unchecked")
    private <T> View tagView(int position) {
        // The cast lets the item from getItem flow back into getView under one type T; it is
        // unchecked, but the adapter only gets back its own item.
        TagAdapter<T> a = (TagAdapter<T>) adapter;
        return a.getView(this, position, a.getItem(position));
    }

    private void setTagSelected(int position, boolean on) {
        View tag = getChildAt(position);
        tag.setSelected(on);
        if (on) {
            selected.add(position);
            adapter.onSelected(position, tag);
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        // Decides whether the select listener runs; only a refused pick leaves it false.
        boolean changed = true;
        if (tag.isSelected()) {
            setTagSelected(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            setTagSelected(selected.iterator().next(), false);
            setTagSelected(position, true);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            changed = false;
        } else {
            setTagSelected(position, true);
        }
        // The selection is copied before the click listener runs, so the select listener gets the
        // selection as this tap left it, even if the click listener changes it.
        Set<Integer> snapshot = new HashSet<>(selected);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
        if (changed && onSelectListener != null) {
            onSelectListener.onSelected(snapshot);
        }
    }

    /** -1 for no limit; 1 makes a new pick replace the old one. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** Unselects every tag without calling the select listener. */
    public void clearSelection() {
        // The loop runs over a copy because setTagSelected removes entries from selected while it
        // runs.
        for (Integer position : new HashSet<>(selected)) {
            setTagSelected(position, false);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /** The result is not used: the selection has already changed when this is called. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
