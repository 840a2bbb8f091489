/*
 * Settings screen with entries for the user agreement, the privacy policy, an about page and
 * logout. initTopBar sets the title and fills the version and about labels, and initSomeListener
 * wires a handler to each entry. Logout goes through a confirm dialog before logOut clears stored
 * state and closes the screen.
 */
package com.pelbelor.dlmall.mine.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.dlmall.base.helper.db.DbController;
import com.pelbelor.dlmall.base.webview.model.H5ParamsModel;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class SetActivity extends DLBaseActivity {


    @BindView(R.id.layout_set_yh_yx)
    RelativeLayout layoutSetYhYx;
    @BindView(R.id.layout_set_ys_zc)
    RelativeLayout layoutSetYsZc;
    @BindView(R.id.layout_set_about)
    RelativeLayout layoutSetAbout;
    @BindView(R.id.tv_des_set_about)
    TextView tvDesSetAbout;
    @BindView(R.id.tv_des_set_about_right)
    TextView tvDesSetAboutRight;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @BindView(R.id.set_top_bar)
    QMUITopBarLayout mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("设置");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(v -> finish());

        // The label shows the installed version name with a V in front, for example 1.2.0 becomes
        // V1.2.0.
        tvDesSetAboutRight.setText("V" + AppUtils.getAppVersionName());
        tvDesSetAbout.setText("关于" + getString(R.string.app_name));

    }

    @Override
    protected void initSomeListener() {

        setClick(tvLogout, aVoid -> showLogoutDialog());

        setClick(layoutSetYhYx, aVoid -> {
            H5ParamsModel h5ParamsModel = new H5ParamsModel();
            h5ParamsModel.setWebPath("http://mallapp.shop.example/pages/user/agreement");
            h5ParamsModel.setMode(0);
            startH5(h5ParamsModel);
        });

        setClick(layoutSetYsZc, aVoid -> {
            H5ParamsModel h5ParamsModel = new H5ParamsModel();
            h5ParamsModel.setWebPath("http://mallapp.shop.example/pages/user/privacy");
            h5ParamsModel.setMode(0);
            startH5(h5ParamsModel);
        });

        setClick(layoutSetAbout, aVoid -> {
            // The about screen opens through an ARouter path, so a destination must be registered
            // under that exact path.
            ARouter.getInstance().build("/app/about_act").navigation();
        });
    }


    private void showLogoutDialog() {
        // The dialog content is a custom layout: the left button only dismisses, while the right
        // one dismisses and then logs out.
        new QMUIDialogBuilder(this) {
            @Override
            protected View onCreateContent(final QMUIDialog dialog, QMUIDialogView dialogView, Context context) {
                View inflate = View.inflate(context, R.layout.dialog_common_layout, null);
                TextView tvTitle = inflate.findViewById(R.id.tv_dialog_dl_title);
                TextView tvLeft = inflate.findViewById(R.id.tv_dialog_dl_left);
                TextView tvRight = inflate.findViewById(R.id.tv_dialog_dl_right);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvLeft.setTypeface(Typeface.DEFAULT_BOLD);
                tvRight.setTypeface(Typeface.DEFAULT_BOLD);
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_333));
                tvTitle.setText("确认要退出登录吗？");
                inflate.findViewById(R.id.tv_dialog_dl_left).setOnClickListener(v -> dialog.dismiss());
                inflate.findViewById(R.id.tv_dialog_dl_right).setOnClickListener(v -> {
                    dialog.dismiss();
                    logOut();
                });

                return inflate;
            }
        }.show();
    }


    private void logOut() {
        // Order matters here: all preferences are cleared first, so the one key written right
        // after is the only stored entry that survives logout.
        SPUtils.getInstance().clear();
        // Posted sticky so that subscribers which register later still receive the logout event.
        EventBus.getDefault().postSticky(new BaseEvent<>(GlobalConstants.CODE_LOG_OUT_CHANGE, new Object()));
        SPUtils.getInstance().put("de_lian_agree_zc", "de_lian_agree_zc");
        // The local database is emptied before the screen closes.
        DbController.getInstance(SetActivity.this).clear();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, because the lookups need the window's views to be
        // present by then.
        ButterKnife.bind(this);
    }
}
