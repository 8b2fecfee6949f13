/*
 * Displays a single fixed layout resource when created and defines no behaviour beyond that.
 */
package com.dalrinix.driver.bb27;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class Cb28Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_bb27_activity_cb28);
    }
}
