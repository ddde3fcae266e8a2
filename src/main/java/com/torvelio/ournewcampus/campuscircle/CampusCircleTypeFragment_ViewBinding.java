/*
 * Binds the views of a CampusCircleTypeFragment layout to the fragment's fields and routes clicks
 * on three of them to the fragment's onCLick method, then undoes all of this in unbind. The
 * constructor looks up each id in the source view, and Butter Knife's Utils throws if a required
 * view is missing or has the wrong type. The three clickable views are also kept in this binding's
 * own fields, because unbind clears the fragment's fields first and still needs them to detach the
 * listeners. The binding is single use: after unbind the target is null, and a second unbind
 * throws.
 */
package com.torvelio.ournewcampus.campuscircle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.ournewcampus.R;

public class CampusCircleTypeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private CampusCircleTypeFragment target;

  /**
   * Kept apart from the fragment's field so unbind can remove its click listener after the
   * fragment's references are nulled.
   */
  private View tvNjView;

  private View tvSexView;

  private View lrQyView;

  public CampusCircleTypeFragment_ViewBinding(final CampusCircleTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mFrgCampusCircleTypeRv = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_rv, "field 'mFrgCampusCircleTypeRv'", RecyclerView.class);
    target.mFrgCampusCircleTypeTvQy = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_tv_qy, "field 'mFrgCampusCircleTypeTvQy'", TextView.class);
    target.mFrgCampusCircleTypeImgQy = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_img_qy, "field 'mFrgCampusCircleTypeImgQy'", ImageView.class);
    // The untyped View is fetched first and cast separately because the same object is also stored
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.frg_campus_circle_type_lr_qy, "field 'mFrgCampusCircleTypeLrQy' and method 'onCLick'");
    target.mFrgCampusCircleTypeLrQy = Utils.castView(view, R.id.frg_campus_circle_type_lr_qy, "field 'mFrgCampusCircleTypeLrQy'", LinearLayout.class);
    lrQyView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onCLick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onCLick, so the fragment must tell the sources apart
        // by the View it receives.
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_campus_circle_type_tv_nj, "field 'mFrgCampusCircleTypeTvNj' and method 'onCLick'");
    target.mFrgCampusCircleTypeTvNj = Utils.castView(view, R.id.frg_campus_circle_type_tv_nj, "field 'mFrgCampusCircleTypeTvNj'", TextView.class);
    tvNjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.mFrgCampusCircleTypeImgNj = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_img_nj, "field 'mFrgCampusCircleTypeImgNj'", ImageView.class);
    target.mFrgCampusCircleTypeLrNj = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_lr_nj, "field 'mFrgCampusCircleTypeLrNj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frg_campus_circle_type_tv_sex, "field 'mFrgCampusCircleTypeTvSex' and method 'onCLick'");
    target.mFrgCampusCircleTypeTvSex = Utils.castView(view, R.id.frg_campus_circle_type_tv_sex, "field 'mFrgCampusCircleTypeTvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.mFrgCampusCircleTypeImgSex = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_img_sex, "field 'mFrgCampusCircleTypeImgSex'", ImageView.class);
    target.mFrgCampusCircleTypeLrSex = Utils.findRequiredViewAsType(source, R.id.frg_campus_circle_type_lr_sex, "field 'mFrgCampusCircleTypeLrSex'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    CampusCircleTypeFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail further down on the already-null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment, even if a later
    // step throws.
    this.target = null;

    target.mFrgCampusCircleTypeRv = null;
    target.mFrgCampusCircleTypeTvQy = null;
    target.mFrgCampusCircleTypeImgQy = null;
    target.mFrgCampusCircleTypeLrQy = null;
    target.mFrgCampusCircleTypeTvNj = null;
    target.mFrgCampusCircleTypeImgNj = null;
    target.mFrgCampusCircleTypeLrNj = null;
    target.mFrgCampusCircleTypeTvSex = null;
    target.mFrgCampusCircleTypeImgSex = null;
    target.mFrgCampusCircleTypeLrSex = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold it after unbind.
    lrQyView.setOnClickListener(null);
    lrQyView = null;
    tvNjView.setOnClickListener(null);
    tvNjView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
  }
}
