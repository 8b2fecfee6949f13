/*
 * A RecyclerView scroll listener that overrides nothing, so both callbacks keep the base class's
 * empty behaviour.
 */
package com.amap.api.services.a;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpScrollListener extends RecyclerView.OnScrollListener {
}
