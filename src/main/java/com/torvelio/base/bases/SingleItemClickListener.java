/*
 * Item-click listener adding a single-item callback with the same arguments as onItemClick.
 */
package com.torvelio.base.bases;

import android.view.View;
import android.widget.AdapterView;

/**
 * desc   : 单项点击,防止连击
 */

public interface SingleItemClickListener extends AdapterView.OnItemClickListener{

    void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);
}
