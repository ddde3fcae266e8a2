/*
 * Shows a short message in a popup at the bottom of a parent view and closes it after one second.
 * The constructor inflates the layout, sets the text, shows the window and queues a delayed
 * message to handler, whose what code 1 calls dismiss(). The no-argument constructor does none of
 * this, leaving an empty window that is never shown.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvelio.ournewcampus.R;

/**
 * Desc：mine页面Toast效果
 */
public class ToastPopupWindow extends PopupWindow {
    private View contentView;
    private TextView titleView;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1://隐藏框
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public ToastPopupWindow() {
    }

    @SuppressLint("InflateParams")
    public ToastPopupWindow(Context context, View parent, String title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_toast, null);
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        titleView.setText(title);
        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        setFocusable(false);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.DialogBottomAnim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // Bottom plus horizontal-centre gravity anchors the window at the bottom centre, and the y
        // value of 10 lifts it 10 pixels up from that edge.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 10);
        // 1秒后自动隐藏
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
    }

}
