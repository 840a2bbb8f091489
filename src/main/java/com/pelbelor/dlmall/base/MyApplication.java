/*
 * Sets up app-wide libraries once per process when the application is created, and keeps the
 * instance for getInstance, which returns null before onCreate has run. Order matters: ARouter's
 * debug switches come before ARouter.init, TUIKit is initialised before HomeActivity logs in, and
 * Utils.init comes before the SPUtils and ToastUtils calls the screens make.
 */
package com.pelbelor.dlmall.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.pelbelor.dlmall.base.helper.BugLyManager;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class MyApplication extends Application {
    private static MyApplication mApplication;
    /**
     * Read only in onCreate; it must be true before then for ARouter's log and debug mode to be
     * on.
     */
    public static boolean isDebug;

    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("执行 application");
        mApplication = this;
        if (isDebug) {// 这两行必须写在init之前，否则这些配置在init过程中将无效
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        initTUIKit();
        ARouter.init(this);

        Utils.init(this);
        initBUGly();
        // The image loader needs the application context before use.
        ImageLoaderManager.getInstance().init(getApplicationContext());


    }

    private void initTUIKit() {
        // 获取基础配置
        TUIKitConfigs configs = TUIKit.getConfigs();
        // 设置SDK初始化相关配置
        configs.setSdkConfig(new V2TIMSDKConfig());
        // 设置自定义表情，包括表情 emoji 的下载路径，表情路径
        configs.setCustomFaceConfig(new CustomFaceConfig());
        // 设置通用配置，包括日志级别等
        configs.setGeneralConfig(new GeneralConfig());
        // 第二个参数为腾讯云 IM 的 SDKAppID
        TUIKit.init(this, GlobalConstants.SDK_APP_ID, configs);
        LogUtils.d("IM  初始化");
    }

    private void initBUGly() {
        // The null activity class lets the upgrade dialog show on any activity, as handled in
        // BugLyManager.init.
        BugLyManager.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", null);
    }

}
