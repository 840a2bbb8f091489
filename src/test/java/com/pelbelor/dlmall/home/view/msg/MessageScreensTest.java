/*
 * Logs a user into the IM kit, has three messages arrive from two senders, then checks the message
 * list and the two screens its rows open. The list shows one row per conversation, with the latest
 * message on that row. A tap starts the next screen, which openNext builds from the started
 * intent.
 */
package com.pelbelor.dlmall.home.view.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.dlmall.AppTestCase;
import com.pelbelor.dlmall.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageScreensTest extends AppTestCase {

    private static String title(Activity activity) {
        // String.valueOf turns a null title into the text "null", so the assertion reports a
        // mismatch instead of throwing.
        return String.valueOf(((QMUITopBarLayout) activity.findViewById(R.id.msg_top_bar)).getTopBar().getTitle());
    }

    /**
     * Reads a row that is laid out. A row off screen has no view holder, and the read then fails.
     */
    private static String row(Activity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        return String.valueOf(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText());
    }

    /** Taps a row and starts the screen its route asked for, as the host would. */
    private static Activity openNext(Activity activity, int position) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.rv_msg)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the click's queued work, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the intent's component, so callers cast the result to the screen
        // they expect.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void messageScreensShowTheImConversationsAndLeadToEachOther() throws Exception {
        // Both callbacks are empty; the test goes on without waiting for the login result.
        TUIKit.login("A10001", "sig-A10001", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        // The shop writes twice, around the logistic notice, so its conversation holds two
        // messages and is the most recent. That puts it in row 0, showing its later message.
        ConversationManagerKit.getInstance().receive("S2001", "德莲旗舰店", "您好");
        ConversationManagerKit.getInstance().receive(MessageActivity.LOGISTIC_ID, "物流通知", "您的包裹已发货");
        ConversationManagerKit.getInstance().receive("S2001", "德莲旗舰店", "有什么可以帮您？");

        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息", title(list));
        assertEquals("德莲旗舰店", row(list, 0, R.id.tv_title_item_msg));
        assertEquals("有什么可以帮您？", row(list, 0, R.id.tv_content_item_msg));
        assertEquals("物流通知", row(list, 1, R.id.tv_title_item_msg));

        MsgChatActivity chat = (MsgChatActivity) openNext(list, 0);
        assertEquals("德莲旗舰店", title(chat));
        // The chat lists the shop's messages oldest first.
        assertEquals("您好", row(chat, 0, R.id.tv_content_item_msg));
        assertEquals("有什么可以帮您？", row(chat, 1, R.id.tv_content_item_msg));

        // The list screen is still alive, so its second row opens the logistic screen.
        MsgLogisticActivity logistic = (MsgLogisticActivity) openNext(list, 1);
        assertEquals("物流消息", title(logistic));
        assertEquals("您的包裹已发货", row(logistic, 0, R.id.tv_content_item_msg));
    }
}
