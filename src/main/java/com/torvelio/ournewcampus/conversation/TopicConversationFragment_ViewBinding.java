/*
 * Assigns the fragment's tab strip and pager fields from views found by id under the given root. A
 * lookup fails at once if either view is missing or of the wrong type. unbind nulls both fields.
 */
package com.torvelio.ournewcampus.conversation;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;

public class TopicConversationFragment_ViewBinding implements Unbinder {
  private TopicConversationFragment target;

  public TopicConversationFragment_ViewBinding(TopicConversationFragment target, View source) {
    this.target = target;

    target.frg_topic_conversation_tl = Utils.findRequiredViewAsType(source, R.id.frg_topic_conversation_tl, "field 'frg_topic_conversation_tl'", SlidingTabLayout.class);
    target.frg_topic_conversation_vp = Utils.findRequiredViewAsType(source, R.id.frg_topic_conversation_vp, "field 'frg_topic_conversation_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicConversationFragment target = this.target;
    // Calling unbind a second time throws rather than passing silently; the target is cleared
    // right after so that the check trips on reuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_topic_conversation_tl = null;
    target.frg_topic_conversation_vp = null;
  }
}
