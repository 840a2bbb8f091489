/*
 * Shows an about screen with an image, a version line and a top bar with a back button. The base
 * activity takes the layout from getLayoutId and calls the init hooks. onCreate binds the
 * annotated fields to their views. initTopBar sets the title, makes the back button finish the
 * activity and fills in the version text.
 */
package com.pelbelor.dlmall.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.pelbelor.lib_commin_ui.widget.image.RadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Function：关于链小铺
 */

public class AboutActivity extends DLBaseActivity {


    /**
     * Fields filled by ButterKnife.bind from these layout ids; they stay null until binding runs.
     */
    @BindView(R.id.tv_about_iv_ac)
    RadiusImageView tvAboutIvAc;
    @BindView(R.id.tv_about_des_bb)
    TextView tvAboutDesBb;
    @BindView(R.id.about_top_bar)
    QMUITopBarLayout mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("关于链小铺");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // Shows the installed app's version name with a leading "V".
        tvAboutDesBb.setText("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initSomeListener() {

    }
}
