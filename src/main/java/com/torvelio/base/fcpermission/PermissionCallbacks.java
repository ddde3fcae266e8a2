/*
 * Nested alias of the grant callback, so either name can be implemented; it adds no methods.
 */
package com.torvelio.base.fcpermission;

/**
 * Holder of the nested grant callback, the same contract as callbacks.PermissionGrantCallback.
 */
public interface PermissionCallbacks {

    interface PermissionGrantCallback extends com.torvelio.base.fcpermission.callbacks.PermissionGrantCallback {
    }
}
