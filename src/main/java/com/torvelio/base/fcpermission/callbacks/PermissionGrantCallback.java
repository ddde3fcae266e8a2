/*
 * Callback contract for permission results. Each method gets the request code, so one receiver can
 * serve several requests.
 */
package com.torvelio.base.fcpermission.callbacks;

import java.util.List;

/**
 * Receives the granted and denied permissions of a runtime permission request.
 */
public interface PermissionGrantCallback {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
