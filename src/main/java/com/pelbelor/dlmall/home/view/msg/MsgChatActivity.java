/*
 * Shows one IM conversation as a plain list of strings. The top bar shows mTitle and a back
 * button. initView loads the messages for mChatInfo's id through ConversationManagerKit and hands
 * them to a quick adapter. The two fields are the targets of the ARouter injector for the
 * "title_act" and "chatInfo" extras, and a subclass may assign them itself instead.
 */
package com.pelbelor.dlmall.home.view.msg;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;

/**
 * 简介: 聊天页面,显示chatInfo会话的消息,标题为title_act
 */
public class MsgChatActivity extends DLBaseActivity {

    /**
     * Protected rather than private, so the injector and subclasses can assign it directly.
     */
    @Autowired(name = "title_act")
    protected String mTitle;
    @Autowired(name = "chatInfo")
    protected ChatInfo mChatInfo;

    @Override
    protected boolean isARouterInject() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_layout;
    }

    @Override
    protected void initTopBar() {
        QMUITopBarLayout topBar = findViewById(R.id.msg_top_bar);
        topBar.setTitle(mTitle);
        // The left button has id 0 and only closes the page.
        topBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_msg_layout) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Each row hides the title view and puts the message string in the content view,
                // so rows show no heading.
                helper.setGone(R.id.tv_title_item_msg, true)
                        .setText(R.id.tv_content_item_msg, item);
            }
        };
        recyclerView.setAdapter(adapter);
        // The list starts empty and is filled only when the callback succeeds. On error it stays
        // empty and errMsg is shown as a toast.
        ConversationManagerKit.getInstance().loadChatMessages(mChatInfo.getId(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The callback's data is cast unchecked to List<String>, and setList replaces the
                // whole adapter contents.
                adapter.setList((List<String>) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    @Override
    protected void initSomeListener() {

    }
}
