/*
 * Binds the single EditText of MineComplaintsSuggestionsActivity by id and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class MineComplaintsSuggestionsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs, which makes the second-call check possible.
     */
    private MineComplaintsSuggestionsActivity target;

    public MineComplaintsSuggestionsActivity_ViewBinding(MineComplaintsSuggestionsActivity target, View source) {
        this.target = target;

        target.et_mine_complaints_suggestions = Utils.findRequiredViewAsType(source, R.id.et_mine_complaints_suggestions, "field 'et_mine_complaints_suggestions'", EditText.class);
    }

    @Override
    public void unbind() {
        MineComplaintsSuggestionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mine_complaints_suggestions = null;
    }
}
