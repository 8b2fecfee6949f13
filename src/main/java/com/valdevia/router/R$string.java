/*
 * Holds the integer resource ID for app_name; the private constructor prevents instances.
 */
package com.valdevia.router;

public final class R$string {
    public static final int app_name = 2131689986;

    private R$string() {
    }
}
