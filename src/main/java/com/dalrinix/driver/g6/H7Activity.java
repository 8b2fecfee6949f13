/*
 * Displays one fixed layout resource as its screen on creation and does nothing else.
 */
package com.dalrinix.driver.g6;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class H7Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_g6_activity_h7);
    }
}
