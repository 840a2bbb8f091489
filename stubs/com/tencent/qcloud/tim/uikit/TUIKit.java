/* Stand-in for Tencent's TUIKit IM SDK (not served here): keeps the configs given to init and
 * signs in any non-empty user id with a non-empty signature; there is no IM server. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static TUIKitConfigs sConfigs;
    private static String sLoginUser;

    /** The configs given to init, or (before init) a new set that init may then be given. */
    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = new TUIKitConfigs();
        }
        return sConfigs;
    }

    /** Keeps the configs; the context and the SDKAppID reach no IM server here. */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sConfigs = configs;
    }

    /** The user id signed in last, or null before any login. */
    public static String getLoginUser() {
        return sLoginUser;
    }

    /** onSuccess(null) when both the user id and the signature are non-empty, else onError. */
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callBack.onError("TUIKit", -1, "userId or userSig is empty");
            return;
        }
        // The callback runs at once, before login returns, whereas the SDK's login completes
        // later, after the IM server has checked the signature.
        sLoginUser = userId;
        callBack.onSuccess(null);
    }
}
