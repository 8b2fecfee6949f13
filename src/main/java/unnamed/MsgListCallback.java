package unnamed;

import java.util.ArrayList;

/**
 * Told of a loaded page of IM messages, or why the load failed.
 */
public interface MsgListCallback {

    /**
     * hasMore: older messages remain to be loaded (or, from the local store, the list is local).
     */
    void onSuccess(ArrayList<ImMessage> messages, boolean hasMore);

    void onFailure(IMException exception);
}
