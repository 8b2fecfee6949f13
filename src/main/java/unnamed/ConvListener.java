package unnamed;

import java.util.List;

/**
 * Told of changes to the conversation list. The dispatcher calls the short names; each one
 * passes on to the matching onConversationList... method, so a listener implements whichever
 * it needs and ignores the rest.
 */
public interface ConvListener {
    default void onAdded(List<Conversation> conversations) {
    }

    default void onRemoved(List<Conversation> conversations) {
    }

    default void onRefreshed(List<Conversation> conversations) {
        onConversationListRefreshed(conversations);
    }

    default void onLastMessageChanged(List<Conversation> conversations) {
        onConversationListLastMessageChanged(conversations);
    }

    default void onUnreadCountChanged(List<Conversation> conversations) {
        onConversationListUnreadCountChanged(conversations);
    }

    default void onDraftChanged(List<Conversation> conversations) {
        onConversationListDraftChanged(conversations);
    }

    /** Notification (mute) settings changed. */
    default void onNotificationChanged(List<Conversation> conversations) {
        onConversationListSilenceChanged(conversations);
    }

    default void onExtensionChanged(List<Conversation> conversations) {
        onConversationListExtensionChanged(conversations);
    }

    default void onBizTypeChanged(List<Conversation> conversations) {
        onConversationListChanged(conversations);
    }

    default void onTopChanged(List<Conversation> conversations) {
        onConversationListChanged(conversations);
    }

    default void onConversationListRefreshed(List<Conversation> conversations) {
    }

    default void onConversationListChanged(List<Conversation> conversations) {
    }

    default void onConversationListLastMessageChanged(List<Conversation> conversations) {
    }

    default void onConversationListUnreadCountChanged(List<Conversation> conversations) {
    }

    default void onConversationListDraftChanged(List<Conversation> conversations) {
    }

    default void onConversationListSilenceChanged(List<Conversation> conversations) {
    }

    default void onConversationListExtensionChanged(List<Conversation> conversations) {
        onConversationListChanged(conversations);
    }
}
