/*
 * Displays one fixed layout resource as its whole screen in onCreate; no other lifecycle methods
 * are overridden.
 */
package com.dalrinix.driver.cb28;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class Eb30Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_cb28_activity_eb30);
    }
}
