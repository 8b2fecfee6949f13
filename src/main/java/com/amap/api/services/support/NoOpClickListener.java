/*
 * Click listener whose onClick does nothing, so clicks on its view have no effect.
 */
package com.amap.api.services.support;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
