/*
 * Callbacks for MineInfoActPre: nickname and avatar update results, and the string an image upload
 * returns.
 */
package com.pelbelor.dlmall.mine.itf;

import com.pelbelor.dlmall.base.itf.BaseInterface;

public interface MineInfoActInterface extends BaseInterface {
    void onUpdateUserNickNameSuccess();

    void onLoadImgSuccess(String data);

    void onUpdateUserImgSuccess();
}
