/*
 * Shows a two-button dialog for the rationale step of a PermissionUtils request, with content as
 * its message. Each button answers the pending ShouldRequest with again(false) and closes the
 * dialog; the right one also opens the app's system settings page so the user can grant the
 * permissions there.
 */
package com.pelbelor.dlmall.base.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class PermissionHelper {

    public static void showRationaleDialog(Context mContext, String content, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {

        new QMUIDialogBuilder(mContext) {

            @Override
            protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
                // dialog_common_layout must hold the title, left and right text views looked up
                // below, since each is used without a null check.
                View inflate = View.inflate(context, R.layout.dialog_common_layout, null);
                TextView tvTitle = inflate.findViewById(R.id.tv_dialog_dl_title);
                tvTitle.setText(content);
                TextView tvRight = inflate.findViewById(R.id.tv_dialog_dl_right);
                tvRight.setText("开启");
                inflate.findViewById(R.id.tv_dialog_dl_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left button stops here, leaving the permissions as they are without
                        // opening settings.
                        shouldRequest.again(false);
                        dialog.dismiss();

                    }
                });
                inflate.findViewById(R.id.tv_dialog_dl_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // again(false) ends the request with the permissions as they are now; the
                        // app's system details page opens for the user to enable them.
                        shouldRequest.again(false);
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.dismiss();
                    }
                });
                return inflate;
            }
        }.show();

    }
}
