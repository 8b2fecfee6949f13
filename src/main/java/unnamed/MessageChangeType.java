/*
 * Kinds of change to a message item, each labelled with its own constant name.
 */
package unnamed;

public enum MessageChangeType {
    TYPE_LAST_MESSAGE_CHANGED(2, "TYPE_LAST_MESSAGE_CHANGED"),
    TYPE_BIZ_TYPE_CHANGED(3, "TYPE_BIZ_TYPE_CHANGED"),
    TYPE_UNREAD_COUNT_CHANGED(4, "TYPE_UNREAD_COUNT_CHANGED"),
    TYPE_EXTENSION_CHANGED(5, "TYPE_EXTENSION_CHANGED"),
    TYPE_NOTIFICATION_CHANGED(8, "TYPE_NOTIFICATION_CHANGED"),
    TYPE_TOP_CHANGED(9, "TYPE_TOP_CHANGED"),
    TYPE_DRAFT_CHANGED(10, "TYPE_DRAFT_CHANGED");
    
    public final String label;

    MessageChangeType(int code, String label) {
        this.label = label;
    }

    public String getLabel() {
        // Falls back to an empty string, so callers never get null.
        return this.label == null ? "" : this.label;
    }
}
