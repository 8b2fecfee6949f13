/*
 * Displays one fixed layout resource as its screen on creation; no other lifecycle methods are
 * overridden.
 */
package com.dalrinix.driver.h7;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class J9Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_h7_activity_j9);
    }
}
