/*
 * Checks and requests Android runtime permissions, then splits the system's answer into granted
 * and denied lists for every receiver that implements PermissionGrantCallback. requestPermissions
 * starts the flow. The activity must forward its own onRequestPermissionsResult to the static
 * method of the same name, passing itself and any other receivers, or the callbacks never fire.
 * showSettingDialog sends the user to the app's page in system settings.
 */
package com.torvelio.base.fcpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.torvelio.base.fcpermission.callbacks.PermissionGrantCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests, result dispatch to PermissionGrantCallback receivers, and the app settings dialog.
 */
public class PermissionHelper {

    /**
     * Already granted: reports the grant to the activity at once. Otherwise asks the system,
     * after showing the rationale first when the user has denied before.
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        List<String> missing = new ArrayList<>();
        // Set when any missing permission was denied before, by the system's rationale check; one
        // such permission is enough to show the rationale.
        boolean explain = false;
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        // With nothing missing, the grant is reported at once with every requested permission, not
        // only the missing ones, and no system prompt appears. An activity that does not implement
        // the callback gets no notice.
        if (missing.isEmpty()) {
            if (activity instanceof PermissionGrantCallback) {
                ((PermissionGrantCallback) activity).onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
            }
            return;
        }
        // With no earlier denial, or no rationale text, the system prompt opens directly. The
        // whole perms array is requested, including permissions already granted.
        if (!explain || rationale == null || rationale.isEmpty()) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // Back and outside touches cannot close the rationale, so the user must choose. OK goes on
        // to the system request; Cancel reports only the missing permissions as denied, without
        // asking the system.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (activity instanceof PermissionGrantCallback) {
                        ((PermissionGrantCallback) activity).onPermissionsDenied(requestCode, missing);
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Walks both arrays only up to the shorter length, so a length mismatch never throws;
        // empty arrays produce no callbacks.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Receivers without the callback are skipped. Each one gets granted before denied, and
        // never an empty list: results GRANTED for camera and DENIED for storage give one call of
        // each.
        for (Object r : receivers) {
            if (!(r instanceof PermissionGrantCallback)) {
                continue;
            }
            if (!granted.isEmpty()) {
                ((PermissionGrantCallback) r).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionGrantCallback) r).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /** Explains why the permissions are needed and offers to open the app's settings screen. */
    public static void showSettingDialog(final Context context, String msg, int positiveRes, int negativeRes, List<String> perms) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveRes, (d, w) -> {
                    // Opens this app's details page in system settings, found through a package
                    // URI.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // Starting an activity from a context that is not an activity needs the
                    // new-task flag.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton(negativeRes, null)
                .show();
    }

    /**
     * The same dialog under a second name.
     */
    public static void showSettingsDialog(Context context, String msg, int positiveRes, int negativeRes, List<String> perms) {
        showSettingDialog(context, msg, positiveRes, negativeRes, perms);
    }
}
