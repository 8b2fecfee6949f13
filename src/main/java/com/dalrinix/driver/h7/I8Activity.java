/*
 * Displays a single fixed layout resource when created and defines no behaviour beyond that.
 */
package com.dalrinix.driver.h7;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class I8Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_h7_activity_i8);
    }
}
