/*
 * Displays one fixed layout resource as its screen on creation; no other lifecycle methods are
 * overridden.
 */
package com.dalrinix.driver.db29;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class Fb31Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_db29_activity_fb31);
    }
}
