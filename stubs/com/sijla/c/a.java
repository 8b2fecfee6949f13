// Stand-in for a setup step of the sijla push/analytics SDK (its service is not to be had here): nothing is ever registered or sent.
package com.sijla.c;

public class a {
    public static void a(android.app.Application application) {
    }
}
