// Stand-in for the content-security SDK's RPResult (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.realidentity;

public class RPResult {
    public int code;
    public java.lang.String message;
    public RPResult() {
    }
}
