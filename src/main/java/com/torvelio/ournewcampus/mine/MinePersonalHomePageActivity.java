/*
 * Shows another user's profile: nickname with a sex icon, avatar, school and three counters, plus
 * rows that open that user's followed topics, posts and idle listings. initView creates the
 * presenter; then initData reads the user id from the launching intent, wires the rows and calls
 * requestHomePage, so the presenter must exist before initData runs. The presenter reports back
 * through the view methods: showHomePage fills the screen, showMessage and hideLoading drive the
 * prompt dialog, and showError shows a toast. userId is the only state shared between the request
 * and the click handlers.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MinePersonalHomePageBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MinePersonalHomePageActivity extends BaseActivity<PersonalHomePagePresenter> implements PersonalHomePageView {

    @BindView(R.id.ll_mine_personal_homepage_left)
    LinearLayout ll_mine_personal_homepage_left;

    @BindView(R.id.ll_mine_personal_homepage_gzht)
    LinearLayout ll_mine_personal_homepage_gzht;

    @BindView(R.id.ll_mine_personal_homepage_fbtz)
    LinearLayout ll_mine_personal_homepage_fbtz;

    @BindView(R.id.ll_mine_personal_homepage_fbxz)
    LinearLayout ll_mine_personal_homepage_fbxz;

    @BindView(R.id.mine_mine_personal_homepage_head)
    CircleImageView mine_mine_personal_homepage_head;

    @BindView(R.id.personal_home_page_tv_name)
    TextView mPersonalHomePageTvName;

    @BindView(R.id.personal_home_page_tv_school)
    TextView mPersonalHomePageTvSchool;

    @BindView(R.id.personal_home_page_tv_gz)
    TextView mPersonalHomePageTvGz;

    @BindView(R.id.personal_home_page_tv_tz)
    TextView mPersonalHomePageTvTz;

    @BindView(R.id.personal_home_page_tv_xz)
    TextView personal_home_page_tv_xz;

    /**
     * Read from the "mine_personal_user_id" extra; it stays null when no extras arrived, and then
     * both the request and the child screens receive null.
     */
    private String userId;

    /**
     * A null bundle leaves userId unchanged, so an onNewIntent call without extras keeps the
     * previous id.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getString("mine_personal_user_id");
        }
    }


    private void requestHomePage() {
        // The request parameters contain only the user id under the key "id"; RequestBuilder
        // combines them with the activity and the request code string.
        AtomicReference<Map<String, Object>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("id", userId);
        presenter.loadHomePage(RequestBuilder.build(this, "20027", params));
    }

    /**
     * Every label has a fallback: a missing section or an empty value shows placeholder text or
     * "0" instead of keeping old content, so a partial response still fills the whole screen.
     */
    @Override
    public void showHomePage(MinePersonalHomePageBean bean) {
        String nickname;
        String sex;
        String name;

        if (bean.getList() != null) {
            nickname = bean.getList().getNickname();
            sex = bean.getList().getSex();
            name = bean.getList().getName();

            if (!StringUtils.isEmpty(nickname)) {
                mPersonalHomePageTvName.setText(nickname);
            } else {
                mPersonalHomePageTvName.setText("未设置昵称");
            }

            // The avatar URL is the attachment path with the avatar value appended; the
            // head_portrait resource is passed as the second argument.
            ImageLoader.with(mine_mine_personal_homepage_head).load("http://campus-app.example/data/attachment/avatar/" + bean.getList().getAvatar(), R.mipmap.head_portrait);
            // The sex code picks the icon shown after the name: "2" gives the girl icon, "1" or an
            // empty value gives the boy icon, and any other value, such as "0", removes the icon.
            if (!StringUtils.isEmpty(sex)) {
                if (sex.equals("2")) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.personal_homepage_girl);
                    // setCompoundDrawables uses the drawable's current bounds, so they are first
                    // set to its minimum size; with empty bounds the icon would not be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mPersonalHomePageTvName.setCompoundDrawables(null, null, drawable, null);
                } else if (sex.equals("1")) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.mine_boy);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mPersonalHomePageTvName.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.mine_boy);
                    drawable.setBounds(0, 0, 0, 0);
                    mPersonalHomePageTvName.setCompoundDrawables(null, null, null, null);
                }
            } else {
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.mine_boy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mPersonalHomePageTvName.setCompoundDrawables(null, null, drawable, null);
            }

            if (!StringUtils.isEmpty(name)) {
                mPersonalHomePageTvSchool.setText(name);
            } else {
                mPersonalHomePageTvSchool.setText("未设置学校");
            }
        } else {
            // With no user section, the screen gets the same defaults as for empty fields,
            // including the boy icon, and the avatar is requested with the bare path.
            mPersonalHomePageTvName.setText("未设置昵称");
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.mine_boy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPersonalHomePageTvName.setCompoundDrawables(null, null, drawable, null);
            mPersonalHomePageTvSchool.setText("未设置学校");
            ImageLoader.with(mine_mine_personal_homepage_head).load("http://campus-app.example/data/attachment/avatar/", R.mipmap.head_portrait);
        }

        String followNums;
        String topicNums;
        String idleNums;


        // The counters come from a separate section; when that section is missing or a count is
        // empty, the counter shows "0".
        if (bean.getArr() != null) {
            followNums = bean.getArr().getFollow_nums();
            topicNums = bean.getArr().getTopic_nums();
            idleNums = bean.getArr().getIdle_nums();

            mPersonalHomePageTvGz.setText(StringUtils.isEmpty(followNums) ? "0" : followNums);
            mPersonalHomePageTvTz.setText(StringUtils.isEmpty(topicNums) ? "0" : topicNums);
            personal_home_page_tv_xz.setText(StringUtils.isEmpty(idleNums) ? "0" : idleNums);
        } else {
            mPersonalHomePageTvGz.setText("0");
            mPersonalHomePageTvTz.setText("0");
            personal_home_page_tv_xz.setText("0");
        }

    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showMessage(String message) {
        // Reuses the prompt dialog as a non-cancellable loading indicator that shows the message;
        // hideLoading dismisses it.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_personal_homepage;
    }

    @Override
    public void initView() {
        presenter = new PersonalHomePagePresenter(this);
    }

    @Override
    public void initData() {
        readArguments(getIntent().getExtras());

        ll_mine_personal_homepage_left.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The back row finishes the screen and then plays the exit animation.
                finish();
                exitAnimation();
            }
        });

        ll_mine_personal_homepage_gzht.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each child screen gets the user id under the same key. The id is read when the
                // row is tapped, so an id updated by onNewIntent is passed on.
                Bundle build = new Bundle();
                build.putString("mine_personal_user_id", userId);
                openActivity(MineTopicConcernActivity.class, build);
            }
        });
        ll_mine_personal_homepage_fbtz.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle build = new Bundle();
                build.putString("mine_personal_user_id", userId);
                openActivity(MineReleasePostActivity.class, build);
            }
        });
        ll_mine_personal_homepage_fbxz.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle build = new Bundle();
                build.putString("mine_personal_user_id", userId);
                openActivity(MineReleaseIdleActivity.class, build);
            }
        });
        requestHomePage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates userId from the new intent's extras without sending a new request; only later
        // taps on the rows use the new id.
        readArguments(intent.getExtras());
    }
}
