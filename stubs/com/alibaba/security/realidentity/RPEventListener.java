// Stand-in for the content-security SDK's RPEventListener (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.realidentity;

public interface RPEventListener {
    default void onFinish(com.alibaba.security.realidentity.RPResult a0, com.alibaba.security.realidentity.ErrorCode a1) {
    }
}
