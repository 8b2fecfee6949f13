// Stand-in for the content-security SDK's AlgoInitResult (its engine is not to be had here): the outcome of starting an algorithm, 0 for success.
package com.alibaba.security.client.smart.core.algo;

public class AlgoInitResult {
    public int code;
    public String msg;

    public AlgoInitResult() {
    }
}
