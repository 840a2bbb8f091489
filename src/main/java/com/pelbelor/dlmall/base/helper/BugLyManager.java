/*
 * Sets up Bugly's upgrade module and offers a manual update check. init writes the Beta static
 * fields that control the upgrade flow, dialog and download, and calls Bugly.init last, after
 * every setting is in place. Automatic checks at startup are off, so upgrades are found only when
 * checkUpdate runs; HomeActivity calls it 5 s after each onStart.
 */
package com.pelbelor.dlmall.base.helper;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.pelbelor.dlmall.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class BugLyManager {
    public static void checkUpdate() {
        LogUtils.d("检查更新"," Beta.checkUpgrade()");
        // Asks for a newer version; whether and where a dialog appears follows the settings made
        // in init.
        Beta.checkUpgrade();
    }

    public static void init(Context context, String appId, Class activity) {
        // 自动初始化升级模块
        Beta.autoInit = true;
        // 启动时不自动检查更新
        Beta.autoCheckUpgrade = false;
        // 延迟1s初始化升级模块
        Beta.initDelay = 1000L;
        // 设置通知栏大图标
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置通知栏小图标
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置下载文件保存的路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.showInterruptedStrategy = false;
        // No activity class (null) leaves the list empty, so any activity may show the dialog.
        if (activity != null) {
            Beta.canShowUpgradeActs.add(activity);
        }
        // This layout must contain a view tagged beta_cancel_button and a TextView with id
        // tv_upgrade_cancel, because onCreate below calls setText on both lookups without a null
        // check.
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                // Runs each time the dialog view is created and replaces the text of both cancel
                // views.
                TextView cancel_button = view.findViewWithTag("beta_cancel_button");
                cancel_button.setText("取");

                TextView cancel_button2 = view.findViewById(R.id.tv_upgrade_cancel);
                cancel_button2.setText("哈");

            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {

            }
        };

        Beta.downloadListener = new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
            }
        };

        // 设置更新状态回调接口
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {
            }

            @Override
            public void onUpgrading(boolean b) {
            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };

        // 初始化Bugly
        Bugly.init(context, appId, true);
    }
}
