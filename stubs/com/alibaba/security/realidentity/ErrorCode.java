// Stand-in for the content-security SDK's ErrorCode (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.realidentity;

public class ErrorCode {
    public java.lang.String code;
    public java.lang.String msg;
    public ErrorCode() {
    }
}
