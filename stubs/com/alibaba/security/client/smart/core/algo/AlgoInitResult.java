// Stand-in for the content-security SDK's AlgoInitResult (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.client.smart.core.algo;

public class AlgoInitResult {
    public java.lang.Object code;
    public java.lang.Object msg;
    public AlgoInitResult() {
    }
}
