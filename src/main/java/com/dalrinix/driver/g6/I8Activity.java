/*
 * Displays a single fixed layout resource when created, with no other overridden lifecycle
 * behaviour.
 */
package com.dalrinix.driver.g6;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class I8Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_g6_activity_i8);
    }
}
