/*
 * Static helpers that convert SDK conversation, group and member objects into the app's wrapper
 * types. They also build request parameters for creating, joining and leaving groups, serialise
 * wrapper lists to JSON and sort conversations. The methods hold no state and do not depend on
 * each other. The wrap, extract and JSON helpers return an empty collection rather than null for
 * null or empty input, while the group builders either require a non-null member list or return
 * null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingpaas.aim.AIMConvCreateSingleConvParam;
import com.alibaba.dingpaas.aim.AIMConvType;
import com.alibaba.dingpaas.aim.AIMConversation;
import com.alibaba.dingpaas.aim.AIMGroupCreateGroupConvParam;
import com.alibaba.dingpaas.aim.AIMGroupJoin;
import com.alibaba.dingpaas.aim.AIMGroupKick;
import com.alibaba.dingpaas.aim.AIMGroupMember;
import com.alibaba.dingpaas.aim.AIMGroupSilencedStatus;
import com.alibaba.dingpaas.aim.AIMGroupUserInfo;
import com.alibaba.dingpaas.base.DPSUserId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * @ClassName: ConversationUtil
 */
public class ConversationUtil {

    /**
     * Wraps each conversation in input order and adds its cid to result alongside; null or empty
     * input returns an empty list and leaves result untouched.
     */
    public static ArrayList<Conversation> wrapAndCollectIds(ImSessionManager client, ArrayList<AIMConversation> aConvs, @NonNull ConvOpResult result) {
        ArrayList<Conversation> retConvs = new ArrayList();
        if (aConvs != null && !aConvs.isEmpty()) {
            Iterator iterator = aConvs.iterator();

            while (iterator.hasNext()) {
                AIMConversation aConv = (AIMConversation) iterator.next();
                retConvs.add(new Conversation(client, aConv));
                result.add(aConv.cid);
            }

        }
        return retConvs;
    }

    /**
     * Same wrapping as wrapAndCollectIds but without collecting ids.
     */
    public static ArrayList<Conversation> wrapConversations(ImSessionManager client, ArrayList<AIMConversation> aConvs) {
        ArrayList<Conversation> retConvs = new ArrayList();
        if (aConvs != null && !aConvs.isEmpty()) {
            Iterator iterator = aConvs.iterator();

            while (iterator.hasNext()) {
                AIMConversation aConv = (AIMConversation) iterator.next();
                retConvs.add(new Conversation(client, aConv));
            }

        }
        return retConvs;
    }

    /**
     * Appends each conversation's toJsonObject in list order; null or empty input gives an empty
     * array, not null.
     */
    public static JSONArray conversationsToJson(List<Conversation> conversations) {
        JSONArray jsonArray = new JSONArray();
        if (conversations != null && !conversations.isEmpty()) {
            Iterator iterator = conversations.iterator();

            while (iterator.hasNext()) {
                Conversation conversation = (Conversation) iterator.next();
                jsonArray.put(conversation.toJsonObject());
            }

        }
        return jsonArray;
    }

    /**
     * Whitelist and blacklist map across directly; any other value, including null, becomes
     * NORMAL.
     */
    public static GroupSilenceStatus toSilenceStatus(AIMGroupSilencedStatus silencedStatus) {
        if (AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_WHITELIST == silencedStatus) {
            return GroupSilenceStatus.GROUP_SILENCE_STATUS_IN_WHITELIST;
        } else {
            return AIMGroupSilencedStatus.GROUP_SILENCE_STATUS_IN_BLACKLIST == silencedStatus ? GroupSilenceStatus.GROUP_SILENCE_STATUS_IN_BLACKLIST : GroupSilenceStatus.GROUP_SILENCE_STATUS_NORMAL;
        }
    }

    /**
     * Builds a two-member list: the current user first, then the peer, using the client's app key
     * as the peer's domain.
     */
    public static AIMConvCreateSingleConvParam buildSingleConvParam(ImSessionManager client, String peerUid, String bizType) {
        AIMConvCreateSingleConvParam aimCsParam = new AIMConvCreateSingleConvParam();
        aimCsParam.bizType = bizType;
        ArrayList<DPSUserId> uids = new ArrayList();
        uids.add(client.getUserId());
        uids.add(new DPSUserId(peerUid, client.getAppKey()));
        aimCsParam.uids = uids;
        return aimCsParam;
    }

