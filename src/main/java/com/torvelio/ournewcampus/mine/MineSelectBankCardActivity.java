/*
 * Lists the user's bank cards and hands the chosen one back to the screen that opened this one.
 * Tapping a row puts the card's name, id and number fields into the result intent and closes the
 * screen. The toolbar's right button opens AddBankCardActivity. An AuthEvent with code 7, received
 * while the activity is registered with EventBus between onCreate and onDestroy, reloads the list.
 * The presenter shows and dismisses a loading dialog through showMessage and hideLoading, and it
 * reports results through showBankCard or reports errors.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;
import com.torvelio.ournewcampus.mine.bean.MyBankInfoListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSelectBankCardActivity extends BaseActivity<MyBankCardPresenter> implements MyBankCardView {

    @BindView(R.id.list_mine_select_bankcard)
    ListView list_mine_select_bankcard;

    private List<MyBankInfoListBean> bankList = new ArrayList<>();
    private CommonAdapter<MyBankInfoListBean> bankAdapter = null;
    private ImageView checkIcon;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_select_bankcard;
    }

    @Override
    public void initView() {
        presenter = new MyBankCardPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("选择银行卡");


        // The right toolbar slot gets the add icon, and its click area opens AddBankCardActivity.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.mine_select_bankcard_add);
        llRight.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(AddBankCardActivity.class);
            }
        });
        initBankCardList();

        // The adapter already exists at this point, so showBankCard can call setData on it.
        requestBankCardList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here must stay paired with the unregister in onDestroy, so events stop
        // reaching this activity once it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestBankCardList() {
        // Uses request code "20036" with no parameters. The request is built twice: once for the
        // log and once for the presenter.
        Log.e("pack_no", RequestBuilder.build(this, "20036", null));
        presenter.loadBankCardList(RequestBuilder.build(MineSelectBankCardActivity.this, "20036", null));
    }

    private void initBankCardList() {
        bankAdapter = new CommonAdapter<MyBankInfoListBean>(this, bankList, R.layout.item_select_bankcard) {
            @Override
            public void convert(ViewHolder mHolder, MyBankInfoListBean item) {
                ImageView item_select_bankcard_img = (ImageView) mHolder.getView(R.id.item_select_bankcard_img);
                TextView item_select_bankcard_tv_name = (TextView) mHolder.getView(R.id.item_select_bankcard_tv_name);
                TextView item_select_bankcard_tv_wh = (TextView) mHolder.getView(R.id.item_select_bankcard_tv_wh);
                // Replaced on every bind, so it holds the check icon of the most recently bound
                // row.
                checkIcon = (ImageView) mHolder.getView(R.id.item_select_bankcard_img_xz);
                item_select_bankcard_tv_name.setText(item.getName());
                item_select_bankcard_tv_wh.setText(item.getBank_nums());
            }
        };
        list_mine_select_bankcard.setAdapter(bankAdapter);
        list_mine_select_bankcard.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes bankList, the same list the adapter shows. The opener reads
                // these four keys from the result intent.
                intent.putExtra("tx_select_bank_name", bankList.get(position).getName());
                intent.putExtra("tx_select_bank_id", bankList.get(position).getId());
                intent.putExtra("tx_select_bank_right_number", bankList.get(position).getBank_nums());
                intent.putExtra("tx_select_bank_number", bankList.get(position).getNums());
                setResult(RESULT_OK, intent);
                finish();
                // exitAnimation runs after finish, so the closing transition applies to leaving
                // this screen.
                exitAnimation();
            }
        });
    }


    @Override
    public void showBankCard(MyBankCardBean bean) {
        // A null or empty answer keeps the cards already shown. A non-empty one replaces them all.
        // The adapter is refreshed in both cases.
        if (bean.getList() != null && bean.getList().size() > 0) {
            bankList.clear();
            bankList.addAll(bean.getList());
        }
        bankAdapter.setData(bankList);
    }

    @Override
    public void showBankCardAdded(MyBankCardBean bean) {

    }

    @Override
    public void showUnbindError(String msg) {

    }

    @Override
    public void showBankCardUnbound(MyBankCardBean bean) {

    }

    @Override
    public void showBankCardError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMessage(String msg) {
        // Shows the loading dialog with the presenter's message, and hideLoading dismisses it.
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void showAddBankCardError(String error) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectBankCardEvent(AuthEvent event) {
        int type = event.getCode();
        switch (type) {
            case 7:
                requestBankCardList();
                break;
        }
    }
}
