/*
 * Displays one fixed layout resource as its whole screen in onCreate and does nothing else.
 */
package com.dalrinix.driver.c2;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class D3Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_c2_activity_d3);
    }
}
