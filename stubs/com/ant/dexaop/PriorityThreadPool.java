// Stand-in for the device-security SDK's PriorityThreadPool (its native engine is not to be had here): only the members the project calls.
package com.ant.dexaop;

public class PriorityThreadPool {
    public PriorityThreadPool() {
    }
    public static com.ant.dexaop.PriorityThreadPool getInstance() {
        return null;
    }
    public java.lang.Object execute(java.lang.Object a0) {
        return null;
    }
}
