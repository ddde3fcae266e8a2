/*
 * Checks a server update record against a cached APK, downloads a new APK when needed, and shows
 * progress and install notifications. checkUpdate either reuses a cached file whose signature
 * matches the installed app, starts downloadApk, or optionally shows an "already latest" toast.
 * The download callback drives updateProgress and then onDownloadComplete, which verifies the
 * signature again before showCompleteNotification posts a notification whose tap opens the package
 * installer. The notification manager and builder are cached in fields shared by the progress and
 * completion paths, and the context is held only through a weak reference.
 */
package com.torvelio.ournewcampus.home;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.AppUpdateBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import okhttp3.Call;

public class AppUpdater {

    /**
     * Directory on external storage where APKs are saved and looked up; getLocalApkPath and
     * downloadApk join it to a file name by plain concatenation, which is why it ends with a
     * slash.
     */
    public static final String savePath = Environment.getExternalStorageDirectory().getPath() + "/our_new_campus/";
    /**
     * Static, so it is shared by all instances; checkUpdate rewrites it to include the server's
     * now_nums before downloading, and it keeps this default only when that value is empty.
     */
    public static String fileName = "ournewcampus.apk";
    /**
     * Progress and completion use different ids, so cancelling the progress entry leaves the
     * completion entry in place.
     */
    private final int progressNotifyId = 2070;
    private final int completeNotifyId = 4387;
    /**
     * Held weakly so this object does not keep the caller's context alive; hasSameSignature
     * returns false when the reference has been cleared.
     */
    private WeakReference<Context> contextRef = null;
    private NotificationManager notificationManager = null;
    /**
     * Reused across progress updates so that only the bar value changes; buildCompleteNotification
     * replaces it with a new builder.
     */
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Count of progress posts so far; multiplied by progressInterval, it gives the percentage at
     * which updateProgress posts next.
     */
    private int progressCount = 0;
    private final int progressInterval = 20;
    /**
     * Created once with empty text so later calls only replace its text and show it again.
     */
    Toast toast;

    public AppUpdater(Context context) {
        contextRef = new WeakReference<>(context);
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /* 返回当前程序版本号 */
    public static int getVersionCode(Context context) {
        // Stays -1 when the package lookup throws, and checkUpdate then does nothing.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("SystemUpdate", e.toString());
        }
        return versionCode;
    }

    /**
     * Returns savePath plus the name only if that file exists, otherwise an empty string; a null
     * or empty name also yields an empty string, which callers test with TextUtils.isEmpty.
     */
    public static String getLocalApkPath(String fileName) {
        String path = "";
        if (TextUtils.isEmpty(fileName)) {
            return path;
        }
        File file = new File(savePath + fileName);
        if (file.exists()) {
            return savePath + fileName;
        }
        return path;
    }

    /**
     * The first call creates an ongoing builder with the bar at 0 of 100; later calls only move
     * the bar of the cached builder to progress.
     */
    private NotificationCompat.Builder buildProgressNotification(int progress) {
        if (this.notificationBuilder != null) {
            notificationBuilder.setProgress(100, progress, false);
            return notificationBuilder;
        } else {
            long when = System.currentTimeMillis();

            this.notificationBuilder = new NotificationCompat.Builder(contextRef.get());
            notificationBuilder.setContentTitle(contextRef.get().getString(R.string.app_name) + " 正在下载新版本")
                    .setWhen(when)
                    .setSmallIcon(R.mipmap.abouts_logo)//设置图标
                    .setOngoing(true)
                    .setProgress(100, 0, false);
            return notificationBuilder;
        }
    }

