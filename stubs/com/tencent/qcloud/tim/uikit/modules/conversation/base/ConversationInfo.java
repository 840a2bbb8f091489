/* Stand-in for Tencent's TUIKit IM SDK (not served here): one conversation of the signed-in user. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id;
    private final String title;
    /**
     * Plain text here, whereas the SDK's getLastMessage returns a MessageInfo.
     */
    private final String lastMessage;

    public ConversationInfo(String id, String title, String lastMessage) {
        this.id = id;
        this.title = title;
        this.lastMessage = lastMessage;
    }

    /** The peer's user id. */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The text of the latest message. */
    public String getLastMessage() {
        return lastMessage;
    }
}
