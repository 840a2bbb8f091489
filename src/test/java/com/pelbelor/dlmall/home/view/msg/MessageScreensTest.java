package com.pelbelor.dlmall.home.view.msg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

public class MessageScreensTest extends AppTestCase {

    /** ARouter's own services (injection) have no index under Robolectric until the routes are registered. */
    @Before
    public void registerARouterServices() {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    private static String title(Activity activity) {
        return String.valueOf(((QMUITopBarLayout) activity.findViewById(R.id.msg_top_bar)).getTopBar().getTitle());
    }

    private static String row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        return String.valueOf(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText());
    }

    @Test
    public void messageScreensShowTheImConversations() {
        TUIKit.login("A10001", "sig-A10001", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        ConversationManagerKit.getInstance().receive("S2001", "德莲旗舰店", "您好");
        ConversationManagerKit.getInstance().receive(MessageActivity.LOGISTIC_ID, "物流通知", "您的包裹已发货");
        ConversationManagerKit.getInstance().receive("S2001", "德莲旗舰店", "有什么可以帮您？");

        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息", title(list));
        assertEquals("德莲旗舰店", row(list, 0, R.id.tv_title_item_msg));
        assertEquals("有什么可以帮您？", row(list, 0, R.id.tv_content_item_msg));

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId("S2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgChatActivity.class)
                .putExtra("title_act", "德莲旗舰店").putExtra("chatInfo", chatInfo);
        MsgChatActivity chat = Robolectric.buildActivity(MsgChatActivity.class, intent).setup().get();
        assertEquals("德莲旗舰店", title(chat));
        assertEquals("您好", row(chat, 0, R.id.tv_content_item_msg));
        assertEquals("有什么可以帮您？", row(chat, 1, R.id.tv_content_item_msg));

        MsgLogisticActivity logistic = Robolectric.buildActivity(MsgLogisticActivity.class).setup().get();
        assertEquals("物流消息", title(logistic));
        assertEquals("您的包裹已发货", row(logistic, 0, R.id.tv_content_item_msg));
    }
}
