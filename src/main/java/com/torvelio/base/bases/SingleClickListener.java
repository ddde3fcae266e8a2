/*
 * Click listener whose single-click callback is reached through onClick.
 */
package com.torvelio.base.bases;

import android.view.View;

/**
 * desc   : 自定义单击方法,防止多次点击
 */

public interface SingleClickListener extends View.OnClickListener{

    void onSingleClick(View v);
}
