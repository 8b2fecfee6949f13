package unnamed;

import com.alibaba.dingpaas.aim.AIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the IM message dispatch.
 */
public final class ImMessageUtils {

    private ImMessageUtils() {
    }

    /**
     * A message without a conversation can't be delivered to anyone, so it is left out.
     */
    public static boolean isFiltered(ImSessionManager session, AIMMessage message) {
        return message == null || message.cid == null;
    }

    public static List<ImMessage> toImMessages(ImSessionManager session, List<AIMMessage> messages) {
        List<ImMessage> result = new ArrayList<>(messages.size());
        for (AIMMessage message : messages) {
            result.add(new ImMessage(session, message));
        }
        return result;
    }
}
