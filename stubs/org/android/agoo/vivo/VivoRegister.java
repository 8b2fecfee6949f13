// Stand-in for the push SDK's VivoRegister (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package org.android.agoo.vivo;

public class VivoRegister {
    public VivoRegister() {
    }
    public static void register(android.app.Application a0) {
    }
}
