package com.tencent.tauth;

/** Stand-in for the QQ sign-in SDK's result listener (the SDK can't be had from a registry here). */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
