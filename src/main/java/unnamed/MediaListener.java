/*
 * Callback for a selection error and for receiving the loaded group members.
 */
package unnamed;

import java.util.List;

public interface MediaListener
{
    void onItemSelected(IMException selectException);

    void onItemsLoaded(List<GroupMember> items);
}
