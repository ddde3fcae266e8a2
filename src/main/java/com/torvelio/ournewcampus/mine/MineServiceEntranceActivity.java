/*
 * Shows the service-entrance screen for the logged-in member and lets service staff pause or
 * resume taking orders. initData uses the member's stored types code to pick which of four panels
 * is visible, wires the click handlers, creates the tag and review adapters and then sends the
 * first entrance request. showMineServiceEntrance renders a response: profile, order counts,
 * selected tags, reviews, and a toggle button whose click sends the opposite types code.
 * showOpenService reloads the entrance after a successful toggle. The label and review lists
 * belong to the activity and are refilled in place on each response, so both adapters must exist
 * before any response arrives.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;
import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;
import com.torvelio.ournewcampus.mine.bean.OpenServiceBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;
import com.torvelio.ournewcampus.widgets.SharedState;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/****
 * 服务入口
 */
public class MineServiceEntranceActivity extends BaseActivity<MineServicePresenter> implements MineServiceView {
    /**
     * The view binder fills these fields from the layout; the lookups and the nulling on unbind
     * are in MineServiceEntranceActivity_ViewBinding.
     */
    @BindView(R.id.service_personal_info_img_header)
    CircleImageView service_personal_info_img_header;
    @BindView(R.id.service_personal_info_tv_name)
    TextView service_personal_info_tv_name;
    @BindView(R.id.service_personal_info_tv_num)
    TextView service_personal_info_tv_num;
    @BindView(R.id.service_personal_info_rb)
    MaterialRatingBar mServicePersonalInfoRb;
    @BindView(R.id.service_personal_info_tv_dj)
    TextView mServicePersonalInfoTvDj;
    @BindView(R.id.service_personal_info_flow)
    TagFlowLayout mServicePersonalInfoFlow;
    @BindView(R.id.service_personal_info_list)
    ScrollListView mServicePersonalInfoList;
    @BindView(R.id.service_entrance_ll_waitservice)
    LinearLayout service_entrance_ll_waitservice;
    @BindView(R.id.service_entrance_ll_waitservice_num)
    TextView service_entrance_ll_waitservice_num;
    @BindView(R.id.service_entrance_ll_old_complete)
    LinearLayout service_entrance_ll_old_complete;
    @BindView(R.id.service_entrance_ll_old_complete_num)
    TextView service_entrance_ll_old_complete_num;
    @BindView(R.id.service_entrance_ll_old_cancel)
    LinearLayout service_entrance_ll_old_cancel;
    @BindView(R.id.service_entrance_ll_old_cancel_num)
    TextView service_entrance_ll_old_cancel_num;
    @BindView(R.id.service_personal_info_tv_evaluate)
    TextView service_personal_info_tv_evaluate;




    /**
     * Review adapter and its backing list. Both are created once in setupEvaluateList;
     * showMineServiceEntrance then clears and refills evaluateList and passes it back through
     * setData.
     */
    private CommonAdapter<MineServiceEntranceBean.PlListBean> evaluateAdapter;
    private List<MineServiceEntranceBean.PlListBean> evaluateList;

