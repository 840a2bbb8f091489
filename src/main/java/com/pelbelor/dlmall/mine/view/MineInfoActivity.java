/*
 * Shows the user's avatar and nickname and lets the user change either one. The starting values
 * arrive as intent extras through ARouter injection. Tapping the avatar row opens an image picker,
 * and tapping the name row opens the nickname editor for a result. Each result is shown at once
 * and then sent through the presenter; the avatar is sent only after an upload returns its URL.
 * When the presenter reports success, a sticky EventBus event carries the new value to other
 * screens.
 */
package com.pelbelor.dlmall.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.BaseActivity;
import com.pelbelor.dlmall.base.helper.ImageLoaderManager;
import com.pelbelor.dlmall.base.helper.RequestHelper;
import com.pelbelor.dlmall.base.helper.pictureselect.GlideEngine;
import com.pelbelor.dlmall.mine.itf.MineInfoActInterface;
import com.pelbelor.dlmall.mine.pre.MineInfoActPre;
import com.pelbelor.lib_network.event.BaseEvent;
import com.pelbelor.lib_network.inter.GlobalConstants;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class MineInfoActivity extends BaseActivity<MineInfoActInterface, MineInfoActPre>
        implements MineInfoActInterface {

    @BindView(R.id.mine_info_top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.layout_update_head)
    RelativeLayout mLayoutUpdateHead;

    @BindView(R.id.layout_update_nick_name)
    RelativeLayout mLayoutUpdateNickName;

    @BindView(R.id.iv_img_min_info)
    ImageView ivImg;

    @BindView(R.id.tv_nick_name_mine_info)
    TextView tvNickName;

    /**
     * Nickname passed in by the caller. It seeds the label and is what the editor opens with, so
     * it moves forward only after a successful save.
     */
    protected String nickName;

    /**
     * Avatar address from the caller, displayed once in initUI.
     */
    protected String userImg;

    /**
     * Latest name returned by the editor, held so the success callback publishes the same value
     * that was sent to the presenter.
     */
    private String newNickName;
    /**
     * Remote URL from the last upload. It is set before the presenter call so that
     * onUpdateUserImgSuccess posts it.
     */
    private String urlImageHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initView() {
        initUI();
    }

    private void initUI() {
        ImageLoaderManager.getInstance().displayImage(ivImg, userImg, true);
        tvNickName.setText(nickName);
    }

    @Override
    protected void initTopBar() {
        mTopBar.setTitle("个人信息");
        mTopBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineInfoActivity.this.finish();
            }
        });
    }

    @Override
    protected void initSomeListener() {
        setClick(mLayoutUpdateHead, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens an image-only gallery; the pick comes back to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(MineInfoActivity.this).openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        setClick(mLayoutUpdateNickName, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the editor prefilled with the current name and waits for request code
                // 1001.
                ARouter.getInstance().build("/app/result_nick_name_set_act")
                        .withString("nick_name", nickName).navigation(MineInfoActivity.this, 1001);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor gives nothing to save, so both request codes stop here.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                LogUtils.json("图片返回 onActivityResult", result);

                // An empty selection, for example a picker closed with no image, leaves the
                // current avatar unchanged.
                if (result == null || result.size() == 0) {
                    return;
                }

                // Only the first pick is used. Its real path is preferred, and the plain path is
                // the fallback when the real path is null.
                String pathH = result.get(0).getRealPath();
                if (pathH == null) {
                    pathH = result.get(0).getPath();
                } else {
                    pathH = result.get(0).getRealPath();
                }

                // The local file is shown as a circle before the upload starts, so the avatar on
                // screen changes even if the upload later fails.
                ImageLoaderManager.getInstance().displayImageForCircle(ivImg, pathH);
                //上传图片
                RequestHelper.getInstance().uploadImg(pathH, new RequestHelper.ImageLoadInterface() {
                    @Override
                    public void onUpLoadImage(final String url) {
                        urlImageHeader = url;
                        // Posts the presenter update to the UI thread, whatever thread delivers
                        // the upload result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.updateUserImage(url);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showLong("头像上传失败，请重新选择！");
                    }
                });
                break;

            // 1001 must match the request code passed to navigation in the nickname row's click
            // handler.
            case 1001:  //昵称修改返回
                // The label changes before the server confirms; nickName itself waits for
                // onUpdateUserNickNameSuccess.
                newNickName = data.getStringExtra("nick_name_new");
                tvNickName.setText(newNickName);
                mPresenter.updateUserNickName(newNickName);

                break;
        }
    }

    @Override
    public void showLoading(String tip) {
        showLoadingDialog(tip);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected MineInfoActPre createPresenter() {
        return new MineInfoActPre(this);
    }

    @Override
    public void onUpdateUserNickNameSuccess() {
        // The saved name is the one the editor opens with next time.
        nickName = newNickName;
        // Sticky posting keeps the last event of this type, so a subscriber that registers later
        // still receives the new name.
        EventBus.getDefault().postSticky(new BaseEvent<>(GlobalConstants.CODE_NICK_NAME_CHANGE, newNickName));
    }

    @Override
    public void onUpdateUserImgSuccess() {
        // Publishes the uploaded URL, not the local path shown in ivImg, and is kept sticky for
        // subscribers that register later.
        EventBus.getDefault().postSticky(new BaseEvent<>(GlobalConstants.CODE_HEADER_IMAGE_CHANGE, urlImageHeader));
    }

    @Override
    public void onLoadImgSuccess(String imageUrl) {
    }

    @Override
    protected boolean isARouterInject() {
        return true;
    }
}
