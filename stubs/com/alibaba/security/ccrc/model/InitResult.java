// Stand-in for the content-security SDK's InitResult (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.model;

public class InitResult {
    public InitResult() {
    }
}
