/*
 * Adds no behaviour to RecyclerView. Each constructor passes its arguments straight to the
 * matching super constructor, so the view can be declared in layout XML and acts exactly like a
 * RecyclerView.
 */
package com.amap.bundle.immersiverender.ui.components.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchFilterRecyclerView extends RecyclerView {

    public TouchFilterRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TouchFilterRecyclerView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFilterRecyclerView(@NonNull Context context,
                                   @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
