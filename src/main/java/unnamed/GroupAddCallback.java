package unnamed;

import java.util.List;

/**
 * Told how adding members to a group ended.
 */
public interface GroupAddCallback {

    void onSuccess(List<GroupMember> members);

    void onFailure(IMException exception);
}
