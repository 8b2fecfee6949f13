package unnamed;

/**
 * What changed in a set of conversations, as the IM SDK reports it.
 */
public enum ConvChangeType {
    TYPE_BIZ_TYPE_CHANGED("bizTypeChanged"),
    TYPE_DRAFT_CHANGED("draftChanged"),
    TYPE_EXTENSION_CHANGED("extensionChanged"),
    TYPE_LAST_MESSAGE_CHANGED("lastMessageChanged"),
    TYPE_NOTIFICATION_CHANGED("notificationChanged"),
    TYPE_TOP_CHANGED("topChanged"),
    TYPE_UNREAD_COUNT_CHANGED("unreadCountChanged");

    public final String label;

    ConvChangeType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
