// Stand-in for the face-verification SDK's ZIMCallback (its native engine and service are not to be had here): only the members the project calls.
package com.alipay.face.api;

public interface ZIMCallback {
    /** True when the SDK may close its screen. */
    boolean response(ZIMResponse response);
}
