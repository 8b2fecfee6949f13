/*
 * Displays one fixed layout resource as its screen on creation; the activity holds no state.
 */
package com.dalrinix.driver.f5;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class F5Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_f5_activity_f5);
    }
}
