// Stand-in for the content-security SDK's InitResult (its engine and service are not to be had here): the code and message of an activation.
package com.alibaba.security.ccrc.model;

public class InitResult {
    public int code;
    public String msg;

    public InitResult() {
    }

    public InitResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "InitResult{code=" + code + ", msg=" + msg + "}";
    }
}
