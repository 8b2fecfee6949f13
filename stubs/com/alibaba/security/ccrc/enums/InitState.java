// Stand-in for the content-security SDK's InitState (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.enums;

public class InitState {
    public static final int INITED = 2;
    public static final int INIT_SUCCESS = 1;
    public InitState() {
    }
}
