package unnamed;

import java.util.List;

/**
 * Told of changes to the user's IM groups.
 */
public interface GroupListener {

    void onGroupSilenceAllChanged(List<Conversation> list);

    void onTitleChanged(List<Conversation> list);

    void onGroupSilencedEndtimeChanged(List<Conversation> list);

    void onOwnerChanged(List<Conversation> list);

    void onGroupSilencedStatusChanged(List<Conversation> list);

    void onIconChanged(List<Conversation> list);

    void onGroupAdminChanged(List<Conversation> list);

    void onMemberCountChanged(List<Conversation> list);

    void onDismissed(List<String> cids);

    void onKicked(List<String> cids);
}
