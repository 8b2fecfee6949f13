/*
 * Declares page-level constants and enums; ResultType is the outcome passed to
 * IRouterCallback.onResult together with a PageBundle.
 */
package com.autonavi.common;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface Page {
    public static final int INVALID_REQUEST_CODE = -1;

    @HostKeep
    public enum ON_BACK_TYPE {
        TYPE_NORMAL,
        TYPE_FINISH,
        TYPE_IGNORE
    }

    @HostKeep
    public enum PageSwitchReason {
        STACK,
        ACTIVITY
    }

    @HostKeep
    public enum ResultType {
        NONE,
        OK,
        CANCEL
    }
}
