// Stand-in for the content-security SDK's InitState (its engine and service are not to be had here): how activating the service ended.
package com.alibaba.security.ccrc.enums;

public enum InitState {
    INIT_SUCCESS, INITED, INIT_FAILED
}
