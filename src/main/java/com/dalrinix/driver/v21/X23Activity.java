/*
 * Shows one fixed layout resource when created; no fields, no input handling, only the inherited
 * lifecycle.
 */
package com.dalrinix.driver.v21;

import android.app.Activity;
import android.os.Bundle;

public class X23Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalrinix.driver.R.layout.blm_com_dalrinix_driver_v21_activity_x23);
    }
}
