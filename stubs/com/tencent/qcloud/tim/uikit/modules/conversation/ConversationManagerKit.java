/* Stand-in for Tencent's TUIKit IM SDK (not served here): the signed-in user's conversations and
 * their messages. There is no IM server: they are kept in memory, and receive() is a peer's text
 * message arriving (what the server would push). */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();
    /** By peer id, in the order of their latest message (oldest first). */
    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();
    private final Map<String, List<String>> messages = new HashMap<>();

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** A text from the peer `id` (shown as `title`): its conversation becomes the latest. */
    public synchronized void receive(String id, String title, String text) {
        conversations.remove(id);
        conversations.put(id, new ConversationInfo(id, title, text));
        if (!messages.containsKey(id)) {
            messages.put(id, new ArrayList<>());
        }
        messages.get(id).add(text);
    }

    /** onSuccess with a List of ConversationInfo, latest first; onError before login. */
    public synchronized void loadConversation(IUIKitCallBack callBack) {
        if (TUIKit.getLoginUser() == null) {
            callBack.onError("TUIKit", -1, "not logged in");
            return;
        }
        List<ConversationInfo> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        // Like onError above, this runs on the calling thread before the method returns, whereas
        // the SDK answers only after the server replies.
        callBack.onSuccess(list);
    }

    /** onSuccess with the List of texts of the conversation with `id`, oldest first (empty for
     * none); onError before login. */
    public synchronized void loadChatMessages(String id, IUIKitCallBack callBack) {
        if (TUIKit.getLoginUser() == null) {
            callBack.onError("TUIKit", -1, "not logged in");
            return;
        }
        List<String> list = messages.get(id);
        callBack.onSuccess(list == null ? new ArrayList<String>() : new ArrayList<>(list));
    }
}
