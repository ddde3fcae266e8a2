/*
 * Holds the data list and a set of preselected positions for a TagFlowLayout. The layout registers
 * a callback through setOnDataChanged, and both notifyDataChanged and setSelectedList run it, so
 * the layout rebuilds every tag view from getView. Until the adapter is set on a layout, those
 * calls do nothing.
 */
package com.torvelio.ournewcampus.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list, and the positions shown selected when
 * the tags are (re)built.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    /**
     * TagFlowLayout reads this on each rebuild, so changing the set alone does not reselect any
     * tags until the next rebuild.
     */
    private final Set<Integer> preSelected = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }

    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Rebuilds the tags of the layout this adapter is set on; the selection is reset to the set list. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /**
     * This replaces the preselected positions rather than merging them, and null clears them. The
     * rebuild that follows reselects each listed position that is below getCount.
     */
    public void setSelectedList(Set<Integer> positions) {
        preSelected.clear();
        if (positions != null) {
            preSelected.addAll(positions);
        }
        notifyDataChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }
}
