/*
 * Edits the user's service labels. On start it sets up an empty TagFlowLayout adapter and then
 * requests member info and the label list. showServiceEntrance shows the avatar, name and phone,
 * fills the labels, and preselects those whose ids appear in the member's comma-separated
 * service_label. Each selection change rebuilds serviceLabel as comma-joined ids, and Save posts
 * that string. labelList, tagAdapter and serviceLabel are shared by the adapter setup, the reply
 * handler and the save action, and a tapped arrow folds the label list with a rotation.
 */
package com.torvelio.ournewcampus.mine;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;
import com.torvelio.ournewcampus.mine.bean.MineDataModificationBean;
import com.torvelio.ournewcampus.mine.bean.ServiceEntranceSetBeforeBean;
import com.torvelio.ournewcampus.widgets.SharedState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class MineDataModificationActivity extends BaseActivity<DataModificationPresenter> implements DataModificationView {

    @BindView(R.id.flow_mine_data_modification)
    TagFlowLayout flow_mine_data_modification;

    @BindView(R.id.mine_data_modification_img_down_up)
    ImageView mine_data_modification_img_down_up;//向下的箭头

    @BindView(R.id.mine_data_modification_head)
    CircleImageView mine_data_modification_head;//头像

    @BindView(R.id.mine_data_modification_name)
    TextView mine_data_modification_name;//姓名
    @BindView(R.id.mine_data_modification_phone)
    TextView mine_data_modification_phone;//手机号

    /**
     * false means the label list is shown; each tap of the arrow flips it.
     */
    private boolean isFolded;
    /**
     * Starts as "", so tapping Save before the reply arrives sends an empty service_label.
     */
    private String serviceLabel = "";
    /**
     * A label's index in this list is its adapter position, and the selected positions index into
     * it.
     */
    private List<MineApplyServiceLableBean> labelList;
    private TagAdapter<MineApplyServiceLableBean> tagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_data_modification;
    }

    @Override
    public void initView() {
        presenter = new DataModificationPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("资料修改");
        tvRight.setText("保存");
        tvRight.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                AtomicReference<Map<String, String>> stringAtomicReference = new AtomicReference<>(new HashMap<>());
                // Sends whatever serviceLabel currently holds: the server value after loading, or
                // the ids rebuilt after the last selection change.
                stringAtomicReference.get().put("service_label", serviceLabel);
                // The reply arrives in showModificationResult on success or in showModifyError on
                // failure.
                presenter.modifyData(RequestBuilder.build(MineDataModificationActivity.this, "10004", stringAtomicReference));
            }
        });
        // Must run before requestServiceEntrance so labelList and tagAdapter exist when showServiceEntrance
        // fills them.
        initLabelAdapter();
        requestServiceEntrance();
    }

    @OnClick({R.id.mine_data_modification_img_down_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_data_modification_img_down_up:
                if (!isFolded) {
                    // Folding turns the arrow from 0 to 180 degrees. Unfolding starts at -180,
                    // which looks the same as 180, and returns to 0.
                    rotateArrow(mine_data_modification_img_down_up, 0, 180f);
                    flow_mine_data_modification.setVisibility(View.GONE);
                    isFolded = true;
                } else {
                    rotateArrow(mine_data_modification_img_down_up, -180f, 0);
                    flow_mine_data_modification.setVisibility(View.VISIBLE);
                    isFolded = false;
                }
                break;
        }
    }

    //获取接单入口设置之前的数据
    private void requestServiceEntrance() {
        AtomicReference<Map<String, String>> stringAtomicReference = new AtomicReference<>(new HashMap<>());
        // Sends an empty parameter map. The reply arrives in showServiceEntrance; a failure goes
        // to showLoadError, which does nothing.
        presenter.loadServiceEntrance(RequestBuilder.build(this, "10041", stringAtomicReference));
    }


    private void initLabelAdapter() {
        labelList = new ArrayList<>();
        // The adapter holds labelList itself, so later additions to the list show up after
        // notifyDataChanged.
        tagAdapter = new TagAdapter<MineApplyServiceLableBean>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, MineApplyServiceLableBean s) {
                // Each tag inflates its own view_floaw_tv layout and shows the label's name.
                View view = getLayoutInflater().inflate(R.layout.view_floaw_tv, null, false);
                TextView textView = (TextView) view.findViewById(R.id.view_flow_tv_cc);
                textView.setBackgroundResource(R.drawable.selector_go_down_label);
                textView.setText(s.getName());
                return view;
            }
        };
        flow_mine_data_modification.setMaxSelectCount(-1);
        flow_mine_data_modification.setAdapter(tagAdapter);
        flow_mine_data_modification.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flow_mine_data_modification.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Joins the selected ids in the set's iteration order. For example, positions {0,
                // 2} with ids "3" and "7" give "3,7". An empty set gives "".
                String jsonLables = "";
                for (Integer i : selectPosSet) {
                    if (TextUtils.isEmpty(jsonLables)) {
                        // The "%s%s" format only concatenates. The first id gets no leading comma.
                        jsonLables = String.format("%s%s", jsonLables, labelList.get(i).getId());
                    } else {
                        jsonLables = String.format("%s%s", jsonLables, "," + labelList.get(i).getId());
                    }
                }
                serviceLabel = jsonLables;
            }
        });
    }

    //指定view 设置旋转动画
    public void rotateArrow(View view, float start, float end) {
        // A 500 ms rotation of the view's rotation property from start to end.
        ObjectAnimator.ofFloat(view, "rotation", start, end).setDuration(500).start();
    }

    @Override
    public void showServiceEntrance(ServiceEntranceSetBeforeBean data) {
        // The avatar value from the reply is appended to a fixed base path.
        ImageLoader.with(mine_data_modification_head).load("http://images.example/data/attachment/avatar/" + data.getMem_info().getAvatar(), R.mipmap.head_portrait);
        mine_data_modification_name.setText(data.getMem_info().getRealname());
        mine_data_modification_phone.setText(data.getMem_info().getMobile());

        //标签
        if (data.getLabel_list() != null && data.getLabel_list().size() > 0) {
            int idLabelRequest = data.getLabel_list().size();
            for (int i = 0; i < idLabelRequest; i++) {
                MineApplyServiceLableBean beans = new MineApplyServiceLableBean(data.getLabel_list().get(i).getId(), data.getLabel_list().get(i).getName());
                labelList.add(beans);
            }
            tagAdapter.notifyDataChanged();
        }
        // serviceLabel now holds the server's value, so Save sends it unchanged unless the
        // selection changes.
        serviceLabel = data.getMem_info().getService_label();
        // For example, "3,7" splits into ["3", "7"]. The labels whose ids equal one of those
        // strings become selected.
        String[] service_labels = serviceLabel.trim().split(",");
        if (service_labels != null && service_labels.length > 0) {
            Set<Integer> selectPosSet = new HashSet<Integer>();
            for (int i = 0; i < labelList.size(); i++) {
                for (int j = 0; j < service_labels.length; j++) {
                    if (service_labels[j].equals(labelList.get(i).getId())) {
                        selectPosSet.add(i);

                    }
                }

            }
            // Applies the preselection, then redraws the tags so the selected ones show it.
            tagAdapter.setSelectedList(selectPosSet);
            tagAdapter.notifyDataChanged();
        }

    }


    @Override
    public void showModificationResult(MineDataModificationBean data) {
        ToastUtils.show(this, "资料修改成功");
        finish();
        // finish() only schedules the activity to close, so this assignment still runs.
        SharedState.value = 1;
    }

    /**
     * A load error is ignored, and this screen shows no loading dialog because showMessage and
     * hideLoading are empty.
     */
    @Override
    public void showLoadError(String e) {
    }

    @Override
    public void showModifyError(String e) {
        ToastUtils.show(this, e);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideLoading() {
    }
}
