// Stand-in for the push SDK's OppoRegister (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package org.android.agoo.oppo;

public class OppoRegister {
    public OppoRegister() {
    }
    public static void register(android.app.Application a0, java.lang.String a1, java.lang.String a2) {
    }
}
