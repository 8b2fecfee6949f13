// Stand-in for the speech SDK's KwsResult (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public class KwsResult {
    public java.lang.String kws;
    public KwsResult() {
    }
}