    /**
     * Tag list handed to labelAdapter when the adapter is built. Each response refills it in place
     * rather than replacing it, and the positions in it are the indices used for the selected set.
     */
    private List<MineApplyServiceLableBean> labelList;
    private TagAdapter<MineApplyServiceLableBean> labelAdapter;
    private LoginManager userInfo;
    /**
     * Comma-separated tag ids from the latest response, such as "2,5". Each piece is compared as
     * text with the ids in labelList to decide which tags show as selected.
     */
    private String serviceLabel;
    @BindView(R.id.service_entrance_apply_for_liner)
    LinearLayout service_entrance_apply_for_liner;
    @BindView(R.id.service_entrance_apply_for_sqzmfwry)
    TextView service_entrance_apply_for_sqzmfwry;
    @BindView(R.id.service_entrance_reviewing_liner)
    LinearLayout service_entrance_reviewing_liner;
    /**
     * The field is spelled service_entrance_pply_failure_liner but bound to the id
     * service_entrance_apply_failure_liner; a rename must change the binding class as well.
     */
    @BindView(R.id.service_entrance_apply_failure_liner)
    LinearLayout service_entrance_pply_failure_liner;
    @BindView(R.id.service_entrance_apply_failure_sqzmfwry)
    TextView service_entrance_apply_failure_sqzmfwry;
    @BindView(R.id.service_entrance_scroll)
    ScrollView service_entrance_scroll;
    @BindView(R.id.mine_service_entrance_button)
    TextView mine_service_entrance_button;
    @BindView(R.id.mine_service_entrance_tv_decription)
    TextView mine_service_entrance_tv_decription;

    /**
     * Reloads only while the shared flag is 1. The flag goes back to 0 before the request, so each
     * time it is set causes exactly one reload, and ordinary resumes send no request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SharedState.value == 1) {
            SharedState.value = 0;
            requestServiceEntrance();
        }
    }

    /**
     * Sends the entrance request with no extra parameters; showMineServiceEntrance is the view
     * callback that renders the returned bean.
     */
    private void requestServiceEntrance() {
        // A new empty map on every call, wrapped in the holder type that RequestBuilder.build
        // takes, so no parameters carry over between requests.
        AtomicReference<Map<String, String>> param = new AtomicReference<>(new HashMap<String, String>());
        //我的服务入口
        presenter.loadMineServiceEntrance(RequestBuilder.build(MineServiceEntranceActivity.this, "10040", param));
    }

