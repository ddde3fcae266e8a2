/*
 * Shows one service worker's profile, labels and received reviews, and lets the user order from or
 * call that worker. initData reads the worker id, the service type and an optional buy id and
 * title from the intent. It then wires the click handlers, sets up the label flow and review list,
 * and requests the profile. showServicePersonnelInfo fills the header, labels and reviews and
 * marks the profile as loaded. Until then, the order button repeats the profile request instead of
 * opening an order screen. The call button first asks for the CALL_PHONE runtime permission; once
 * granted, it opens a call dialog with the loaded mobile, and if denied, it offers the settings
 * screen.
 */
package com.torvelio.ournewcampus.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.fcpermission.PermissionHelper;
import com.torvelio.base.fcpermission.callbacks.PermissionGrantCallback;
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
import com.torvelio.ournewcampus.home.bean.ServiceLabelListBean;
import com.torvelio.ournewcampus.home.bean.ServiceMemInfoBean;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;
import com.torvelio.ournewcampus.home.bean.ServiceReleaseListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.specialservice.SpecialServiceFillInActivity;
import com.torvelio.ournewcampus.widgets.dialog.CallPhoneDialog;
import com.torvelio.ournewcampus.widgets.materialratingbar.MaterialRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ServicePersonnelInfoActivity extends BaseActivity<ServicePersonnelInfoPresenter> implements ServicePersonnelInfoView, PermissionGrantCallback {
    @BindView(R.id.service_personal_info_img_back)
    ImageView mServicePersonalInfoImgBack;
    @BindView(R.id.service_personal_info_img_header)
    CircleImageView mServicePersonalInfoImgHeader;
    @BindView(R.id.service_personal_info_tv_name)
    TextView mServicePersonalInfoTvName;
    @BindView(R.id.service_personal_info_rb)
    MaterialRatingBar mServicePersonalInfoRb;
    @BindView(R.id.service_personal_info_tv_dj)
    TextView mServicePersonalInfoTvDj;
    @BindView(R.id.service_personal_info_tv_num)
    TextView mServicePersonalInfoTvNum;
    @BindView(R.id.service_personal_info_flow)
    TagFlowLayout mServicePersonalInfoFlow;
    @BindView(R.id.service_personal_info_tv_status)
    TextView mServicePersonalInfoTvStatus;
    @BindView(R.id.service_personal_info_tv_xd)
    TextView mServicePersonalInfoTvXd;
    @BindView(R.id.service_personal_info_tv_evaluate)
    TextView mServicePersonalInfoTvEvaluate;
    @BindView(R.id.service_personal_info_list)
    ScrollListView mServicePersonalInfoList;
    @BindView(R.id.service_personal_info_lr_call)
    LinearLayout mServicePersonalInfoLrCall;
    // 标签集合
    private List<String> labelList;
    private TagAdapter<String> labelAdapter;
    private List<ServiceReleaseListBean> releaseList;
    private CommonAdapter<ServiceReleaseListBean> releaseAdapter;
    /**
     * Chooses the order screen: "1" opens GoDownOrderActivity with the buy id and title, "2" opens
     * SpecialServiceFillInActivity, and any other value opens nothing.
     */
    private String serviceType;

    private String workerId;
    /**
     * buyId and buyTitle are set only when the intent carries a non-empty special_personal_buy_id;
     * otherwise both stay null.
     */
    private String buyId;
    private String buyTitle;

    /**
     * The phone number comes from the last loaded profile. It is null until then, so the call
     * button shows a toast instead of the dialog.
     */
    private String mobile;
    /**
     * True after a profile answer and false after an error; the order button reads it to choose
     * between re-requesting and ordering.
     */
    private boolean isInfoLoaded;
    private CallPhoneDialog callDialog;

    /**
     * One dialog is kept for the activity's lifetime; later calls only update its number instead
     * of building a new dialog.
     */
    private CallPhoneDialog showCallDialog(String phone) {
        if (callDialog == null) {
            callDialog = new CallPhoneDialog(this, phone);
        } else {
            callDialog.setPhone(phone);
        }
        return callDialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_service_personnel_info;
    }

    @Override
    public void initView() {
        presenter = new ServicePersonnelInfoPresenter(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workerId = extras.getString("special_personal_service_user_id");
            serviceType = extras.getString("special_personal_service_buy");
            if (!StringUtils.isEmpty(extras.getString("special_personal_buy_id"))) {
                buyId = extras.getString("special_personal_buy_id");
                buyTitle = extras.getString("special_personal_buy_title");
            }
        }

        mServicePersonalInfoImgBack.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
                exitAnimation();
            }
        });

        mServicePersonalInfoTvXd.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Before the profile has loaded, a tap only repeats the request. After that, the
                // worker id is passed to either order screen as
                // special_personal_buy_distribution_id.
                if (!isInfoLoaded) {
                    requestServiceFee();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("special_personal_buy_distribution_id", workerId);

                    if (serviceType.equals("1")) {
                        bundle.putString("special_personal_buy_id", buyId);
                        bundle.putString("special_personal_buy_title", buyTitle);
                        openActivity(GoDownOrderActivity.class, bundle);
                    } else if (serviceType.equals("2")) {
                        openActivity(SpecialServiceFillInActivity.class, bundle);
                    }
                }
            }
        });

        mServicePersonalInfoLrCall.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                requestCallPermission();
            }
        });

        // Both adapters must exist before the request, because showServicePersonnelInfo adds to
        // their lists.
        initReleaseList();
        initTagFlow();
        requestServiceFee();
    }

    // 请求服务人员信息
    private void requestServiceFee() {
        // Sends only worker_id under the fixed code "10040"; a missing extra leaves workerId null,
        // and it goes into the map that way.
        AtomicReference<Map<String, Object>> paramsMap =
                new AtomicReference<>(new HashMap());
        paramsMap.get().put("worker_id", workerId);
        presenter.loadServicePersonnelInfo(RequestBuilder.build(this, "10040", paramsMap));
    }

    /**
     * 初始化标签
     */
    private void initTagFlow() {
        labelList = new ArrayList<>();
        labelAdapter = new TagAdapter<String>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = getLayoutInflater().inflate(R.layout.view_floaw_tv, null, false);
                TextView textView = (TextView) view.findViewById(R.id.view_flow_tv_cc);
                textView.setText(s);
                // With four labels, positions 0 and 1 get the orange background and text, and
                // positions 2 and 3 the cyan ones.
                if (position <= 1) {//前两个标签样式为橙色
                    textView.setBackgroundResource(R.drawable.service_shape_lable_orange);
                    textView.setTextColor(ContextCompat.getColor(ServicePersonnelInfoActivity.this, R.color.home_start_orange_select));
                } else {//其余标签样式为青色
                    textView.setBackgroundResource(R.drawable.service_shape_lable_qing);
                    textView.setTextColor(ContextCompat.getColor(ServicePersonnelInfoActivity.this, R.color.home_start_orange_lable_qing));
                }
                return view;
            }
        };
        mServicePersonalInfoFlow.setAdapter(labelAdapter);
    }

    /**
     * 初始化评价列表
     */
    private void initReleaseList() {
        releaseList = new ArrayList<>();
        // Review rows are bound to releaseList; showServicePersonnelInfo appends to that list and
        // hands it back through setData.
        releaseAdapter = new CommonAdapter<ServiceReleaseListBean>(this, releaseList, R.layout.item_service_personal_info_list) {
            @Override
            public void convert(ViewHolder helper, ServiceReleaseListBean item) {
                CircleImageView head = (CircleImageView) helper.findView(R.id.item_special_service_info_img_header);//头像
                TextView name = (TextView) helper.findView(R.id.item_special_service_info_tv_name);//昵称
                TextView timer = (TextView) helper.findView(R.id.item_special_service_info_tv_timer);//时间
                MaterialRatingBar rb = (MaterialRatingBar) helper.findView(R.id.service_personal_info_rb);//评分
                TextView content = (TextView) helper.findView(R.id.item_special_service_info_tv_content);//内容
                ImageLoader.with(head).load("http://campus.example/data/attachment/avatar/" + item.getAvatar(), R.mipmap.head_portrait);
                name.setText(item.getNickname());
                timer.setText(StringUtils.formatTime(item.getCreate_time()));
                content.setText(item.getContent());
                // An empty appraise shows zero stars; otherwise the text is parsed as a whole
                // number, so "4" gives four stars.
                rb.setRating(StringUtils.isEmpty(item.getAppraise()) ? 0 : Integer.parseInt(item.getAppraise()));
            }
        };
        mServicePersonalInfoList.setAdapter(releaseAdapter);
    }

    private void requestCallPermission() {
        // Asks for CALL_PHONE under request code 1004. The system's answer reaches
        // onRequestPermissionsResult, which passes it to PermissionHelper with this activity as
        // the callback.
        PermissionHelper.requestPermissions(this, getString(R.string.receive_fc), 1004, "android.permission.CALL_PHONE");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The number comes from the profile answer, so before that answer arrives the toast shows
        // even if the permission is granted.
        if (!StringUtils.isEmpty(mobile))
            showCallDialog(mobile).show();
        else
            ToastUtils.show(this, "暂无手机号");
    }

    @Override
    public void showServicePersonnelInfo(ServicePersonnelInfoBean result) {
        ServiceMemInfoBean memInfo = result.getMem_info();
        isInfoLoaded = true;
        mobile = memInfo.getMobile();
        ImageLoader.with(mServicePersonalInfoImgHeader).load("http://campus.example/data/attachment/avatar/" + memInfo.getAvatar(), R.mipmap.head_portrait);//设置头像
        mServicePersonalInfoTvName.setText(memInfo.getRealname());//设置姓名
        // Stars and grade text both come from appraise: empty gives 0 stars and "0", while "5"
        // gives five stars and the text "5".
        mServicePersonalInfoRb.setRating(StringUtils.isEmpty(memInfo.getAppraise()) ? 0 : Integer.parseInt(memInfo.getAppraise()));//设置星级
        mServicePersonalInfoTvDj.setText(StringUtils.isEmpty(memInfo.getAppraise()) ? "0" : memInfo.getAppraise());//设置等级
        // An empty finish value shows 已服务0次; otherwise the value is inserted as text.
        mServicePersonalInfoTvNum.setText(String.format("已服务%s次", StringUtils.isEmpty(memInfo.getFinish()) ? "0" : memInfo.getFinish()));//设置服务次数

        String splitStr = result.getMem_info().getService_label();//配送员设置的标签id
        String[] splitArray;
        // An empty label string leaves splitArray null, which skips the label matching below.
        if (!StringUtils.isEmpty(splitStr)) {
            splitArray = splitStr.split(",");
        } else {
            splitArray = null;
        }

        // Matches follow the order of the full label list, not the worker's id order. With
        // label_list ids 1, 2 and 3 named A, B and C, a service_label of "3,1" shows A then C. Ids
        // are compared as exact strings, so a space after a comma stops a match, and an id listed
        // twice adds its name twice.
        if (result.getLabel_list() != null && result.getLabel_list().size() > 0 && splitArray != null) {
            // 遍历配送员设置的标签id与所有标签id进行对比，如果存在，则添加该标签
            int labelListSize = result.getLabel_list().size();
            for (int i = 0; i < labelListSize; i++) {
                for (String data : splitArray) {
                    if (((ServiceLabelListBean) result.getLabel_list().get(i)).getId().equals(data)) {
                        labelList.add(((ServiceLabelListBean) result.getLabel_list().get(i)).getName());
                    }
                }
            }
            labelAdapter.notifyDataChanged();

        }

        if (result.getPl_list() != null && result.getPl_list().size() > 0) {
            releaseList.addAll(result.getPl_list());
            releaseAdapter.setData(releaseList);
            mServicePersonalInfoTvEvaluate.setText(String.format("用户评价　%s", result.getPl_list().size()));
        } else {
            mServicePersonalInfoTvEvaluate.setText(String.format("用户评价　%s", 0));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial opens a dialog that offers to go to settings, with the denied permissions
        // passed along.
        PermissionHelper.showSettingDialog(this, getString(R.string.prompt_we_need_ps),
                R.string.setting, R.string.cancle, perms);
    }

    @Override
    public void showError(String errorMessage) {
        // Clearing the flag makes the next order tap retry the profile request.
        isInfoLoaded = false;
        ToastUtils.show(this, errorMessage);
    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base handling runs first, then PermissionHelper receives the same result with this
        // activity as its callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
