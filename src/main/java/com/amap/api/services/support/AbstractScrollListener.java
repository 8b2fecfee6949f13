/*
 * Abstract RecyclerView scroll listener base that adds no members of its own.
 */
package com.amap.api.services.support;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractScrollListener extends RecyclerView.OnScrollListener {
}
