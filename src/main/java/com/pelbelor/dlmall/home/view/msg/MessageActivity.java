/*
 * Conversation list screen. initView sets up a list whose rows show each conversation's title and
 * last message. It then starts loading conversations from the IM kit, which fills the list on
 * success or shows the error as a toast. initSomeListener, which the base class runs after
 * initView, adds the click handler. The logistics account opens the logistics message list, and
 * any other conversation opens chat with a ChatInfo built from its id and title.
 */
package com.pelbelor.dlmall.home.view.msg;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbelor.dlmall.R;
import com.pelbelor.dlmall.base.DLBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * 简介: 消息列表(IM会话),点击进入聊天;物流通知的会话进入物流消息
 */
public class MessageActivity extends DLBaseActivity {
    /**
     * 物流通知的IM账号
     */
    public static final String LOGISTIC_ID = "dl_logistics";

    /**
     * Created in initView and used in initSomeListener, so that call order is required.
     */
    private BaseQuickAdapter<ConversationInfo, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_layout;
    }

    @Override
    protected void initTopBar() {
        QMUITopBarLayout topBar = findViewById(R.id.msg_top_bar);
        topBar.setTitle("消息");
        // The back button closes this screen.
        topBar.addLeftImageButton(R.mipmap.icon_left_back, 0).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_msg_layout) {
            @Override
            protected void convert(BaseViewHolder helper, ConversationInfo item) {
                helper.setText(R.id.tv_title_item_msg, item.getTitle())
                        .setText(R.id.tv_content_item_msg, item.getLastMessage());
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The list stays empty until onSuccess hands over the conversations.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // data is cast to a list of ConversationInfo, and setList replaces the adapter's
                // items with it.
                mAdapter.setList((List<ConversationInfo>) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only the message is shown, and the list keeps what it had.
                showToast(errMsg);
            }
        });
    }

    @Override
    protected void initSomeListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ConversationInfo info = mAdapter.getItem(position);
                // Matched by exact IM account id; with the constant first, a null id simply fails
                // the test.
                if (LOGISTIC_ID.equals(info.getId())) {
                    ARouter.getInstance().build("/app/result_msg_logistic_list_act").navigation();
                    return;
                }
                // Only id and name are set on ChatInfo; the chat page also receives the title
                // separately under "title_act".
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(info.getId());
                chatInfo.setChatName(info.getTitle());
                ARouter.getInstance().build("/app/msg_chat_act")
                        .withString("title_act", info.getTitle())
                        .withSerializable("chatInfo", chatInfo)
                        .navigation();
            }
        });
    }
}
