/*
 * Displays one fixed layout resource as its whole screen, set in onCreate; the activity holds no
 * state.
 */
package com.dalrinix.driver.bb27;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class Bb27Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_bb27_activity_bb27);
    }
}
