/* Stand-in for Tencent's TUIKit IM SDK (not served here): the result callback of TUIKit.login. */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
