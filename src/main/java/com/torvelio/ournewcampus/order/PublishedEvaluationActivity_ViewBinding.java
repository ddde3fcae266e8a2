/*
 * Binds the review text box and the rating bar into PublishedEvaluationActivity from the given
 * root view, throwing IllegalStateException if either id is missing or has the wrong class.
 * unbind() nulls both fields once and refuses a second call, because the target is cleared first.
 */
package com.torvelio.ournewcampus.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

public class PublishedEvaluationActivity_ViewBinding implements Unbinder {
  private PublishedEvaluationActivity target;

  public PublishedEvaluationActivity_ViewBinding(PublishedEvaluationActivity target,
      View source) {
    this.target = target;

    target.et_published_evaluation = Utils.findRequiredViewAsType(source, R.id.et_published_evaluation, "field 'et_published_evaluation'", EditText.class);
    target.published_evaluation_rb = Utils.findRequiredViewAsType(source, R.id.published_evaluation_rb, "field 'published_evaluation_rb'", MaterialRatingBar.class);
  }

  @Override
  public void unbind() {
    PublishedEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_published_evaluation = null;
    target.published_evaluation_rb = null;
  }
}
