// Stand-in for the face-verification SDK's ZIMResponse (its native engine and service are not to be had here): only the members the project calls.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String retMessageSub;
}
