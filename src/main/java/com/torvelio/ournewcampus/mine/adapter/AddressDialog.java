/*
 * Bottom dialog that lets the user pick a province, city and region through a ViewPager whose
 * pages come from AddressPagerAdapter, with AddressSlidingTab as its header. The view tree,
 * listeners and window size are set up in the constructor, so setProvinces and
 * setAddressSelectListener can be called right after it. When the pager adapter reports a complete
 * pick, the three names go to the listener and the dialog closes 100 ms later. The close view is
 * the only other way out, because back presses and outside taps are turned off.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mine.bean.Province;

import java.util.ArrayList;

public class AddressDialog extends Dialog {
    protected Activity activity;

    private ViewPager viewPager;
    private AddressSlidingTab slidingTab;
    private AddressPagerAdapter pagerAdapter;
    private TextView closeView;
    private AddressSelectListener listener;

    public AddressDialog(Activity activity) {
        this(activity, R.style.customerDialog);//自定义样式
    }

    public AddressDialog(Activity activity, int style) {
        super(activity, style);
        this.activity = activity;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_choose_address);

        viewPager = findViewById(R.id.vp_address);
        slidingTab = findViewById(R.id.st_city);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(view -> {
            dismiss();
        });
        // 实例化地址项viewpager的适配器
        pagerAdapter = new AddressPagerAdapter(activity, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so earlier choices stay
        // built while the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        // 地址选择头部绑定viewpager
        slidingTab.setViewPager(viewPager);
        // Runs for a completed pick: the listener, if set, is called first, and dismissal is then
        // posted with a short delay rather than done at once.
        pagerAdapter.setOnAddressChosenListener((p, c, r)->{
            if (listener != null) {
                listener.onAddressSelected(p, c, r);
            }

            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AddressDialog.this.dismiss();
                }
            }, 100);
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: on a display 1920 pixels tall the dialog is 960 pixels high, spans the full
            // width, and is anchored to the bottom.
            lp.height = (int) (getScreenHeight() * 0.5);
            lp.width = getScreenWidth();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }

        // With both switched off, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    //获取高度
    public int getScreenHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    //获取宽度
    public int getScreenWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setAddressSelectListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public void setProvinces(ArrayList<Province> provinces) {
        pagerAdapter.setProvinces(provinces);
    }

    public interface AddressSelectListener {
        public void onAddressSelected(String province, String city, String region);
    }

}
