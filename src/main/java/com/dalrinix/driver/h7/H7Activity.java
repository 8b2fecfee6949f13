/*
 * Displays one fixed layout resource as its whole screen in onCreate; the activity holds no state.
 */
package com.dalrinix.driver.h7;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class H7Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_h7_activity_h7);
    }
}
