/*
 * Connects MineAboutAsActivity to its layout. The constructor assigns the version TextView and
 * sends debounced clicks on the agreement row to the activity's onClick, keeping that row so
 * unbind can remove its listener. unbind clears the field and the listener, and it throws if the
 * bindings were already cleared.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineAboutAsActivity_ViewBinding implements Unbinder {
    private MineAboutAsActivity target;

    private View view;

    public MineAboutAsActivity_ViewBinding(final MineAboutAsActivity target, View source) {
        this.target = target;

        target.mAboutTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'mAboutTvVersion'", TextView.class);
        View view;
        // The agreement row has no field in the activity. It is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.about_lr_xy, "method 'onClick'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineAboutAsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAboutTvVersion = null;

        view.setOnClickListener(null);
        view = null;
    }
}
