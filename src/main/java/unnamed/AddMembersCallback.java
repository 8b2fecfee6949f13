/*
 * Adapts the group SDK's add-members listener to the app's GroupAddCallback, which is fixed at
 * construction. Successful results are converted from AIMGroupMember into GroupMember objects and
 * forwarded as a list, while SDK failures are wrapped in an IMException before being forwarded.
 */
package unnamed;

import com.alibaba.dingpaas.aim.AIMGroupAddMembersListener;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSUserId;

import java.util.ArrayList;
import java.util.List;

public class AddMembersCallback implements AIMGroupAddMembersListener {

    public final GroupAddCallback callback;

    public AddMembersCallback(GroupAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<AIMGroupMember> arrayList) {

        List<GroupMember> groupMembers = new ArrayList<>();
        // A null or empty SDK list still reaches callback.onSuccess, as an empty list.
        if (arrayList != null && !arrayList.isEmpty()) {
            for (AIMGroupMember groupMember : arrayList) {
                DPSUserId uid = groupMember.uid;
                // A member without a uid object gets an empty user id instead of null.
                String userId = uid == null ? "" : uid.uid;
                GroupMember member = new GroupMember(groupMember.cid, userId, groupMember.role.role.getValue(),
                        groupMember.createdAt, groupMember.groupNick);
                groupMembers.add(member);
            }
        }
        callback.onSuccess(groupMembers);
    }

    @Override
    public void onFailure(DPSError dpsError) {
        // Failures always use error code -5, with the SDK error's text appended to the message.
        callback.onFailure(new IMException(-5, "add members server error:" + dpsError.toString()));
    }

}
