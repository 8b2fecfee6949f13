// Stand-in for the push SDK's HuaWeiRegister (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    public HuaWeiRegister() {
    }
    public static void register(android.content.Context a0) {
    }
}
