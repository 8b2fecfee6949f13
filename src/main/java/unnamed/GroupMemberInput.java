package unnamed;

/**
 * A user to add to or remove from a group, as a page names it.
 */
public class GroupMemberInput {

    public final String uid;

    public final String nickName;

    public GroupMemberInput(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }
}
