/*
 * Click listener whose onClick ignores every click.
 */
package com.amap.api.services.support;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
