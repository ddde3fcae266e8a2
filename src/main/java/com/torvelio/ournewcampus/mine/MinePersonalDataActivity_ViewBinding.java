/*
 * Binds the personal data screen's views into MinePersonalDataActivity. The constructor looks up
 * twelve views by id in source, casts each to its field type and stores it on the target. For five
 * rows (head, head image, sex, birthday, school) it also installs a debouncing listener that
 * forwards to target.onClick. Those five views are kept in fields here so that unbind can detach
 * their listeners. unbind may be called once after construction; it clears every bound field on
 * the target and removes the listeners.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.glide.GlideImageView;
import com.torvelio.ournewcampus.R;

public class MinePersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and a second unbind call is
   * detected that way.
   */
  private MinePersonalDataActivity target;

  /**
   * Clickable views held so that unbind can remove their listeners; by then the target's own
   * fields have already been nulled, so these are the only remaining references.
   */
  private View headView;

  private View headCircleView;

  private View sexView;

  private View birthdayView;

  private View schoolView;

  public MinePersonalDataActivity_ViewBinding(final MinePersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from source, so a layout
    // missing any of these ids breaks construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_mine_personaldata_head, "field 'll_mine_personaldata_head' and method 'onClick'");
    target.ll_mine_personaldata_head = Utils.castView(view, R.id.ll_mine_personaldata_head, "field 'll_mine_personaldata_head'", LinearLayout.class);
    headView = view;
    // Every click goes to the same target.onClick, which must tell the rows apart by the clicked
    // view; DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_personaldata_head_circleimageview, "field 'll_mine_personaldata_head_circleimageview' and method 'onClick'");
    target.ll_mine_personaldata_head_circleimageview = Utils.castView(view, R.id.ll_mine_personaldata_head_circleimageview, "field 'll_mine_personaldata_head_circleimageview'", GlideImageView.class);
    headCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The nickname and phone rows are bound as fields but get no listener here, so taps on them do
    // not reach onClick through this binding.
    target.ll_mine_personaldata_nickname = Utils.findRequiredViewAsType(source, R.id.ll_mine_personaldata_nickname, "field 'll_mine_personaldata_nickname'", LinearLayout.class);
    target.tv_mine_personaldata_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_personaldata_nickname, "field 'tv_mine_personaldata_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_personaldata_sex, "field 'll_mine_personaldata_sex' and method 'onClick'");
    target.ll_mine_personaldata_sex = Utils.castView(view, R.id.ll_mine_personaldata_sex, "field 'll_mine_personaldata_sex'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_mine_personaldata_sex = Utils.findRequiredViewAsType(source, R.id.tv_mine_personaldata_sex, "field 'tv_mine_personaldata_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_personaldata_birthday, "field 'll_mine_personaldata_birthday' and method 'onClick'");
    target.ll_mine_personaldata_birthday = Utils.castView(view, R.id.ll_mine_personaldata_birthday, "field 'll_mine_personaldata_birthday'", LinearLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_mine_personaldata_birthday = Utils.findRequiredViewAsType(source, R.id.tv_mine_personaldata_birthday, "field 'tv_mine_personaldata_birthday'", TextView.class);
    target.ll_mine_personaldata_phone = Utils.findRequiredViewAsType(source, R.id.ll_mine_personaldata_phone, "field 'll_mine_personaldata_phone'", LinearLayout.class);
    target.tv_mine_personaldata_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_personaldata_mobile, "field 'tv_mine_personaldata_mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_personaldata_school, "field 'll_mine_personaldata_school' and method 'onClick'");
    target.ll_mine_personaldata_school = Utils.castView(view, R.id.ll_mine_personaldata_school, "field 'll_mine_personaldata_school'", LinearLayout.class);
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_mine_personaldata_school = Utils.findRequiredViewAsType(source, R.id.tv_mine_personaldata_school, "field 'tv_mine_personaldata_school'", TextView.class);
  }

  @Override
  public void unbind() {
    MinePersonalDataActivity target = this.target;
    // A second call fails fast here instead of calling setOnClickListener on views that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mine_personaldata_head = null;
    target.ll_mine_personaldata_head_circleimageview = null;
    target.ll_mine_personaldata_nickname = null;
    target.tv_mine_personaldata_nickname = null;
    target.ll_mine_personaldata_sex = null;
    target.tv_mine_personaldata_sex = null;
    target.ll_mine_personaldata_birthday = null;
    target.tv_mine_personaldata_birthday = null;
    target.ll_mine_personaldata_phone = null;
    target.tv_mine_personaldata_mobile = null;
    target.ll_mine_personaldata_school = null;
    target.tv_mine_personaldata_school = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so a view that
    // outlives the activity does not keep it reachable.
    headView.setOnClickListener(null);
    headView = null;
    headCircleView.setOnClickListener(null);
    headCircleView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
  }
}
