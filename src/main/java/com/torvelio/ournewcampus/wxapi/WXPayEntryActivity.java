/*
 * Receives WeChat Pay results from the SDK, shows a toast for each result code, and closes itself
 * after any response. The intent reaches onResp through IWXAPI.handleIntent, from onCreate or from
 * onNewIntent when the activity is reused. Only a successful payment posts an AuthEvent on
 * EventBus for other screens to react to.
 */
package com.torvelio.ournewcampus.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private void showPayMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_PAY_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when the SDK delivers a new result to this same instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
                showPayMessage("支付成功");
                EventBus.getDefault().post(new AuthEvent((byte) 4));
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED://支付被拒绝
                showPayMessage("支付被拒绝");
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                showPayMessage("支付取消");
                break;

            default:
                // Every code not listed above, including general errors, is reported as a failed
                // payment.
                showPayMessage("支付失败");
                break;
        }

        // Runs for every result, so this activity never stays on screen after a callback.
        finish();
    }
}