    /**
     * Replaces labelList and labelAdapter with new empty ones and attaches the adapter to the flow
     * layout. It must run before the first response, because showMineServiceEntrance clears and
     * fills this list.
     */
    private void setupLabelFlow() {
        labelList = new ArrayList<>();

        labelAdapter = new TagAdapter<MineApplyServiceLableBean>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, MineApplyServiceLableBean t) {
                // Each tag inflates a fresh view with no parent and no attach. Its selector
                // background lets the selected set applied later change how the tag looks.
                View convertView = MineServiceEntranceActivity.this.getLayoutInflater()
                        .inflate(R.layout.view_floaw_tv2, null, false);
                TextView textView = (TextView) convertView.findViewById(R.id.view_flow_tv_cc);
                textView.setBackgroundResource(R.drawable.selector_service_entrance_lable);
                textView.setText(t.getName());
                return convertView;
            }
        };
        mServicePersonalInfoFlow.setAdapter(labelAdapter);
    }

    /**
     * Creates the review list and adapter and attaches them to the scroll list; each row shows
     * avatar, nickname, formatted time, text and a star rating.
     */
    private void setupEvaluateList() {
        evaluateList = new ArrayList<>();

        evaluateAdapter = new CommonAdapter<MineServiceEntranceBean.PlListBean>(this, evaluateList, R.layout.item_service_personal_info_list) {
            @Override
            public void convert(ViewHolder holder, MineServiceEntranceBean.PlListBean plListBean) {
                CircleImageView iamge = (CircleImageView) holder.findView(R.id.item_special_service_info_img_header);
                TextView tv_name = (TextView) holder.findView(R.id.item_special_service_info_tv_name);
                TextView tv_timer = (TextView) holder.findView(R.id.item_special_service_info_tv_timer);
                MaterialRatingBar rb = (MaterialRatingBar) holder.findView(R.id.service_personal_info_rb);
                TextView tv_content = (TextView) holder.findView(R.id.item_special_service_info_tv_content);

                // The avatar file name is appended to a fixed avatar base address; head_portrait
                // is the placeholder image passed to the loader.
                ImageLoader.with(iamge).load("http://app.example/data/attachment/avatar/" + plListBean.getAvatar(), R.mipmap.head_portrait);
                tv_name.setText(plListBean.getNickname());

                tv_timer.setText(StringUtils.formatTime(plListBean.getCreate_time()));
                tv_content.setText(plListBean.getContent());
                // An empty appraise value gives 0 stars; otherwise the value is parsed as a whole
                // number, so "4" shows 4 stars.
                rb.setRating(StringUtils.isEmpty(plListBean.getAppraise())?0:Integer.parseInt(plListBean.getAppraise()));
            }
        };
        mServicePersonalInfoList.setAdapter(evaluateAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_mine_service_entrance;
    }

    /**
     * The presenter is created here because initData and every later request call through it.
     */
    @Override
    public void initView() {
        presenter = new MineServicePresenter(this);
    }

    /**
     * Sets up the screen in a fixed order: panel visibility, toolbar edit action, click handlers,
     * adapters, and last the first request.
     */
    @Override
    public void initData() {
        userInfo = LoginManager.getInstance(this);
        initToolbar("服务入口");
        // Only one panel is visible per code: "3" shows the apply panel, "5" the reviewing panel,
        // "6" the apply-failure panel, and "9" or "10" the scrollable service content. Any other
        // code leaves the visibility set in the layout. getTypes() must not be null, because a
        // switch on a null String throws.
        switch (userInfo.getLoginBean().getInfo().getTypes()) {
            case "3":
                service_entrance_scroll.setVisibility(View.GONE);
                service_entrance_apply_for_liner.setVisibility(View.VISIBLE);
                service_entrance_reviewing_liner.setVisibility(View.GONE);
                service_entrance_pply_failure_liner.setVisibility(View.GONE);
                break;
            case "5":
                service_entrance_scroll.setVisibility(View.GONE);
                service_entrance_apply_for_liner.setVisibility(View.GONE);
                service_entrance_reviewing_liner.setVisibility(View.VISIBLE);
                service_entrance_pply_failure_liner.setVisibility(View.GONE);
                break;
            case "6":
                service_entrance_scroll.setVisibility(View.GONE);
                service_entrance_apply_for_liner.setVisibility(View.GONE);
                service_entrance_reviewing_liner.setVisibility(View.GONE);
                service_entrance_pply_failure_liner.setVisibility(View.VISIBLE);
                break;
            case "9":
                //进来的是服务人员
                service_entrance_scroll.setVisibility(View.VISIBLE);
                service_entrance_apply_for_liner.setVisibility(View.GONE);
                service_entrance_reviewing_liner.setVisibility(View.GONE);
                service_entrance_pply_failure_liner.setVisibility(View.GONE);
                break;
            case "10":
                //进来的是服务人员
                service_entrance_scroll.setVisibility(View.VISIBLE);
                service_entrance_apply_for_liner.setVisibility(View.GONE);
                service_entrance_reviewing_liner.setVisibility(View.GONE);
                service_entrance_pply_failure_liner.setVisibility(View.GONE);
                break;
        }
        // The right toolbar icon, which opens MineDataModificationActivity, is shown only for
        // codes "9" and "10", the same codes that show the service content.
        if (userInfo.getLoginBean().getInfo().getTypes().equals("9") ||
                userInfo.getLoginBean().getInfo().getTypes().equals("10")) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.service_entrance_bj);
            llRight.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openActivity(MineDataModificationActivity.class);
                }
            });
        }
        service_entrance_apply_for_sqzmfwry.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(MineApplyServiceActivity.class);
            }
        });

        service_entrance_apply_failure_sqzmfwry.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(MineApplyServiceActivity.class);
            }
        });
        // The three count boxes open MineMyOrderActivity with my_order_start_flag set to "1", "2"
        // or "3" for waiting, completed and cancelled orders. Every one of them also sets
        // my_order_start_flag_tiaozhuan to "1".
        service_entrance_ll_waitservice.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bd=new Bundle();
                bd.putString("my_order_start_flag", "1");
                bd.putString("my_order_start_flag_tiaozhuan","1");
                openActivity(MineMyOrderActivity.class,bd);
            }
        });
        service_entrance_ll_old_complete.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                Bundle bd=new Bundle();
                bd.putString("my_order_start_flag", "2");
                bd.putString("my_order_start_flag_tiaozhuan","1");
                openActivity(MineMyOrderActivity.class,bd);
            }
        });

        service_entrance_ll_old_cancel.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                Bundle bd=new Bundle();
                bd.putString("my_order_start_flag", "3");
                bd.putString("my_order_start_flag_tiaozhuan","1");
                openActivity(MineMyOrderActivity.class,bd);
            }
        });
        mine_service_entrance_tv_decription.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                SimpleWebActivity.start(MineServiceEntranceActivity.this,
                        "6", "奖励说明");
            }
        });

        // The adapters are created before the request. The response handler clears labelList and
        // evaluateList and calls both adapters, so a response arriving before setup would find
        // them null.
        setupEvaluateList();
        setupLabelFlow();
        requestServiceEntrance();
    }

    @Override
    public void showLoadError(String s) {

    }

    /**
     * Reuses the shared prompt dialog as a loading indicator with the given text; hideLoading
     * dismisses the same dialog.
     */
    @Override
    public void showMessage(String s) {
        promptDialog.showLoading(s, false);

    }


    @Override
    public void showMineServiceEntrance(final MineServiceEntranceBean mineServiceEntranceBean) {
        // The toggle button reflects the current code and sends the opposite one: with "9" it
        // reads 暂停服务 and posts types "10", with "10" it reads 开启服务 and posts types "9". Both use
        // request code "10004". For any other code the button's text and listener are left
        // unchanged.
        if (mineServiceEntranceBean.getMem_info().getTypes().equals("9")) {
            mine_service_entrance_button.setText("暂停服务");
            mine_service_entrance_button.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            mine_service_entrance_button.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AtomicReference<Map<String, String>> param = new AtomicReference<>(new HashMap<String, String>());
                    param.get().put("types", "10");
                    //我的服务服务人员是否开启服务 开启 9 现在关闭字段是10  关闭是9 现在开启是10
                    presenter.loadOpenService(RequestBuilder.build(MineServiceEntranceActivity.this, "10004", param));
                }
            });

        } else if (mineServiceEntranceBean.getMem_info().getTypes().equals("10")) {
            mine_service_entrance_button.setText("开启服务");
            mine_service_entrance_button.setBackgroundResource(R.drawable.login_shape_tv);
            mine_service_entrance_button.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AtomicReference<Map<String, String>> param = new AtomicReference<>(new HashMap<String, String>());
                    param.get().put("types", "9");
                    //我的服务服务人员是否开启服务 开启 9 现在关闭字段是10  关闭是9 现在开启是10
                    presenter.loadOpenService(RequestBuilder.build(MineServiceEntranceActivity.this, "10004", param));
                }
            });
        }

        // Profile header, loaded with the same avatar base address and placeholder as the review
        // rows.
        ImageLoader.with(service_personal_info_img_header).load("http://app.example/data/attachment/avatar/" + mineServiceEntranceBean.getMem_info().getAvatar(), R.mipmap.head_portrait);
        service_personal_info_tv_name.setText(mineServiceEntranceBean.getMem_info().getRealname());
        // An empty finish count shows as 0, giving 已服务0次; a value of "12" gives 已服务12次.
        service_personal_info_tv_num.setText(String.format("已服务%s次", StringUtils.isEmpty(mineServiceEntranceBean.getMem_info().getFinish())?"0":mineServiceEntranceBean.getMem_info().getFinish()));
        // The appraise text drives both the stars and the label. For example "4" gives 4 stars and
        // the text "4", and an empty value gives 0 and "0".
        mServicePersonalInfoRb.setRating(StringUtils.isEmpty(mineServiceEntranceBean.getMem_info().getAppraise())?0:Integer.parseInt(mineServiceEntranceBean.getMem_info().getAppraise()));
        mServicePersonalInfoTvDj.setText(StringUtils.isEmpty(mineServiceEntranceBean.getMem_info().getAppraise())?"0":mineServiceEntranceBean.getMem_info().getAppraise());
        service_entrance_ll_waitservice_num.setText(mineServiceEntranceBean.getMem_info().getDfu_count());
        service_entrance_ll_old_complete_num.setText(mineServiceEntranceBean.getMem_info().getYwc_count());
        service_entrance_ll_old_cancel_num.setText(mineServiceEntranceBean.getMem_info().getYqx_count());

        // Each entry in the response's label list is copied into a new MineApplyServiceLableBean
        // keeping its id and name. The adapter is notified here only when at least one label
        // arrived.
        labelList.clear();
        if (mineServiceEntranceBean.getLabel_list() != null && mineServiceEntranceBean.getLabel_list().size() > 0) {
            int labelSize = mineServiceEntranceBean.getLabel_list().size();
            for (int i = 0; i < labelSize; i++) {
                MineApplyServiceLableBean mineApplyServicelablebean = new MineApplyServiceLableBean(mineServiceEntranceBean.getLabel_list().get(i).getId(), mineServiceEntranceBean.getLabel_list().get(i).getName());
                labelList.add(mineApplyServicelablebean);
            }
            labelAdapter.notifyDataChanged();
        }
        // getService_label() must not be null, since it is trimmed and split on the next line.
        serviceLabel = mineServiceEntranceBean.getMem_info().getService_label();

        // String.split never returns null and returns at least one element, so the selection block
        // below always runs and notifies the adapter even when no labels arrived.
        String[] ids = serviceLabel.trim().split(",");
        if (ids != null && ids.length > 0) {
            Set<Integer> selectedList = new HashSet<>();

            // Marks a position when any piece of the id string equals that tag's id. With "2,5"
            // and tag ids "1","2","5", the selected set is {1,2}. The pieces are not trimmed one
            // by one, so "2, 5" would match only "2".
            for (int i = 0; i < labelList.size(); i++) {
                for (int j = 0; j < ids.length; j++) {
                    if (ids[j].equals(labelList.get(i).getId())) {
                        selectedList.add(i);
                    }

                }

            }

            labelAdapter.setSelectedList(selectedList);
            labelAdapter.notifyDataChanged();


        }

        // The review list is rebuilt in place on each response; if no reviews arrive it stays
        // empty and only the heading is updated.
        evaluateList.clear();
        if (mineServiceEntranceBean.getPl_list() != null && mineServiceEntranceBean.getPl_list().size() > 0) {
            evaluateList.addAll(mineServiceEntranceBean.getPl_list());
            evaluateAdapter.setData(evaluateList);

            service_personal_info_tv_evaluate.setText(String.format("用户评价　%s", mineServiceEntranceBean.getPl_list().size()));
        }else{
            service_personal_info_tv_evaluate.setText(String.format("用户评价　%s", 0));
        }


    }


    /**
     * A confirmed "9" or "10" shows the matching toast and reloads the entrance, so the toggle
     * button is redrawn for the new state. Any other field value does nothing.
     */
    @Override
    public void showOpenService(OpenServiceBean openServiceBean) {
        if (openServiceBean.getField().equals("9")) {
            ToastUtils.show(this, "开启服务成功");
            requestServiceEntrance();
        } else if (openServiceBean.getField().equals("10")) {
            ToastUtils.show(this, "暂停服务成功");
            requestServiceEntrance();
        }
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();

    }

    /**
     * Shows the server's error message as a toast; the button state stays as it was because no
     * reload is made.
     */
    @Override
    public void showOpenServiceError(String errorMessage) {
        ToastUtils.show(this, errorMessage);
    }
}
