// Stand-in for the device-security SDK's PageLifeCycleHook (its native engine is not to be had here): only the members the project calls.
package com.ant.dexaop;

public class PageLifeCycleHook {
    public PageLifeCycleHook() {
    }
    public static com.ant.dexaop.PageLifeCycleHook getInstance() {
        return null;
    }
}
