// Stand-in for the content-security SDK's CcrcDetectResult (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.service;

public class CcrcDetectResult {
    public CcrcDetectResult() {
    }
}
