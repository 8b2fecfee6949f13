/*
 * A ConstraintLayout that acts as both the root view and every layer. getLayer ignores the id and
 * returns itself, so all content shares one container.
 */
package com.valdevia.component.manager.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ViewProvider;

public class SplashLayerManager extends ConstraintLayout implements ViewProvider {

    public SplashLayerManager(@NonNull Context context) {
        super(context);
    }

    public SplashLayerManager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashLayerManager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public ViewGroup getLayer(int id) {
        // Never null: ids such as 500 or 4000 all land in this same ConstraintLayout.
        return this;
    }
}
