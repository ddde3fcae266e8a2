/*
 * Drives the form for applying as a dedicated service worker. initData wires the listeners, builds
 * the label adapter and then requests the applicant's record; showApplyService fills the name,
 * phone, ID card images and label tags, and prefills the address, school and labels when the
 * stored login type is "6". The school picker, the label flow and that prefill all write the
 * shared fields schoolId and serviceLabelIds, which the submit button later reads. A successful
 * submit sets the stored login type to "5", persists it, closes this screen and also closes
 * MineServiceEntranceActivity.
 */
package com.torvelio.ournewcampus.mine;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.ActivityManager;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.GlideImageView;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.dialog.SchoolSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 类描述：申请专门服务人员
 */
public class MineApplyServiceActivity extends BaseActivity<MineApplyServicePresenter> implements MineApplyServiceView {

    /**
     * These bound views are assigned by MineApplyServiceActivity_ViewBinding, which sets them all
     * back to null in unbind.
     */
    @BindView(R.id.mine_apply_service_name)
    TextView mine_apply_service_name;
    @BindView(R.id.mine_apply_service_phone)
    TextView mine_apply_service_phone;
    @BindView(R.id.mine_apply_service_school)
    TextView mine_apply_service_school;
    /**
     * The arrow is both a bound field and the view whose clicks reach onClick, where it shows or
     * hides the label flow.
     */
    @BindView(R.id.mine_apply_service_img_down_up)
    ImageView mine_apply_service_img_down_up;
    /**
     * Tapping this submit view runs the validation chain in initData before anything is sent.
     */
    @BindView(R.id.tv_mine_apply_service_tjsq)
    TextView tv_mine_apply_service_tjsq;
    /**
     * The apartment and dorm-number fields must both be non-empty to submit, and the prefill
     * branch also writes them.
     */
    @BindView(R.id.mine_apply_service_address_edit)
    EditText mine_apply_service_address_edit;
    @BindView(R.id.mine_apply_service_address_edit_qs)
    EditText mine_apply_service_address_edit_qs;

    /**
     * The ID card images are loaded from entries 0 and 1 of the member's image list, with a
     * placeholder drawable for each side.
     */
    @BindView(R.id.img_mine_real_name_idcard_zm)
    GlideImageView img_mine_real_name_idcard_zm;
    @BindView(R.id.img_mine_real_name_idcard_fm)
    GlideImageView img_mine_real_name_idcard_fm;

    /**
     * The tag flow displays labelList through labelAdapter, and its selection listener rebuilds
     * serviceLabelIds.
     */
    @BindView(R.id.flow_mine_apply_service)
    TagFlowLayout flow_mine_apply_service;

    /**
     * The selected indices that the flow reports are positions in this list, so the list order
     * must match the adapter's.
     */
    private List<MineApplyServiceLableBean> labelList;
    private TagAdapter<MineApplyServiceLableBean> labelAdapter;

    /**
     * This manager supplies the login bean that gates the prefill, and it stores the updated type
     * after a successful submit.
     */
    private LoginManager userInfoManager;

    /**
     * schoolId is set by the picker listener or by the prefill, and it is sent as
     * worker_school_id.
     */
    private String schoolId; //学校ID
    private String schoolName; //学校名
    /**
     * arrowExpanded is true while the label flow is hidden after the first tap, and each tap of
     * the arrow flips it.
     */
    private boolean arrowExpanded;

    /**
     * serviceLabelIds holds comma-joined label ids such as "3,7"; while it is empty the submit is
     * refused.
     */
    private String serviceLabelIds = "";//选择的标签的ID

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_apply_service;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData runs, because the listeners, initLabelAdapter
        // and requestApplyService all call into it.
        presenter = new MineApplyServicePresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("申请专门服务人员");

        userInfoManager = LoginManager.getInstance(this);