    /**
     * Returns null and logs a warning when uidList is null or empty, so callers must handle a null
     * result.
     */
    @Nullable
    public static AIMGroupCreateGroupConvParam buildGroupCreateParam(String domain, List<String> uidList,
                                                                     String nickName, String notice, String tags, String bizType,
                                                                     HashMap<String, String> extMap) {
        if (uidList != null && !uidList.isEmpty()) {
            int size = uidList.size();
            ArrayList<AIMGroupUserInfo> groupUserInfos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String uid = uidList.get(i);
                DPSUserId user1 = new DPSUserId(uid, domain);
                // Each member gets only an id in the given domain, with null for the other two
                // fields.
                AIMGroupUserInfo userInfo = new AIMGroupUserInfo(user1, null, null);
                groupUserInfos.add(userInfo);
            }
            // Passes the given nickname, notice, tags, ext map and biz type; the remaining
            // constructor positions get null.
            return new AIMGroupCreateGroupConvParam(groupUserInfos,nickName, notice, tags, extMap, null, bizType, null, null);
        } else {
            ImLog.logWarning("ConversationUtil", "uidList is empty!");
            return null;
        }
    }

    /**
     * Same wrapping as wrapConversations, but accepts and returns any List type.
     */
    public static List<Conversation> wrapConversationList(ImSessionManager client, List<AIMConversation> aConvs) {
        List<Conversation> retConvs = new ArrayList<>();
        if (aConvs != null && !aConvs.isEmpty()) {
            Iterator iterator = aConvs.iterator();

            while (iterator.hasNext()) {
                AIMConversation aConv = (AIMConversation) iterator.next();
                retConvs.add(new Conversation(client, aConv));
            }

        }
        return retConvs;
    }

    /**
     * Sorts the given list in place, so it must be modifiable.
     */
    public static void sortConversations(List<Conversation> conversations) {
        Collections.sort(conversations, new ConversationUtil.ConversationComparator());
    }


    /**
     * Single and group map across directly; any other value, including null, becomes
     * CONV_TYPE_UNKNOW.
     */
    public static ConversationType toConvType(AIMConvType convType) {
        if (AIMConvType.CONV_TYPE_SINGLE == convType) {
            return ConversationType.CONV_TYPE_SINGLE;
        } else {
            return AIMConvType.CONV_TYPE_GROUP == convType ? ConversationType.CONV_TYPE_GROUP : ConversationType.CONV_TYPE_UNKNOW;
        }
    }

    public static List<GroupMember> wrapMembers(List<AIMGroupMember> aMembers){
        List<GroupMember> members = new ArrayList();
        if (aMembers != null && aMembers.size() > 0) {
            for (AIMGroupMember aMem : aMembers) {
                // A member without a uid object gets an empty string as its uid.
                String uid = aMem.uid == null ? "" : aMem.uid.uid;
                // The role is passed on as the numeric value of its enum.
                int role = aMem.role.role.getValue();
                GroupMember group = new GroupMember(aMem.cid, uid, role, aMem.createdAt, aMem.groupNick);
                ImLog.logInfo("ConversationUtil", "Member:"+group);
                members.add(group);
            }
        }
        return members;
    }

    /**
     * Copies the uid field of each id in order; the domain is dropped.
     */
    public static List<String> extractUids(ArrayList<DPSUserId> memApps){
        List<String> uids = new ArrayList<>();
        if (memApps != null && memApps.size() > 0) {
            for (DPSUserId item : memApps) {
                uids.add(item.uid);
            }
        }
        return uids;
    }

    /**
     * groupUsers must be non-null, since its size is read before the loop; each user is paired
     * with the shared domain and their nickname.
     */
    public static AIMGroupKick  buildKickParam(String domain, String cid, String ownerUid, List<GroupMemberInput> groupUsers){
        ArrayList<AIMGroupUserInfo> uidAd = new ArrayList<>(groupUsers.size());

        for(GroupMemberInput user: groupUsers) {
            DPSUserId user1 = new DPSUserId(user.uid, domain);
            AIMGroupUserInfo userInfo = new AIMGroupUserInfo(user1, user.nickName, null);
            uidAd.add(userInfo);
        }

        return new AIMGroupKick(cid, ownerUid, uidAd);
    }

    /**
     * Same shape as buildKickParam but fills the objects through their fields; the third
     * AIMGroupUserInfo field keeps its default.
     */
    public static AIMGroupJoin buildJoinParam(String domain, String cid, String ownerUid, List<GroupMemberInput> groupUsers){
        ArrayList<AIMGroupUserInfo> uidAd = new ArrayList<>(groupUsers.size());
        for(GroupMemberInput user: groupUsers) {
            DPSUserId user1 = new DPSUserId();
            user1.uid = user.uid;
            user1.domain = domain;
            AIMGroupUserInfo info = new AIMGroupUserInfo();
            info.uid = user1;
            info.nickName = user.nickName;
            uidAd.add(info);
        }

        return new AIMGroupJoin(cid, ownerUid, uidAd);
    }

    /**
     * Null or empty input gives an empty array; otherwise each member's toJsonObject is appended
     * in order.
     */
    public static JSONArray membersToJson(List<GroupMember> members) {
        JSONArray jsonArray = new JSONArray();
        if (members != null && !members.isEmpty()) {
            Iterator iterator = members.iterator();

            while(iterator.hasNext()) {
                GroupMember member = (GroupMember)iterator.next();
                jsonArray.put(member.toJsonObject());
            }

            return jsonArray;
        } else {
            return jsonArray;
        }
    }

    /**
     * Orders conversations by top rank descending, then by modify time descending.
     */
    public static  class ConversationComparator implements Comparator<Conversation>, Serializable {
        private static final long serialVersionUID = 1L;

        public ConversationComparator() {
        }

        public int compare(Conversation s1, Conversation s2) {
            // Arguments are swapped to get descending order. Example: ranks 5 and 0 put the rank-5
            // conversation first; with equal ranks, modify time 200 sorts before 100.
            int compared = Long.compare(s2.getTopRank(), s1.getTopRank());
            return compared == 0 ? Long.compare(s2.getModifyTs(), s1.getModifyTs()) : compared;
        }
    }


}
