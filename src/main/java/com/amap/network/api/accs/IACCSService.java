package com.amap.network.api.accs;

import com.amap.network.api.accs.listener.IACCSEventListener;
import com.amap.network.api.accs.listener.IACCSRequestListener;
import com.amap.network.api.accs.model.ACCSRequest;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Names are kept through shrinking. A no-op implementation exists in NonACCSService, so callers
 * must accept empty IDs and false results.
 */
@Keep
@KeepClassMembers
public interface IACCSService {
    /**
     * Determine if the ACCS child process is available
     *
     * @return Whether the ACCS child process is available
     */
    boolean isChildProcEnable();

    /**
     * Add ACCS Auxiliary Event/Data Callback Monitor
     *
     * @param listener Event monitor
     * @param from     Caller identification
     * @return Event Listener's ID, use {@link #removeEventListener(String)} to remove it
     */
    String addEventListener(String mainType, String subType, int from, IACCSEventListener listener);

    /**
     * Remove the registration listener
     *
     * @param listenerId Event Listener's ID
     */
    void removeEventListener(String listenerId);

    /**
     * Remove all registration listeners under a mainType
     *
     * @param mainType Main service
     */
    void removeAllEventListener(String mainType);

    /**
     * Send ACCS request
     *
     * @param request  Request content
     * @param listener Request callback
     * @return Request ID
     */
    String sendRequest(ACCSRequest request, IACCSRequestListener listener);

    /**
     * Send ACCS data
     *
     * @param request Send data content
     * @return Request ID
     */
    String sendData(ACCSRequest request);

    /**
     * Cancel request
     *
     * @param requestId Request ID
     */
    boolean cancel(String requestId);
}
