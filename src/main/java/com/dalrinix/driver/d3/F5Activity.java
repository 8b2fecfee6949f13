/*
 * Displays a single fixed layout resource when created, with no other overridden lifecycle
 * behaviour.
 */
package com.dalrinix.driver.d3;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class F5Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_d3_activity_f5);
    }
}
