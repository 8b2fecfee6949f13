/*
 * Displays a single fixed layout resource when created and defines no behaviour beyond that.
 */
package com.dalrinix.driver.db29;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class Eb30Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_db29_activity_eb30);
    }
}
