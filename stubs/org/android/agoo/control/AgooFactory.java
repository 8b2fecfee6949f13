// Stand-in for the push SDK's AgooFactory (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package org.android.agoo.control;

public class AgooFactory {
    public AgooFactory() {
    }
    public static void updateMsgStatus(java.lang.String a0, java.lang.String a1) {
    }
}
