/*
 * Vertical carousel that clips its content to a rounded rectangle with an 8dp corner radius and
 * can stop after a set number of full rounds. onSizeChanged sizes the rectangle that draw clips
 * to. showNext reads a shared low CPU flag and, when it is set, never advances. Otherwise showNext
 * counts each advance, and once the count reaches the child count times the setTimes value it
 * stops flipping and can jump to the child given by setEndIndex.
 */
package com.autonavi.bundle.uitemplate.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.amap.AppInterfaces;
import com.amap.api.services.support.LowCpuMode;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.widget.UPMarqueeView;

import java.util.List;

import org.json.JSONObject;

/**
 * 上下轮播
 */
public class BadgeMarqueeView extends UPMarqueeView {

    /**
     * The path is reused and rebuilt on every draw, so no path is allocated per frame.
     */
    private final Path mPath = new Path();
    private final float mRadius = DimensionUtils.dipToPixel(8.0F);
    /**
     * Counts advances made by showNext and is never reset here.
     */
    private int hasShowTimes;
    private final RectF mRect;
    /**
     * Number of full rounds to show; zero or less means flipping never stops on its own.
     */
    private int mTimes;

    /**
     * Child to show after flipping stops; the default of -1 keeps the last shown child.
     */
    private int endIndex = -1;

    public BadgeMarqueeView(Context context) {
        this(context, null);
    }

    public BadgeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRect = new RectF();
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep the rounded clip limited to this view's own drawing.
        canvas.save();
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rectangle covers the whole view and stays empty until the first size change.
        mRect.set(0, 0, w, h);
    }

    public void setEndIndex(int index) {
        this.endIndex = index;
    }

    public void setTimes(final int times) {
        this.mTimes = times;
    }

    @Override
    public void setViews(List<View> views) {
        super.setViews(views);
    }

    /**
     * 低CPU模式下不轮播
     */
    @Override
    public void showNext() {
        // The flag is a shared static, computed only on first use: it is true only when
        // isLowCpuMode in the module config equals 1. Empty config or unparsable JSON sets it to
        // false, so later calls skip the lookup.
        if (LowCpuMode.enabled == null) {
            String stringModuleConfig = AppInterfaces.getCloudConfigService().getModuleConfig("amap_basemap_config");
            if (!TextUtils.isEmpty(stringModuleConfig)) {
                try {
                    LowCpuMode.enabled = new JSONObject(stringModuleConfig).optInt("isLowCpuMode") == 1;
                } catch (Exception e) {
                    LowCpuMode.enabled = false;
                }
            } else {
                LowCpuMode.enabled = false;
            }
        }

        if (LowCpuMode.enabled) {
            return;
        }
        super.showNext();
        this.hasShowTimes++;
        // With 3 children and times 2, flipping stops on the sixth advance. The limit uses the
        // child count at this moment, so adding views changes it.
        if (this.mTimes > 0 && this.hasShowTimes >= this.getChildCount() * this.mTimes) {
            this.stopFlipping();
            if (endIndex >= 0) {
                this.setDisplayedChild(endIndex);
            }
        }
    }
}
