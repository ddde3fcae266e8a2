/*
 * Receives JPush broadcasts and handles each one by its action string. A pushed custom message
 * becomes a local notification, and tapping it opens a screen chosen from the content_type in the
 * message's extra JSON. An opened-notification broadcast maps content_type to a screen and starts
 * it at once, checking login and verification through LoginManager for types "2" and "3". Both
 * paths use the same content_type values ("2" to "12"), target screens and extra keys, so a new
 * type or key has to be added in both places. Every other action is only logged, and any exception
 * thrown while handling a broadcast is caught and dropped in onReceive.
 */
package com.torvelio.ournewcampus.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.torvelio.base.utils.JsonUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.home.CampusHeadlinesDetailActivity;
import com.torvelio.ournewcampus.home.CampusHelpDetailActivity;
import com.torvelio.ournewcampus.home.HelpDetailActivity;
import com.torvelio.ournewcampus.home.MainActivity;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.home.VideoGoodDetailsActivity;
import com.torvelio.ournewcampus.home.bean.JPushBean;
import com.torvelio.ournewcampus.mine.MineMyOrderActivity;
import com.torvelio.ournewcampus.mine.MineRealNameAuthenticationActivity;
import com.torvelio.ournewcampus.mine.MineServiceEntranceActivity;
import com.torvelio.ournewcampus.mine.MineSystemMessageActivity;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * These three fields are reassigned on each showNotification call and read only inside that
     * call, so they carry nothing from one broadcast to the next.
     */
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder notificationBuilder = null;
    private Notification notification = null;

    /**
     * 自定义通知栏
     */
    private void showNotification(Context context, Bundle bundle) {
        //生成自定义id,不可重复
        int notificationId = (int) System.currentTimeMillis();

        // A new manager and builder are made on each call, so no settings from an earlier
        // notification carry over to this one.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);

        // mTitle is only logged; the notification's title is set to the app name further down, not
        // to this pushed title.
        String mTitle = bundle.getString("cn.jpush.android.TITLE");

        //发送通知内容
        String notification_content =  bundle.getString("cn.jpush.android.MESSAGE");
        //发送附加字段
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("ppp",mTitle+"=="+notification_content+"=="+extras);
        JPushBean jPushBean = null;
        // With no extra field, jPushBean stays null, no jump Intent is built, and no notification
        // is posted for the message.
        if (extras != null) {
            jPushBean = JsonUtils.fromJson(extras, JPushBean.class);
            Log.e("content_创建",jPushBean.toString()+"==");
        }
        //用于跳转的Intent
        Intent jumpIntent = null;
        // Each branch below sets jumpIntent only for a content_type it knows; any other value,
        // such as "1" or "13", leaves it null so the message is dropped. Switching on a null
        // content_type throws, which ends the whole broadcast in onReceive's catch.
        if (jPushBean != null) {

            // Every branch that builds an Intent also stores jpush_content_type in this bundle,
            // next to that screen's own keys.
            Bundle bundle_data = new Bundle();
            switch (jPushBean.getContent_type()){
                //实名认证
                case "2":
                    // Type "2" gets a notification only when a user is logged in and
                    // getIs_realname() is exactly "1"; otherwise jumpIntent stays null and nothing
                    // is shown.
                    if (LoginManager.getInstance(context).isLoggedIn()) {
                        if (LoginManager.getInstance(context).getLoginBean().getInfo().getIs_realname().equals("1")) {
                            //已认证  进入我的订单
                            jumpIntent = new Intent(context, MineMyOrderActivity.class);
                            // These order-screen flags are the same ones the NOTIFICATION_OPENED
                            // path sets for type "2", so keep the two in step.
                            bundle_data.putString("my_order_start_flag", "1");
                            bundle_data.putString("my_order_start_flag_tiaozhuan","2");
                            bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                            jumpIntent.putExtras(bundle_data);
                        }
                    }
                    break;
                //入住认证
                case "3":
                    // Type "3" uses the same gate as "2" but checks getIs_zr() instead; only the
                    // value "1" passes.
                    if (LoginManager.getInstance(context).isLoggedIn()) {
                        if (LoginManager.getInstance(context).getLoginBean().getInfo().getIs_zr().equals("1")) {
                            //已认证  进入我的订单
                            jumpIntent = new Intent(context, MineMyOrderActivity.class);
                            bundle_data.putString("my_order_start_flag", "1");
                            bundle_data.putString("my_order_start_flag_tiaozhuan","1");
                            bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                            jumpIntent.putExtras(bundle_data);
                        }
                    }
                    break;
                // 进入主页
                case "4":
                    //主页
                    jumpIntent = new Intent(context, MainActivity.class);
                    // The main screen is opened with a fixed main_sign value, not with any value
                    // from the push.
                    bundle_data.putString("main_sign", "主页");
                    bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                    jumpIntent.putExtras(bundle_data);
                    break;
                //不用判断  直接进入详情  --帖子详情
                case "5":
                case "6":
                    // Types "5" and "6" share one target; topic id and title come from the params
                    // object of the extra JSON.
                    jumpIntent = new Intent(context,HelpDetailActivity.class);
                    bundle_data.putString("topic_detail_id", jPushBean.getParams().getTopic_id());
                    bundle_data.putString("topic_detail_title",jPushBean.getParams().getTitle());
                    bundle_data.putString("release_forhelp_details", "topic");
                    bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                    jumpIntent.putExtras(bundle_data);
                    break;
                //系统消息
                case "7":
                    jumpIntent = new Intent(context,MineSystemMessageActivity.class);
                    bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                    jumpIntent.putExtras(bundle_data);
                    break;
                //闲置信息详情   图片/视频
                case "8":
                case "9":
                    jumpIntent = new Intent(context,VideoGoodDetailsActivity.class);
                    // img_flag is picked from params type: "0" or "1" gives "img", "2" gives
                    // "vedio", and a null or empty type falls back to "img". A non-empty type
                    // outside those three, such as "5", adds no img_flag at all.
                    if (!StringUtils.isEmpty(jPushBean.getParams().getType())) {
                        switch (jPushBean.getParams().getType()){
                            case "0":
                            case "1":
                                bundle_data.putString("img_flag", "img");
                                break;
                            case "2":
                                bundle_data.putString("img_flag", "vedio");
                                break;
                        }
                    } else {
                        bundle_data.putString("img_flag", "img");
                    }
                    // The idle id, avatar and name are copied under keys that the
                    // NOTIFICATION_OPENED path reads back for types "8" and "9".
                    bundle_data.putString("idle_id",jPushBean.getParams().getIdle_id());
                    bundle_data.putString("head",jPushBean.getParams().getAvatar());
                    bundle_data.putString("name",jPushBean.getParams().getName());
                    bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                    jumpIntent.putExtras(bundle_data);
                    break;
                //跳转校园帮信息
                case "10":
                case "11":
                    jumpIntent = new Intent(context,CampusHelpDetailActivity.class);
                    // For types "10" and "11", release_forhelp_details is always the fixed
                    // "from_campus_help". The topic_detail_id key here holds the help id rather
                    // than a topic id.
                    bundle_data.putString("release_forhelp_details", "from_campus_help");
                    bundle_data.putString("topic_detail_title",jPushBean.getParams().getTitle());
                    bundle_data.putString("topic_detail_id",jPushBean.getParams().getHelp_id());
                    bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                    jumpIntent.putExtras(bundle_data);
                    break;
                //校园资讯详情
                case "12":
                    jumpIntent = new Intent(context,CampusHeadlinesDetailActivity.class);
                    // Type "12" passes only the head id and the content type.
                    bundle_data.putString("head_line_id",jPushBean.getParams().getHead_id());
                    bundle_data.putString("jpush_content_type", jPushBean.getContent_type());
                    jumpIntent.putExtras(bundle_data);
                    break;

            }


        }

        // Only a message that produced a jump Intent is posted; all others end here without any
        // visible effect.
        if (jumpIntent != null){
            //用于跳转的PendingIntent
            PendingIntent jumpPendingIntent = PendingIntent.getActivity(context, notificationId, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(jumpPendingIntent);

            //标题
            notificationBuilder.setContentTitle(context.getString(R.string.app_name));
            // The text is the raw pushed MESSAGE string; if it is null, the notification has a
            // title but no body text.
            notificationBuilder.setContentText(notification_content);

            // 7 is Notification.DEFAULT_SOUND (1) | DEFAULT_VIBRATE (2) | DEFAULT_LIGHTS (4), so
            // the device's default sound, vibration and light are all used.
            notificationBuilder.setDefaults(7);

            //设置时间
            notificationBuilder.setWhen(System.currentTimeMillis());

            //设置为自动消失
            notificationBuilder.setAutoCancel(true);

            //设置通知图标
            notificationBuilder.setSmallIcon(R.mipmap.abouts_logo);


            // The built notification is stored in the field but only used for the notify call that
            // follows.
            notification = notificationBuilder.build();
            // Posting with an id that is already shown replaces that notification; distinct ids
            // stack as separate entries.
            notificationManager.notify(notificationId, notification);
        }






    }

    /**
     * 封装一个公共方法,外界直接调用即可
     * @param context       上下文
     * @param cls           要跳转的Activity的字节码
     * @param bundle        要传入的值
     */
    public void openActivity(Context context, Class<?> cls, Bundle bundle){
        // The Intent is addressed by class only, so it always targets an activity inside this app.
        Intent i = new Intent();
        i.setClass(context, cls);
        // A null bundle starts the activity with no extras, as the login and service-entrance
        // calls below do.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // 非Activity的Context启动Activity需要新任务
        if (!(context instanceof Activity)) {
            // A receiver's Context is not an Activity, so when called from onReceive the new-task
            // flag is always added here.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The activity is started before the transition override that follows. That override is an
        // Activity method, so the cast needs an Activity context; with any other context the cast
        // throws after the activity has already been started, and from onReceive that exception
        // ends in the catch.
        context.startActivity(i);
        ((Activity)context).overridePendingTransition(R.anim.anim_splash_enter,R.anim.anim_splash_quit);
    }

    /**
     * Handles one broadcast at a time, checking its action against a fixed chain of JPush action
     * strings. Only MESSAGE_RECEIVED and NOTIFICATION_OPENED do work; the other matched actions,
     * and unmatched ones, are only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction());

      // Everything inside runs under one catch that ignores the exception, so a failure at any
      // step stops that broadcast quietly with no log and no retry.
      try {

            // If the intent has no extras, bundle is null and the first getString on it throws
            // into the catch.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only custom messages are turned into local notifications here; notifications
                // that JPush displays itself arrive under NOTIFICATION_RECEIVED and are only
                // logged.
                showNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the key is missing, so a broadcast without an id
                // logs 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                int type = -1;
                // bundle_extras comes from the same broadcast intent as bundle. The
                // screen-specific keys read from it below return null when that broadcast does not
                // carry them.
                Bundle bundle_extras = intent.getExtras();
                // A top-level jpush_content_type wins. Otherwise the type is taken from the EXTRA
                // JSON; for example, no top-level key and an EXTRA of {"content_type":"9"} gives
                // "9".
                String content_type = bundle.getString("jpush_content_type");
                String extra_json = bundle.getString("cn.jpush.android.EXTRA");
                if (content_type == null && extra_json != null) {
                    JPushBean extraBean = JsonUtils.fromJson(extra_json, JPushBean.class);
                    if (extraBean != null) {
                        content_type = extraBean.getContent_type();
                    }
                }
                Log.e("content_type==",content_type+"==");
                Bundle bundle_data = new Bundle();
                // Switching on a null String throws NullPointerException, so a broadcast with no
                // content type at top level or in its extra JSON goes straight to the catch below
                // and opens nothing.
                switch (content_type){
                    // Each string maps to an index equal to its number minus two, so "2" gives 0
                    // and "12" gives 10. Any string not listed leaves type at -1, which matches no
                    // case in the next switch, so nothing opens.
                    case "2":
                        type = 0;
                        break;
                    case "3":
                        type = 1;
                        break;
                    case "4":
                        type = 2;
                        break;
                    case "5":
                        type = 3;
                        break;
                        case "6":
                        type = 4;
                        break;
                    case "7":
                        type = 5;
                        break;
                    case "8":
                    type = 6;
                    break;
                    case "9":
                        type = 7;
                        break;
                    case "10":
                        type = 8;
                        break;
                    case "11":
                        type = 9;
                        break;
                    case "12":
                        type = 10;
                        break;
                }
                // The index picks the screen; for example, "9" becomes 7 and opens
                // VideoGoodDetailsActivity.
                switch (type){
                    case 0:
                        // There are three outcomes for type "2": logged out opens the login
                        // screen, logged in but not verified opens real-name authentication with
                        // real_name_status 0, and verified opens the order screen.
                        if (LoginManager.getInstance(context).isLoggedIn()){
                            if (LoginManager.getInstance(context).getLoginBean().getInfo().getIs_realname().equals("1")){
                               //认证通过
                                Intent intent_jpush_my_order = new Intent(context, MineMyOrderActivity.class);
                                bundle_data.putString("my_order_start_flag", "1");
                                bundle_data.putString("my_order_start_flag_tiaozhuan","2");
                                bundle_data.putString("jpush_content_type", content_type);
                                intent_jpush_my_order.putExtras(bundle_data);
                                // NEW_TASK is required because this Context is a receiver, not an
                                // Activity. CLEAR_TOP makes an existing instance of the target
                                // come to the front and finishes the activities stacked above it.
                                intent_jpush_my_order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent_jpush_my_order);
                                ((Activity)context).overridePendingTransition(R.anim.anim_splash_enter,R.anim.anim_splash_quit);

                            }else {
                                bundle_data.putInt("real_name_status",0);
                                openActivity(context, MineRealNameAuthenticationActivity.class,bundle_data);
                            }
                        }else{
                            openActivity(context, MemberLoginActivity.class,null);
                        }
                        break;
                    case 1:
                        if (LoginManager.getInstance(context).isLoggedIn()){
                            // Type "3" checks getIs_zr(). A logged-in but unverified user is sent
                            // to MineServiceEntranceActivity with no extras instead of to the
                            // authentication screen.
                            if (LoginManager.getInstance(context).getLoginBean().getInfo().getIs_zr().equals("1")){
                                //认证通过  进入我的订单
                                Intent intent_jpush_my_order = new Intent(context, MineMyOrderActivity.class);
                                bundle_data.putString("my_order_start_flag", "1");
                                bundle_data.putString("my_order_start_flag_tiaozhuan","2");
                                bundle_data.putString("jpush_content_type", content_type);
                                intent_jpush_my_order.putExtras(bundle_data);
                                intent_jpush_my_order.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent_jpush_my_order);
                                ((Activity)context).overridePendingTransition(R.anim.anim_splash_enter,R.anim.anim_splash_quit);
                            }else {
                                openActivity(context, MineServiceEntranceActivity.class,null);
                            }
                        }else{
                            openActivity(context, MemberLoginActivity.class,null);
                        }
                        break;

                    // Type "4" opens the main screen without a login check and without passing
                    // jpush_content_type.
                    case 2:
                        Intent intent_jpush_main = new Intent(context, MainActivity.class);
                        bundle_data.putString("main_sign", "主页");
                        intent_jpush_main.putExtras(bundle_data);
                        intent_jpush_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_jpush_main);
                        break;
                    case 3:
                        case 4:
                        Intent intent_topic_details = new Intent(context,HelpDetailActivity.class);
                        // The topic id, title and source are copied from the broadcast's extras,
                        // not from the EXTRA JSON. Any missing key is passed on as null.
                        bundle_data.putString("topic_detail_id", bundle_extras.getString("topic_detail_id"));
                        bundle_data.putString("topic_detail_title",bundle_extras.getString("topic_detail_title"));
                        bundle_data.putString("release_forhelp_details", bundle_extras.getString("release_forhelp_details"));
                        bundle_data.putString("jpush_content_type", content_type);
                        intent_topic_details.putExtras(bundle_data);
                        intent_topic_details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_topic_details);
                        break;
                    case 5:
                        Intent intent_jpush_system_message = new Intent(context,MineSystemMessageActivity.class);
                        bundle_data.putString("jpush_content_type", content_type);
                        intent_jpush_system_message.putExtras(bundle_data);
                        intent_jpush_system_message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_jpush_system_message);
                        break;
                    case 6:
                        case 7:
                        Intent intent_jpush_video_good = new Intent(context,VideoGoodDetailsActivity.class);
                        // All four video or goods fields come from the broadcast's extras under
                        // the same keys that showNotification writes.
                        bundle_data.putString("img_flag", bundle_extras.getString("img_flag"));
                        bundle_data.putString("idle_id", bundle_extras.getString("idle_id"));
                        bundle_data.putString("head", bundle_extras.getString("head"));
                        bundle_data.putString("name", bundle_extras.getString("name"));
                        bundle_data.putString("jpush_content_type", content_type);
                        intent_jpush_video_good.putExtras(bundle_data);
                        intent_jpush_video_good.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_jpush_video_good);
                        break;
                    case 8:
                        case 9:
                        Intent intent_jpush_campus_help = new Intent(context,CampusHelpDetailActivity.class);
                        // The source is fixed here, while the title and id are copied from the
                        // broadcast's extras.
                        bundle_data.putString("release_forhelp_details", "from_campus_help");
                        bundle_data.putString("topic_detail_title", bundle_extras.getString("topic_detail_title"));
                        bundle_data.putString("topic_detail_id", bundle_extras.getString("topic_detail_id"));
                        bundle_data.putString("jpush_content_type",  content_type);
                        intent_jpush_campus_help.putExtras(bundle_data);
                        intent_jpush_campus_help.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_jpush_campus_help);
                        break;
                    case 10:
                        Intent intent_campus_head = new Intent(context,CampusHeadlinesDetailActivity.class);
                        // Only the headline id is carried over, with the resolved content type.
                        bundle_data.putString("head_line_id", bundle_extras.getString("head_line_id"));
                        bundle_data.putString("jpush_content_type",  content_type);
                        intent_campus_head.putExtras(bundle_data);
                        intent_campus_head.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent_campus_head);
                        break;

                }



            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                // Rich-push callbacks are only logged with their EXTRA string.
                Log.d("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // A missing connection extra reads as false, so the log then reports a
                // disconnected state.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JIGUANG-Example", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                // Any action not matched above is logged and otherwise ignored.
                Log.d("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }



}
