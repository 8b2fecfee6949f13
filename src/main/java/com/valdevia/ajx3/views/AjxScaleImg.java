package com.valdevia.ajx3.views;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.AjxScaleImgProperty;

/**
 * The "scaleimg" element: an image the user can zoom with two fingers when scaling is on.
 */
public class AjxScaleImg extends android.widget.ImageView implements ViewExtension {
    public final AjxScaleImgProperty mProperty;
    public boolean scaleEnabled;
    public float scale = 1f;
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector detector;

    public AjxScaleImg(IAjxContext context) {
        super(context.getNativeContext());
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
        mProperty = new AjxScaleImgProperty(this, context);
    }

    public void enableScale() {
        scaleEnabled = true;
        setScaleType(ScaleType.MATRIX);
    }

    public void disableScale() {
        scaleEnabled = false;
    }

    public void reset() {
        scale = 1f;
        zoomMatrix.reset();
        setImageMatrix(zoomMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mProperty.onBeforeDraw(canvas);
        super.onDraw(canvas);
        mProperty.onAfterDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            detector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
