/*
 * Drops repeat clicks: doClick runs only when internalMillisecond (default 500) has passed since
 * the last accepted click.
 */
package com.amap.bundle.utils.view;

import android.view.View;

public abstract class OneClickListener implements View.OnClickListener {
    private long dbClickTime = 0;
    private long internalMillisecond = 500;

    /**
     * Seeding with the current time rejects clicks within 500 ms of construction; the other
     * constructor starts at 0.
     */
    public OneClickListener() {
        this.dbClickTime = java.lang.System.currentTimeMillis();
    }

    public OneClickListener(long internalMillisecond) {
        this.internalMillisecond = internalMillisecond;
    }

    public abstract void doClick(View view);

    @Override
    public void onClick(View v) {
        long clickTime = java.lang.System.currentTimeMillis();
        if (Math.abs(clickTime - dbClickTime) >= internalMillisecond) {
            dbClickTime = clickTime;
            doClick(v);
        }
    }
}
