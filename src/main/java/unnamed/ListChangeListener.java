/*
 * Receives batches of group members that were added, removed or updated.
 */
package unnamed;

import java.util.List;

public interface ListChangeListener {
    void onAdded(List<GroupMember> items);

    void onRemoved(List<GroupMember> items);

    void onUpdated(List<GroupMember> items);
}
