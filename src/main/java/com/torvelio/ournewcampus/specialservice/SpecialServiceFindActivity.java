/*
 * Shows a searching screen with a ripple animation while it looks up the user's city, and opens
 * SpecialServiceActivity when the center image is tapped. initData starts the ripple and the
 * location lookup together. The location callback stops the helper after one result and writes
 * either the city or the failure text into the address label. The tap handler checks that label
 * text to decide whether a retry is allowed. onDestroy stops the helper when the screen goes away.
 */
package com.torvelio.ournewcampus.specialservice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.LocationHelper;
import com.torvelio.ournewcampus.home.SpecialServiceActivity;
import com.torvelio.ournewcampus.widgets.waveview.RippleLayout;

public class SpecialServiceFindActivity extends BaseActivity {


    @BindView(R.id.special_service_find_tv_address)
    TextView mSpecialServiceFindTvAddress;
    @BindView(R.id.special_service_find_centerImage)
    ImageView mSpecialServiceFindCenterImage;
    @BindView(R.id.special_service_find_ripple_layout)
    RippleLayout mSpecialServiceFindRippleLayout;
    /**
     * Created in initLocation and released in onDestroy. The label's click handler calls start on
     * it, so initLocation runs before that handler is installed.
     */
    private LocationHelper locationHelper;

    @Override
    public int getLayoutId() {
        return R.layout.act_special_service_find;
    }

    /**
     * All startup work happens in initData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mSpecialServiceFindRippleLayout.start();
        initLocation();
        mSpecialServiceFindTvAddress.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Retry happens only when the label shows the failure text. The check compares
                // displayed text, so it relies on onLocationFailed setting exactly that string.
                // While loading or after success, taps do nothing.
                if (mSpecialServiceFindTvAddress.getText().toString().equals(getString(R.string.cp_located_failed))) {
                    mSpecialServiceFindTvAddress.setText(getString(R.string.home_page_tv_loaction_loading));
                    locationHelper.start();
                }
            }
        });
    }

    /**
     * 定位地址
     */
    private void initLocation() {
        locationHelper = new LocationHelper();
        locationHelper.init();
        // Set before start, so the handler is in place when the first result or failure arrives.
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                // Stopping on the first result makes each start a one-shot lookup. A retry from
                // the label calls start again.
                locationHelper.stop();
                mSpecialServiceFindTvAddress.setText(location.getCity());
            }

            @Override
            public void onLocationFailed(String error) {
                locationHelper.stop();
                mSpecialServiceFindTvAddress.setText(getString(R.string.cp_located_failed));
                ToastUtils.showToast(SpecialServiceFindActivity.this, error);
            }
        });
        locationHelper.start();
    }


    @OnClick({R.id.special_service_find_centerImage, R.id.special_service_find_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.special_service_find_img_back://返回
                finish();
                exitAnimation();
                break;
            case R.id.special_service_find_centerImage:
                Bundle bundle = new Bundle();
                // Passes the fixed value "2" under the key special_personal_service_buy. The key
                // and value have to stay in step with what SpecialServiceActivity reads.
                bundle.putString("special_personal_service_buy", "2");
                openActivity(SpecialServiceActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run when initData never created the helper.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper = null;
        }
    }
}
