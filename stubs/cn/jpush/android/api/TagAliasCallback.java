/*
 * Receives the result code, alias and tags of an alias request.
 */
package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for the JPush SDK's alias/tag result callback (the SDK can't be had from a registry here). */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
