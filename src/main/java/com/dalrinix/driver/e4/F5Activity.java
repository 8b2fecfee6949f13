/*
 * Displays one fixed layout resource as its whole screen in onCreate and does nothing else.
 */
package com.dalrinix.driver.e4;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class F5Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_e4_activity_f5);
    }
}