    private Intent createInstallIntent(String apkPath) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uriForFile = FileProvider.getUriForFile(contextRef.get(),
                    "com.torvelio.ournewcampus.fileprovider", new File(apkPath));
            installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            installIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return installIntent;
    }

    /**
     * Wraps the install intent in a PendingIntent with FLAG_UPDATE_CURRENT and builds a new
     * notification that opens the installer when tapped and cancels itself on tap.
     */
    private NotificationCompat.Builder buildCompleteNotification(String apkPath) {
        PendingIntent installIntent = PendingIntent.getActivity(contextRef.get(),
                0, createInstallIntent(apkPath),
                PendingIntent.FLAG_UPDATE_CURRENT);

        long when = System.currentTimeMillis();

        this.notificationBuilder = new NotificationCompat.Builder(contextRef.get());
        notificationBuilder.setContentTitle(contextRef.get().getString(R.string.app_name) + "新版本已下载完成")
                .setContentText("点击进行安装")
                .setWhen(when)
                .setSmallIcon(R.mipmap.abouts_logo)//设置图标
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(installIntent)
                .setTicker(contextRef.get().getString(R.string.app_name) + "新版本已下载完成")
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        return notificationBuilder;
    }

    void showLatestVersionToast() {
        toast.setText("已是最新版本");
        toast.show();
    }

    /**
     * Posts at most one progress notification per 20-percent step. For calls at 0, 10, 45 and 46:
     * 0 posts (threshold 0, then 20), 10 is skipped, 45 posts (threshold then 40), and 46 posts
     * again because 46 >= 40.
     */
    public void updateProgress(int itemPercent) {
        if (itemPercent >= progressCount * progressInterval) {
            progressCount ++;
            notificationManager = getNotificationManager();
            notificationBuilder = buildProgressNotification(itemPercent);
            notificationManager.notify(progressNotifyId, notificationBuilder.build());
        }
    }

    /**
     * A cached APK named "ournewcampus" plus now_nums is announced straight away if it passes the
     * signature check. Otherwise a non-empty download URL starts a download, and only when neither
     * applies is the toast shown, if showLatestToast is set.
     */
    public void checkUpdate(boolean showLatestToast, AppUpdateBean appUpdateRes) {
        if (getVersionCode(contextRef.get()) != -1) {
            String cachedPath = getLocalApkPath("ournewcampus" + appUpdateRes.getNow_nums() +".apk");
            if (!TextUtils.isEmpty(cachedPath) && hasSameSignature(cachedPath)) {
                onDownloadComplete(cachedPath);
            } else if (!TextUtils.isEmpty(appUpdateRes.getDownload())) {
                // fileName must be set before downloadApk, because the download callback reads
                // this same static field for both the save target and the completion path.
                if (!StringUtils.isEmpty(appUpdateRes.getNow_nums())){
                    fileName = "ournewcampus" + appUpdateRes.getNow_nums() +".apk";
                }
                downloadApk(appUpdateRes.getDownload());
            } else {
                if (showLatestToast) {
                    showLatestVersionToast();
                }
            }
        }
    }

    /**
     * Fetches the system service on first use and caches it for all later notify and cancel calls.
     */
    public NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) contextRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return this.notificationManager;
    }

    public void cancelNotification(int notifyId) {
        notificationManager = getNotificationManager();
        notificationManager.cancel(notifyId);
    }

    /*
	 * 下载apk安装文件
	 */
    void downloadApk(String apkUrl) {
        // FileCallBack writes the response to savePath plus fileName. On success the progress
        // entry is cancelled before onDownloadComplete checks and announces the file; on error it
        // is only cancelled, so no notification remains.
        OkHttpUtils.get()
                .url(apkUrl)
                .build()
                .execute(new FileCallBack(savePath, fileName) {

                    // Not a library override; onResponse delegates here so that success handling
                    // sits in one place.
                    public void onDownloaded(Call call, File response) {
                        cancelNotification(progressNotifyId);
                        onDownloadComplete(savePath + fileName);
                    }

                    @Override
                    public void inProgress(float progress, long total) {
                        Log.e("==", "progress" + progress + "total" + total);
                        // progress is a fraction from 0 to 1; 0.456 becomes (int) 45.6, which is
                        // 45 percent.
                        updateProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        cancelNotification(progressNotifyId);
                    }

                    @Override
                    public void onResponse(Call call, File response) {
                        onDownloaded(call, response);
                    }
                });
    }

    /*
	 * APK下载完成，显示安装通知
	 */
    void onDownloadComplete(String apkPath) {
        // A file that fails the check is deleted and nothing is shown, so the next checkUpdate
        // cannot pick it up from the cache.
        if (!hasSameSignature(apkPath)) {
            new File(apkPath).delete();
            return;
        }
        showCompleteNotification(apkPath);
    }

    /**
     * Returns true only when the archive parses, lists at least one signature, declares this app's
     * package name, and its signature array equals the installed one. Any exception or a cleared
     * context gives false.
     */
    private boolean hasSameSignature(String apkPath) {
        Context context = contextRef.get();
        if (context == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length and order, and Signature.equals compares the raw
            // signature bytes.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            Log.e("SystemUpdate", e.toString());
            return false;
        }
    }

    public void showCompleteNotification(String apkPath) {
        notificationManager = getNotificationManager();
        notificationBuilder = buildCompleteNotification(apkPath);
        notificationManager.notify(completeNotifyId, notificationBuilder.build());
    }
}
