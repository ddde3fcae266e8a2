/*
 * Binds ReleaseTopicActivity's image grid and text field by id from the root view into its fields.
 * unbind clears the activity reference and then both fields.
 */
package com.torvelio.ournewcampus.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;

public class ReleaseTopicActivity_ViewBinding implements Unbinder {
  private ReleaseTopicActivity target;

  public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id makes the constructor throw.
    target.release_topic_recycler = Utils.findRequiredViewAsType(source, R.id.release_topic_recycler, "field 'release_topic_recycler'", RecyclerView.class);
    target.et_release_topic = Utils.findRequiredViewAsType(source, R.id.et_release_topic, "field 'et_release_topic'", EditText.class);
  }

  @Override
  public void unbind() {
    ReleaseTopicActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_topic_recycler = null;
    target.et_release_topic = null;
  }
}