        // The debounced tap requests the school list, and the reply arrives in showSchoolList,
        // which opens the picker.
        mine_apply_service_school.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                //请求学校列表
                presenter.loadSchoolList(RequestBuilder.build(MineApplyServiceActivity.this, "19999", null));
            }
        });

        // Each check stops at the first empty value and shows its own toast, in this order:
        // school, apartment, dorm number, labels.
        tv_mine_apply_service_tjsq.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                //学校
                String school_name = mine_apply_service_school.getText().toString();
                String dormitory = mine_apply_service_address_edit.getText().toString();
                String dormitory_quater = mine_apply_service_address_edit_qs.getText().toString();
                // The check reads the school text view rather than schoolId, so a school shown by
                // the prefill passes it.
                if (StringUtils.isEmpty(school_name)) {
                    ToastUtils.show(MineApplyServiceActivity.this, "请选择所在学校");
                    return;
                }

                if (StringUtils.isEmpty(dormitory)) {
                    ToastUtils.show(MineApplyServiceActivity.this, "请填写公寓");
                    return;
                }

                if (StringUtils.isEmpty(dormitory_quater)) {
                    ToastUtils.show(MineApplyServiceActivity.this, "请填写寝室号");
                    return;
                }

                //选择的标签不为空
                if (StringUtils.isEmpty(serviceLabelIds)) {
                    ToastUtils.show(MineApplyServiceActivity.this, "请选择服务标签");
                    return;
                }

                // The parameters go into a map held in an AtomicReference, the form
                // RequestBuilder.build takes here.
                AtomicReference<Map<String, String>> reference = new AtomicReference<>(new HashMap<>());
                reference.get().put("worker_school_id", schoolId);
                reference.get().put("address", dormitory);
                reference.get().put("dorm_number", dormitory_quater);
                reference.get().put("service_label", serviceLabelIds);

                // The reply comes back through showApplyServiceLabels on success or
                // showApplyServiceLabelsError on failure.
                presenter.loadApplyServiceLabels(RequestBuilder.build(MineApplyServiceActivity.this, "10017", reference));

            }
        });

        // Creates labelList and labelAdapter. It must run before requestApplyService, because that
        // response is what fills the list through the adapter.
        initLabelAdapter();

        // The reply to this load arrives in showApplyService, which needs labelList and
        // labelAdapter to exist already.
        requestApplyService();

    }

    /**
     * names and ids are parallel lists built in showSchoolList; the two strings the dialog's
     * listener receives are stored as schoolName and schoolId, and the name is shown in the school
     * view.
     */
    private void showSchoolPicker(List<String> names, List<String> ids) {
        SchoolSelectDialog schoolSelectDialog = new SchoolSelectDialog(this, names, ids, "所在学校");
        schoolSelectDialog.show();
        schoolSelectDialog.setListener((s, s1) -> {
            schoolName = s;
            schoolId = s1;
            mine_apply_service_school.setText(schoolName);
        });
    }

    @Override
    public void showApplyServiceError(String message) {

    }

    /**
     * Example: a reply with three schools builds names and ids lists of three entries each, in the
     * same order, and then opens the picker; a null reply or an empty list shows a toast instead.
     */
    @Override
    public void showSchoolList(SchoolListBean schoolList) {
        if (schoolList != null && schoolList.getSchool_list().size() > 0) {
            List<String> names = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            int length = schoolList.getSchool_list().size();
            for (int i = 0; i < length; i++) {
                names.add(schoolList.getSchool_list().get(i).getName());
                ids.add(schoolList.getSchool_list().get(i).getId());
            }
            showSchoolPicker(names, ids);
        } else {
            ToastUtils.show(MineApplyServiceActivity.this, "暂无学校");
        }
    }

    /**
     * This method appends the reply's labels to labelList, fills the member details, and prefills
     * the form only when the stored login type equals "6".
     */
    @Override
    public void showApplyService(MineApplyServiceBean mineApplyServiceBeas) {

        if (mineApplyServiceBeas.getLabel_list() != null && mineApplyServiceBeas.getLabel_list().size() > 0) {
            int length = mineApplyServiceBeas.getLabel_list().size();
            for (int i = 0; i < length; i++) {
                // Each label is copied into a new bean that keeps only its id and name, the values
                // used for display and for the selection id string.
                MineApplyServiceLableBean mineApplyServiceLableBean = new MineApplyServiceLableBean(mineApplyServiceBeas.getLabel_list().get(i).getId(), mineApplyServiceBeas.getLabel_list().get(i).getName());
                labelList.add(mineApplyServiceLableBean);
            }
            // The notify call makes the flow redraw its tags from the grown list.
            labelAdapter.notifyDataChanged();
        }

        //姓名名称
        mine_apply_service_name.setText(mineApplyServiceBeas.getMember_info().getRealname());
        //电话名称
        mine_apply_service_phone.setText(mineApplyServiceBeas.getMember_info().getMobile());

        //真实姓名正面
        img_mine_real_name_idcard_zm.loadImage("http://campus.example/data/attachment/id_card/" + mineApplyServiceBeas.getMember_info().getImg().get(0).getUrl(), R.mipmap.id_card_add_zm);
        //真实姓名背面
        img_mine_real_name_idcard_fm.loadImage("http://campus.example/data/attachment/id_card/" + mineApplyServiceBeas.getMember_info().getImg().get(1).getUrl(), R.mipmap.id_card_add_fm);

        // This prefill branch restores the school, addresses, schoolId and label ids that are
        // already on record.
        if (userInfoManager.getLoginBean().getInfo().getTypes().equals("6")){
            mine_apply_service_school.setText(mineApplyServiceBeas.getMember_info().getSchool_name());
            mine_apply_service_address_edit.setText(mineApplyServiceBeas.getMember_info().getAddress());
            // setSelection with the text length puts the cursor at the end of the restored text.
            mine_apply_service_address_edit.setSelection(mineApplyServiceBeas.getMember_info().getAddress().length());
            mine_apply_service_address_edit_qs.setText(mineApplyServiceBeas.getMember_info().getDorm_number());
            mine_apply_service_address_edit_qs.setSelection(mineApplyServiceBeas.getMember_info().getDorm_number().length());
            // Setting schoolId here lets a submit go through without the user opening the picker
            // again.
            schoolId = mineApplyServiceBeas.getMember_info().getWorker_school_id();
            serviceLabelIds = mineApplyServiceBeas.getMember_info().getService_label();
            // The stored ids are split on commas, so "2,5" becomes ["2","5"].
            String[] sZ = serviceLabelIds.trim().split(",");
            if (null != sZ && 0 < sZ.length) {
                // Example: labelList ids ["1","2","5"] and stored ids ["2","5"] give defaultSelect
                // {1,2}, because it holds indices in labelList rather than ids.
                Set<Integer> defaultSelect = new HashSet<Integer>();
                for(int i = 0; i < labelList.size(); i++) {
                    for (int j = 0; j < sZ.length; j++) {
                        if (sZ[j].equals(labelList.get(i).getId()) ) {
                            defaultSelect.add(i);
                        }
                    }
                }
                // The stored selection is applied to the adapter and the flow is redrawn so that
                // those tags appear checked.
                labelAdapter.setSelectedList(defaultSelect);
                labelAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void showSchoolListError(String message) {

    }

    /**
     * On success the code shows a toast, sets the login type to "5" and saves it through
     * refreshLogin, then finishes with the exit animation and also closes
     * MineServiceEntranceActivity.
     */
    @Override
    public void showApplyServiceLabels(MineApplyServiceLableBean mineApplyServiceLableBean) {
        ToastUtils.show(MineApplyServiceActivity.this,"提交申请成功");
        LoginBean loginBean = userInfoManager.getLoginBean();
        loginBean.getInfo().setTypes("5");
        userInfoManager.refreshLogin(loginBean);
        finish();
        exitAnimation();
        ActivityManager.getInstance().finishActivity(MineServiceEntranceActivity.class);
    }

    /**
     * The server's error text is shown as is, and the form stays open for another attempt.
     */
    @Override
    public void showApplyServiceLabelsError(String error) {
        ToastUtils.show(MineApplyServiceActivity.this,error);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Butter Knife routes clicks on the arrow here through the generated binding.
     */
    @OnClick({R.id.mine_apply_service_img_down_up})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mine_apply_service_img_down_up:
                //下拉箭头
                if (!arrowExpanded){
                    // The first tap rotates 0→180 and hides the flow; the next tap rotates from
                    // -180, which looks the same as 180, back to 0 and shows the flow again.
                    rotateArrow(mine_apply_service_img_down_up,0,180);
                    flow_mine_apply_service.setVisibility(View.GONE);
                    arrowExpanded = true;
                }else {
                    rotateArrow(mine_apply_service_img_down_up,-180,0);
                    flow_mine_apply_service.setVisibility(View.VISIBLE);
                    arrowExpanded = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request sends an empty parameter map, and its reply is handled by showApplyService.
     */
    private void requestApplyService() {
        AtomicReference<Map<String, String>> reference = new AtomicReference<>(new HashMap<>());
        presenter.loadApplyService(RequestBuilder.build(MineApplyServiceActivity.this, "10016", reference));
    }

    /**
     * This method creates labelList and labelAdapter and connects them to the flow, including the
     * listener that keeps serviceLabelIds in step with the selection.
     */
    private void initLabelAdapter() {
        labelList = new ArrayList<>();

        labelAdapter = new TagAdapter<MineApplyServiceLableBean>(labelList) {

            @Override
            public View getView(FlowLayout parent, int i, MineApplyServiceLableBean mineApplyServiceLableBean) {

                // Each tag gets a freshly inflated view with no parent attached; the flow layout
                // adds it itself.
                LayoutInflater mInflater = getLayoutInflater();
                View tagView = mInflater.inflate(R.layout.view_floaw_tv, null, false);
                TextView tv = (TextView) tagView.findViewById(R.id.view_flow_tv_cc);
                tv.setBackgroundResource(R.drawable.selector_go_down_label);
                tv.setText(mineApplyServiceLableBean.getName());
                return tagView;

            }
        };
        flow_mine_apply_service.setMaxSelectCount(-1);
        flow_mine_apply_service.setAdapter(labelAdapter);
        flow_mine_apply_service.setOnTagClickListener((view, i, flowLayout) -> {
            return true;
        });

        // The listener rebuilds the whole id string from the full selected set each time. For
        // example, set {0,2} with ids "4" and "9" gives "4,9", and an empty set gives "". The
        // order follows the set's iteration.
        flow_mine_apply_service.setOnSelectListener(set -> {
            String labelIds = "";
            for (int i : set) {
                if (TextUtils.isEmpty(labelIds)) {
                    labelIds = String.format("%s%s", labelIds, labelList.get(i).getId());
                } else {
                    labelIds = String.format("%s%s", labelIds, ("," + labelList.get(i).getId()));
                }
            }
            serviceLabelIds = labelIds;
        });


    }

    /**
     * This method animates the view's rotation property from `from` to `to` over 500 ms.
     */
    public void rotateArrow(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(500);
        animator.start();
    }

}
