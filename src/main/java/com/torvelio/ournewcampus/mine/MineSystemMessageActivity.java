/*
 * Shows the user's system messages in a list and lets the user delete one or clear them all.
 * initData sends load request "20034", and showSystemMessage fills messageList, which backs
 * messageAdapter, or shows the empty view. A long press records the row index and, after
 * confirmation, sends request "20044" with type "1" and the message id. The right toolbar action
 * sends "20044" with type "2". When the screen is opened from a push carrying the
 * "jpush_content_type" extra, swipe-back is turned off and back opens MainActivity.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.MainActivity;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MineSystemMessageActivity extends BaseActivity<SystemMessagePresenter>
        implements SystemMessageView {


    @BindView(R.id.list_mine_systemmessage)
    ListView list_mine_systemmessage;
    @BindView(R.id.ll_news_null)
    LinearLayout ll_news_null;
    private String jpushContentType;
    private List<SystemMessageBean.SysBean> messageList = new ArrayList<>();
    private CommonAdapter<SystemMessageBean.SysBean> messageAdapter = null;
    /**
     * Index of the row last long-pressed. showMessageDeleted removes whatever item sits at
     * this index when the reply arrives.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_systemmessage;
    }

    @Override
    public void initPresenter() {
        presenter = new SystemMessagePresenter(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Extras are read both here and in onNewIntent, so a push delivered to an already open
        // screen also sets jpushContentType.
        handlePushExtras(bundle);
        initToolbar("系统消息");
        tvRight.setText("清空");
        tvRight.setTextSize(14);
        tvRight.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This sends the clear-all request.
                clearAllMessages();
            }
        });

        initAdapter();
    }

    @Override
    public void initData() {
        requestSystemMessages();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        handlePushExtras(bundle);
    }


    @Override
    public void onBackPressed() {
        // A screen opened from a push opens MainActivity on back and then closes itself; otherwise
        // normal back handling runs.
        if (!StringUtils.isEmpty(jpushContentType)) {
            openActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void handlePushExtras(Bundle bundle) {
        if (bundle != null) {
            // Only a non-empty extra overwrites the field, so a later intent without the key keeps
            // the earlier push type and its back behavior.
            if (!StringUtils.isEmpty(bundle.getString("jpush_content_type"))) {
                jpushContentType = bundle.getString("jpush_content_type");
                if (!StringUtils.isEmpty(jpushContentType)) {
                    disableSwipeBack();
                }
            }
        }


    }

    private void showDeleteDialog(String id) {
        CommDialog successDialog = new CommDialog(this);
        successDialog.setTitleText(getString(R.string.delete));
        successDialog.setContent(getString(R.string.whether_to_delete_the_current_message));
        successDialog.show();
        successDialog.setListener(() -> {
            // This runs only on confirm. The id comes from the lambda's capture, while the row
            // removed on success comes from selectedPosition.
            AtomicReference<Map<String, String>> ajaxParams = new AtomicReference<>(new HashMap<>(1));
            ajaxParams.get().put("id", id);
            ajaxParams.get().put("type", "1");
            presenter.deleteMessage(RequestBuilder.build(this, "20044", ajaxParams));
        });
    }

    private void clearAllMessages() {
        // With an empty adapter no request is sent, and only a toast appears.
        if (!messageAdapter.isEmpty()) {
            AtomicReference<Map<String, String>> ajaxParams = new AtomicReference<>(new HashMap<>(1));
            ajaxParams.get().put("type", "2");
            presenter.clearMessages(RequestBuilder.build(this, "20044", ajaxParams));
        } else {
            ToastUtils.show(this, "没有消息");
        }
    }

    private void requestSystemMessages() {
        // The map is empty, so the load request carries no extra parameters.
        AtomicReference<Map<String, String>> ajaxParams = new AtomicReference<>(new HashMap<>(1));
        presenter.loadSystemMessage(RequestBuilder.build(this, "20034", ajaxParams));
    }

    private void initAdapter() {
        messageAdapter = new CommonAdapter<SystemMessageBean.SysBean>(this, messageList, R.layout.item_mine_system_message) {
            @Override
            public void convert(ViewHolder holder, SystemMessageBean.SysBean o) {
                TextView item_system_message_tv_time = (TextView) holder.findView(R.id.item_system_message_tv_time);
                TextView item_system_message_tv_flag = (TextView) holder.findView(R.id.item_system_message_tv_flag);
                TextView item_system_message_tv_title = (TextView) holder.findView(R.id.item_system_message_tv_title);
                TextView item_system_message_tv_info = (TextView) holder.findView(R.id.item_system_message_tv_info);

                // create_time goes through StringUtils.formatTime; title and content are shown as
                // given.
                item_system_message_tv_time.setText(StringUtils.formatTime(o.getCreate_time()));
                item_system_message_tv_title.setText(o.getTitle());
                item_system_message_tv_info.setText(o.getContent());

            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The listener is set on every getView call, including calls that reuse a view, so
                // it always carries the current position. Example: a long press on row 2 sets
                // selectedPosition to 2 and passes that row's id to the dialog.
                view.setOnLongClickListener(v -> {
                    selectedPosition = position;
                    showDeleteDialog(((SystemMessageBean.SysBean) getItem(position)).getId());
                    return true;
                });
                return view;
            }
        };
        list_mine_systemmessage.setAdapter(messageAdapter);
    }

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }


    @Override
    public void showClearError(String str) {
        ToastUtils.show(this, str);
    }

    @Override
    public void showDeleteMessageError(String str) {
        ToastUtils.show(this, str);
    }

    @Override
    public void showLoadError(String str) {
        // A load failure shows the empty view and hides the list instead of showing a toast.
        ll_news_null.setVisibility(View.VISIBLE);
        list_mine_systemmessage.setVisibility(View.GONE);
    }


    @Override
    public void showSystemMessage(SystemMessageBean bean) {
        // The list is cleared first, so a reload never duplicates rows. A null or empty sys list
        // leaves it empty and shows the empty view.
        messageList.clear();
        if (bean.getSys() != null && bean.getSys().size() > 0) {
            messageList.addAll(bean.getSys());
            messageAdapter.notifyDataSetChanged();
        } else {
            ll_news_null.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMessagesCleared(ErrorMessag bean) {
        // After a clear, the list has no rows and the empty view is shown.
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
        ll_news_null.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessageDeleted(ErrorMessag bean) {
        messageList.remove(selectedPosition);
        messageAdapter.notifyDataSetChanged();
    }
}
