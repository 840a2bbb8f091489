/*
 * Logistic messages page: reuses the chat screen but fixes its title and conversation in code
 * instead of taking them from the intent.
 */
package com.pelbelor.dlmall.home.view.msg;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 简介: 物流消息,即物流通知账号(MessageActivity.LOGISTIC_ID)的IM会话
 */
public class MsgLogisticActivity extends MsgChatActivity {

    @Override
    protected void initTopBar() {
        mTitle = "物流消息";
        // Replaces any injected chat info with a new one whose id is LOGISTIC_ID. initView reads
        // this id to load messages, so it must be set before that call.
        mChatInfo = new ChatInfo();
        mChatInfo.setId(MessageActivity.LOGISTIC_ID);
        super.initTopBar();
    }
}
