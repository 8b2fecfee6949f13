/*
 * Shows one fixed layout resource when created; the screen keeps no state and handles no input
 * itself.
 */
package com.dalrinix.driver.s18;

import android.app.Activity;
import android.os.Bundle;

public class U20Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalrinix.driver.R.layout.blm_com_dalrinix_driver_s18_activity_u20);
    }
}
