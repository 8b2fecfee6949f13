/*
 * Displays one fixed layout resource as its whole screen in onCreate; the activity holds no state.
 */
package com.dalrinix.driver.db29;

import android.app.Activity;
import android.os.Bundle;

import com.dalrinix.driver.R;

public class Db29Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_dalrinix_driver_db29_activity_db29);
    }
}
