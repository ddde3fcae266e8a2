/*
 * Runs the "mine" tab: a profile header (nickname, sex icon, school, avatar, unread dot and
 * real-name label) and a set of entries that each open a screen. lazyLoadData takes the shared
 * LoginManager, draws the header when logged in, and installs click handlers that send logged-out
 * users to the login activity. Fresh profile data comes from presenter.login on resume and on
 * pull-to-refresh. showLogin stores it in LoginManager, and a Handler ends the refresh animation
 * when the isRefreshing flag is set. EventBus subscriptions redraw the header or reset it to the
 * logged-out look.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.GlideImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.network.LoginStatusEvent;
import com.torvelio.ournewcampus.location.RequestBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<LoginPresenter> implements OnRefreshLoadMoreListener, MineLoginView {


    @BindView(R.id.ll_mine_addressmanage)
    LinearLayout ll_mine_addressmanage;
    @BindView(R.id.ll_mine_head)
    LinearLayout ll_mine_head;
    @BindView(R.id.mine_ll_my_setting)
    LinearLayout mine_ll_my_setting;
    @BindView(R.id.ll_mine_my_wallet)
    LinearLayout ll_mine_my_wallet;
    @BindView(R.id.fl_mine_news)
    FrameLayout fl_mine_news;
    @BindView(R.id.mine_view_red_boll)
    View mine_view_red_boll;
    @BindView(R.id.ll_mine_smrz)
    LinearLayout ll_mine_smrz;
    @BindView(R.id.ll_mine_complaints)
    LinearLayout ll_mine_complaints;
    @BindView(R.id.mine_ll_my_service)
    LinearLayout mine_ll_my_service;
    @BindView(R.id.mine_ll_my_order)
    LinearLayout mine_ll_my_order;
    @BindView(R.id.mine_ll_my_idle)
    LinearLayout mine_ll_my_idle;
    @BindView(R.id.mine_ll_my_help)
    LinearLayout mine_ll_my_help;
    @BindView(R.id.mine_ll_my_tribes)
    LinearLayout mine_ll_my_tribes;
    @BindView(R.id.mine_tv_login)
    TextView mine_tv_login;
    @BindView(R.id.mine_heard_img)
    GlideImageView mine_heard_img;
    @BindView(R.id.mine_tv_header_name)
    TextView mine_tv_header_name;
    @BindView(R.id.mine_tv_header_school)
    TextView mine_tv_header_school;
    @BindView(R.id.mine_text_grzy)
    TextView mine_text_grzy;
    @BindView(R.id.tv_real_name_type)
    TextView real_name_type;
    @BindView(R.id.mine_refresh)
    SmartRefreshLayout mine_refresh;

    /**
     * The shared login store. Handlers and showUserInfo read the current LoginBean through it on
     * every use, so data stored by showLogin is seen without copying it here.
     */
    private LoginManager userManager;

    @Override
    protected void lazyLoadData() {
        // Assigned before the isLoggedIn check and before the handlers below, all of which read
        // it.
        userManager = LoginManager.getInstance(getActivity());
        //设置头像形状
        mine_heard_img.setShapeType(2);
        if (userManager.isLoggedIn()) {//已经登录
            showUserInfo();
        }

        //设置刷新监听
        mine_refresh.setOnRefreshListener((OnRefreshListener) this);
        mine_refresh.setEnableLoadMore(false);
        mine_refresh.setDragRate(1.0f);

        //地址管理
        ll_mine_addressmanage.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineAddressBookActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //个人资料
        mine_heard_img.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MinePersonalDataActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        // The header row and the avatar lead to the same personal-data screen.
        ll_mine_head.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MinePersonalDataActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        mine_ll_my_setting.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineSettingActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //我的钱包
        ll_mine_my_wallet.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineMyWalletActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //我的消息
        fl_mine_news.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineNewsActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //实名认证
        ll_mine_smrz.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    // Only status 1 is forwarded, which showUserInfo sets for the failed state.
                    // Otherwise the bundle goes out without a "real_name_status" key.
                    if (realNameStatus == 1) {
                        bundle.putInt("real_name_status", realNameStatus);
                    }
                    openActivity(MineRealNameAuthenticationActivity.class, bundle);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //投诉建议
        ll_mine_complaints.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineComplaintsSuggestionsActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //专人服务
        mine_ll_my_service.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    // Types follow the legend in showUserInfo. "1" and "4" go to authentication, "2"
                    // and "5" only show a toast, and any other value opens the service entrance.
                    // The value is read afresh from userManager on each click.
                    if (userManager.getLoginBean().getInfo().getTypes().equals("1") || userManager.getLoginBean().getInfo().getTypes().equals("4")) {
                        Bundle bundle = new Bundle();
                        if (realNameStatus == 1) {
                            bundle.putInt("real_name_status", realNameStatus);
                        }
                        openActivity(MineRealNameAuthenticationActivity.class, bundle);
                    } else if (userManager.getLoginBean().getInfo().getTypes().equals("2")) {
                        ToastUtils.show(getActivity(), "实名认证中");
                    } else if (userManager.getLoginBean().getInfo().getTypes().equals("5")) {
                        ToastUtils.show(getActivity(), "申请专人服务中");
                    } else {
                        openActivity(MineServiceEntranceActivity.class);
                    }
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //我的订单
        mine_ll_my_order.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    // The order list opens only when is_realname is exactly "1", and it passes two
                    // string flags to the order screen. Any other value sends the user to
                    // authentication with real_name_status 0.
                    if (userManager.getLoginBean().getInfo().getIs_realname().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("my_order_start_flag", "1");
                        bundle.putString("my_order_start_flag_tiaozhuan", "2");
                        openActivity(MineMyOrderActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("real_name_status", 0);
                        openActivity(MineRealNameAuthenticationActivity.class, bundle);
                    }
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //闲置交易
        mine_ll_my_idle.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineMySpareActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //互助服务
        mine_ll_my_help.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineMyForHelpActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //我的部落
        mine_ll_my_tribes.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (userManager.isLoggedIn()) {
                    openActivity(MineMyBlogActivity.class);
                } else {
                    openActivity(MemberLoginActivity.class);
                }
            }
        });
        //个人主页
        mine_text_grzy.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Unlike the other entries, this one opens the personal home page without checking
                // login.
                openActivity(MinePersonalHomePageActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // The presenter is created here with the fragment as its view. The presenter.login calls
        // in onResume and onRefresh depend on it.
        presenter = new LoginPresenter(this);
    }


    @Override
    public void showLogin(LoginBean loginBean) {
        // The refreshed data is only stored here. The header is redrawn by showUserInfo.
        userManager.refreshLogin(loginBean);
        // Only a pull sets isRefreshing. A load started by onResume just stores the data and
        // leaves the refresh animation alone.
        if (isRefreshing) {
            handler.sendEmptyMessage(REFRESH_SUCCESSFUL);
        }
    }

    @Override
    public void showLoginError(String msg) {
        // Uses the same gating as showLogin: the refresh is ended as failed only when the request
        // came from a pull.
        if (isRefreshing) {
            handler.sendEmptyMessage(REFRESH_FAILD);
        }
        // Logged-in users see the server's message. Everyone else sees a prompt to log in instead.
        if (LoginManager.getInstance(getActivity()).isLoggedIn()) {
            ToastUtils.show(getActivity(), msg);
        } else {
            ToastUtils.show(getActivity(), "请先登录");
        }
    }

    /**
     * This is 1 only when types is "4". showUserInfo resets it to 0 each run, and the click handlers
     * forward it.
     */
    private int realNameStatus = 0;

    /**
     * 页面初始化
     */
    private void showUserInfo() {

        // The unread dot shows only when gg_count1 parses to a positive number. For example, "3"
        // shows it and "0" hides it, and an empty count also hides it.
        if(!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getGg_count1())){
            if(Integer.parseInt(userManager.getLoginBean().getInfo().getGg_count1()) > 0){
                mine_view_red_boll.setVisibility(View.VISIBLE);
            }else{
                mine_view_red_boll.setVisibility(View.GONE);
            }
        }else{
            mine_view_red_boll.setVisibility(View.GONE);
        }

        // Switches to the logged-in layout: the login prompt is hidden and the name and school
        // lines are shown. This reverses the AuthEvent code 1 branch.
        mine_tv_login.setVisibility(View.GONE);
        mine_tv_header_name.setVisibility(View.VISIBLE);
        mine_tv_header_school.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getNickname())) {
            mine_tv_header_name.setText(userManager.getLoginBean().getInfo().getNickname());
        } else {
            mine_tv_header_name.setText("未设置昵称");
        }
        // Sex "2" puts the girl icon to the right of the name and "1" puts the boy icon there. Any
        // other non-empty value clears the icon, and an empty value falls back to the boy icon.
        // setBounds is required because setCompoundDrawables draws each drawable at its current
        // bounds.
        if (!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getSex())) {
            if (userManager.getLoginBean().getInfo().getSex().equals("2")) {
                Drawable nav_up = ContextCompat.getDrawable(getActivity(), R.mipmap.personal_homepage_girl);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mine_tv_header_name.setCompoundDrawables(null, null, nav_up, null); //设置右图标

            } else if (userManager.getLoginBean().getInfo().getSex().equals("1")) {
                Drawable nav_up = ContextCompat.getDrawable(getActivity(), R.mipmap.mine_boy);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mine_tv_header_name.setCompoundDrawables(null, null, nav_up, null); //设置右图标

            } else {
                Drawable nav_up = ContextCompat.getDrawable(getActivity(), R.mipmap.mine_boy);
                nav_up.setBounds(0, 0, 0, 0);
                mine_tv_header_name.setCompoundDrawables(null, null, null, null);

            }
        } else {
            Drawable nav_up = ContextCompat.getDrawable(getActivity(), R.mipmap.mine_boy);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mine_tv_header_name.setCompoundDrawables(null, null, nav_up, null); //设置右图标
        }
        if (!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getSchool_name())) {
            mine_tv_header_school.setText(userManager.getLoginBean().getInfo().getSchool_name());
        } else {
            mine_tv_header_school.setText("未设置学校");
        }
        // The avatar value is appended to a fixed base path to form the image address.
        mine_heard_img.loadImage("http://campus.example/data/attachment/avatar/" + userManager.getLoginBean().getInfo().getAvatar(), R.mipmap.head_portrait);

        // Defaults applied before the switch: the entry is enabled, realNameStatus is 0 and the
        // label reads 已认证. Only the cases below change these, so a types value that is not listed,
        // such as "7", keeps the defaults, and each run clears any earlier status.
        ll_mine_smrz.setEnabled(true);
        realNameStatus = 0;
        real_name_type.setText(String.format("%s认证", "已"));


        //1 未认证  2 认证中  3 已认证  4 认证失败  5 申请专人服务中
        switch (userManager.getLoginBean().getInfo().getTypes()) {
            case "1":
                ll_mine_smrz.setEnabled(true);
                real_name_type.setText(String.format("%s认证", "未"));
                break;
            case "2":
                ll_mine_smrz.setEnabled(false);
                real_name_type.setText(String.format("认证%s", "中"));
                break;
            case "3":
                ll_mine_smrz.setEnabled(false);
                break;
            case "4":
                realNameStatus = 1;
                ll_mine_smrz.setEnabled(true);
                real_name_type.setText(String.format("认证%s", "失败"));
                break;
            case "5":
                ll_mine_smrz.setEnabled(false);
                break;
            case "6":
                ll_mine_smrz.setEnabled(false);
                break;
            case "9":
                ll_mine_smrz.setEnabled(false);
                break;
            case "10":
                ll_mine_smrz.setEnabled(false);
                break;

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the two @Subscribe methods receive
        // events for the whole fragment lifetime. EventBus rejects a second register of the same
        // subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Code 1 restores the logged-out header:
     * default avatar, no dot, 未认证 label and the login prompt shown. Code 2 redraws from
     * LoginManager, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event) {
        switch (event.getCode()) {
            case 1:
                mine_view_red_boll.setVisibility(View.GONE);
                real_name_type.setText(String.format("%s认证", "未"));
                mine_heard_img.setImageResource(R.mipmap.head_portrait);
                mine_tv_login.setVisibility(View.VISIBLE);
                mine_tv_header_name.setVisibility(View.GONE);
                mine_tv_header_school.setVisibility(View.GONE);
                break;
            case 2:
                showUserInfo();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    /**
     * 处理接受消息的handler
     ***/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // REFRESH_SUCCESSFUL ends the refresh as succeeded and REFRESH_FAILD ends it as
            // failed, both with no delay.
            switch (msg.what) {
                case REFRESH_SUCCESSFUL://成功
                    if (isRefreshing) {
                        mine_refresh.finishRefresh(0, true);
                    }
                    break;
                case REFRESH_FAILD://失败
                    if (isRefreshing) {
                        mine_refresh.finishRefresh(0, false);
                    }
                    break;
            }
            // Cleared for any message, so the next response from onResume is not taken as the end
            // of a pull.
            isRefreshing = false;
        }
    };
    private static final int REFRESH_SUCCESSFUL = 1;//成功
    private static final int REFRESH_FAILD = 2;//失败
    private boolean isRefreshing;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Set before the request so that showLogin and showLoginError know this response comes
        // from a pull. The request sent is the same one onResume sends.
        isRefreshing = true;
        presenter.login(RequestBuilder.build(getActivity(), "10008", null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while logged in fetches the profile again. Unless a pull is in progress, the
        // response only updates LoginManager.
        if (LoginManager.getInstance(getActivity()).isLoggedIn()) {
            presenter.login(RequestBuilder.build(getActivity(), "10008", null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(LoginStatusEvent event) {
        // Only a logged-in event redraws the header; a false value is ignored.
        if (event.getLoggedIn()) {
            showUserInfo();
        }
    }
}
