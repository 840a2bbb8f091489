/*
 * Gates entry to the app on a one-time agreement. initView calls initDialog, which reads a stored
 * flag from SPUtils and, when it holds any non-empty text, goes straight to the home route.
 * Otherwise it shows a custom QMUI dialog whose buttons open the privacy page in a web view,
 * finish the launcher, or store the flag and continue home. The flag is only written on agreeing,
 * so declining leaves it empty and the dialog appears again on the next launch.
 */
package com.pelbelor.dlmall.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class LauncherActivity extends DLBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void initView() {
        initDialog();
    }

    @Override
    protected void initSomeListener() {

    }


    private void initDialog() {
        // The stored value is never compared; only emptiness matters, so any non-empty string
        // counts as agreed.
        String agreeZc = SPUtils.getInstance().getString("de_lian_agree_zc");
        if (!TextUtils.isEmpty(agreeZc)) {
            startHomeActivity();
            return;
        }
        final QMUIDialogBuilder dialogBuilder = new QMUIDialogBuilder(LauncherActivity.this) {
            @Override
            protected View onCreateContent(final QMUIDialog dialog,
                                           QMUIDialogView parent,
                                           Context context) {
                View inflate =
                        View.inflate(context, R.layout.dialog_register_layout, null) ;
                inflate.findViewById(R.id.tv_dialog_to_see).setOnClickListener(
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H5ParamsModel h5ParamsModel = new H5ParamsModel();
                        h5ParamsModel.setWebPath("http://mall.example/pages/user/privacy");
                        h5ParamsModel.setMode(0);
                        startH5(h5ParamsModel);
                    }
                });
                inflate.findViewById(R.id.tv_dialog_register_cancel).setOnClickListener(
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel finishes the activity without saving the flag.
                        finish();
                        dialog.dismiss();
                    }
                });
                inflate.findViewById(R.id.tv_dialog_register_sure).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 标记已经同意协议
                        SPUtils.getInstance().put("de_lian_agree_zc",
                                "de_lian_agree_zc");
                        startHomeActivity();
                        dialog.dismiss();
                    }
                });
                return inflate;
            }
        };
        // Touching outside cannot close the dialog, so the user has to pick one of its buttons.
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.show();
    }

    private void startHomeActivity() {
        // The route opens after 500 ms on the UI thread, and the launcher finishes in the same
        // runnable once navigation has been started.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/app/home_activity").navigation();
                finish();
            }
        }, 500);

    }

}
