/*
 * Presenter for the profile screen that updates the nickname or avatar through one shared update
 * request and uploads an image file. updateUserNickName and updateUserImage differ only in the key
 * they send, "nickname" or "image". The response handler uses that key to pick the success
 * callback and toast. Each request shows a loading indicator first and hides it on both success
 * and failure.
 */
package com.pelbelor.dlmall.mine.pre;

import com.blankj.utilcode.util.LogUtils;
import com.pelbelor.dlmall.mine.itf.MineInfoActInterface;
import com.pelbelor.lib_network.BaseHttpSubscriber;
import com.pelbelor.lib_network.BasePresenter;
import com.pelbelor.lib_network.bean.BaseBean;
import com.pelbelor.lib_network.bean.mine.UploadImgBean;
import com.pelbelor.lib_network.constants.Configuration;
import com.pelbelor.lib_network.exception.ApiException;

public class MineInfoActPre extends BasePresenter<MineInfoActInterface> {
    /**
     * Field names sent as the key in requestUpdateInfo; KEY_NAME also decides which success
     * callback fires.
     */
    private final String KEY_NAME = "nickname";
    private final String KEY_IMAGE = "image";
    private MineInfoActInterface anInterface;

    public MineInfoActPre(MineInfoActInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void updateUserNickName(String nickName) {
        updateUserInfo(KEY_NAME, nickName);

    }

    public void updateUserImage(String imageUrl) {
        updateUserInfo(KEY_IMAGE, imageUrl);
    }

    /**
     * key is final so the anonymous subscriber below can capture it. Example:
     * updateUserNickName("Tom") sends ("nickname", "Tom"), and on success calls
     * onUpdateUserNickNameSuccess and then shows the nickname toast.
     */
    private void updateUserInfo(final String key, String value) {
        Configuration.IS_ADD_HEADER_TOKEN = true;
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestUpdateInfo(key, value), new BaseHttpSubscriber<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    // Any key other than KEY_NAME is handled as an avatar update.
                    if (KEY_NAME.equals(key)) {
                        anInterface.onUpdateUserNickNameSuccess();
                        showToast("昵称修改成功");
                    } else {
                        anInterface.onUpdateUserImgSuccess();
                        showToast("头像修改成功");
                    }

                } else {
                    showToast(bean.getMessage());
                }


            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();

            }
        });
    }

    /**
     * Unlike updateUserInfo, this method does not set IS_ADD_HEADER_TOKEN, so the upload goes out
     * with whatever value the last request set.
     */
    public void uploadImg(String filePath) {
        anInterface.showLoading("加载中...");
        addSubscription(apiStores.requestUploadImg(filePath), new BaseHttpSubscriber<UploadImgBean>() {
            @Override
            protected void onSuccess(UploadImgBean bean) {
                anInterface.hideLoading();
                if (bean.isSuccess()) {
                    LogUtils.json("上传图片", bean);
                    // Only the data string of the upload response reaches the view; the full bean
                    // is only logged.
                    anInterface.onLoadImgSuccess(bean.getData());
                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                anInterface.hideLoading();
            }
        });
    }

}
