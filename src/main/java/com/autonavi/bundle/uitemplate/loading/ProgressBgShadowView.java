/*
 * Draws a blurred drop shadow behind a rounded content shape into a bitmap and shows it as this
 * ImageView's image. On the first layout whose bounds differ from the empty starting rect, the
 * view widens its own RelativeLayout params by the blur padding on every side and moves its pivot,
 * then renders the bitmap; later layouts only record the new bounds. mParams holds corners, blur
 * and both colors, and the setters only change it, so refreshBg must be called to redraw. One
 * Paint and one Path are reused for both the shadow and the content fill.
 */
package com.autonavi.bundle.uitemplate.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.services.support.DpToPx;
import com.amap.api.services.support.ProgressShadowConfig;

public class ProgressBgShadowView extends ImageView {
    private ProgressShadowConfig mParams;
    /**
     * Shared by initShadowPaint and initShapePaint; each resets it, so only the latest setup is in
     * effect.
     */
    private Paint mPaint;
    private Path mPath;
    private Rect mContentRect;
    /**
     * Padding last applied to the layout params; -1 until the first pass.
     */
    private int mPaddingX;
    private int mPaddingY;

    private RectF mShapeRectF;
    /**
     * True until generateShadow first runs; after that only a retry call repeats its work.
     */
    private boolean isFirstLayout;
    /**
     * Set once layout params have been applied; generateShadow draws the bitmap only after that.
     */
    private boolean isParamEnable;
    public void refreshBg(){
        initShapePaint();
        // Any Throwable, such as a failed bitmap allocation, is swallowed and the old image stays;
        // a null result from getShadowBitmap clears the image.
        try {
            setImageBitmap(getShadowBitmap());
        }catch (Throwable th){
        }
    }

    public int getPaddingX() {
        // Padding equals the blur value mParams.blurRadius; adding Math.abs(0) leaves it unchanged.
        return mParams.blurRadius + Math.abs(0);
    }

    private int getPaddingY(){
        return mParams.blurRadius + Math.abs(0);
    }

    private void generateShadow(boolean isRetry, boolean sizeChange){
        if(isFirstLayout || isRetry){
            isFirstLayout = false;
            int mX = getPaddingX();
            int mY = getPaddingY();
            // The padding fields start at -1, so the first pass enters here unless the blur is -1.
            if(mX != mPaddingX || mY != mPaddingY || isRetry){
                RelativeLayout.LayoutParams layoutParams = getShadowLayoutParams();
                // Without params there is nothing to copy; isFirstLayout is already false, so a
                // later layout will not try again.
                if(layoutParams == null){
                    return;
                }
                // New params request another layout; that pass finds isFirstLayout false and does
                // no work.
                setLayoutParams(layoutParams);
                isParamEnable = true;
                mPaddingX = mX;
                mPaddingY = mY;
                // Moves the pivot by the padding so it keeps its place on the content: a default
                // pivot of 50 on a 100px view becomes 62, the centre of the 124px view.
                setPivotX(getPivotX() + getPaddingX());
                setPivotY(getPivotY() + getPaddingY());
            }
            if(isParamEnable){
                // Only a size change redraws; a pure move keeps the current bitmap.
                if(sizeChange) {
                    try {
                        setImageBitmap(getShadowBitmap());
                    }catch (Throwable th){

                    }
                }
            }
        }
    }

    private boolean hasCornerRadius(float[] radii) {
        // Counts as rounded only with exactly four entries and at least one above zero.
        return (radii != null) && (radii.length == 4) && (radii[0] > 0f || radii[1] > 0f || radii[2] > 0f || radii[3] > 0f);
    }

    private Bitmap getShadowBitmap() {
        int contentWidth = (int) mContentRect.width();
        int contentHeight = (int) mContentRect.height();
        Bitmap bitmap = null;
        // An empty content rect yields null.
        if(contentWidth <= 0 || contentHeight <= 0){
            return bitmap;
        }
        // The bitmap adds one padding per axis, not two: 100x40 content with blur 12 gives 112x52.
        int bitmapWidth = getPaddingX() + contentWidth;
        int bitmapHeight = getPaddingY() + contentHeight;
        int shapeX = getPaddingX();
        int shapeY = getPaddingY();

        if(mShapeRectF == null){
            mShapeRectF = new RectF();
        }
        mShapeRectF.set(0f, 0f, contentWidth, contentHeight);
        // The shape is offset by half the padding from the left and 0.4 of it from the top; with
        // padding 12 it spans (6, 4.8) to (106, 44.8), leaving more room below than above.
        mShapeRectF.offset((float) shapeX * 0.5f, (float) shapeY * 0.4f);
        float[] radiusValues = null;
        if (hasCornerRadius(mParams.cornerRadii)) {
            radiusValues = new float[8];
            // Each corner radius fills one x,y pair of the eight-value array; Path.addRoundRect
            // reads the pairs as top-left, top-right, bottom-right, bottom-left.
            for (int i = 0; i < 8; ++i) {
                radiusValues[i] = mParams.cornerRadii[i / 2];
            }
        }

        // 阴影区域
        Path shadowPath = getShadowPath(mShapeRectF, radiusValues);
        if(shadowPath != null){
            initShadowPaint();
            // ARGB_4444 keeps an alpha channel for the soft edge at two bytes per pixel.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // The shadow must be drawn before getContentPath runs, because both return the same
            // mPath and the next call resets it.
            canvas.drawPath(shadowPath, mPaint);
            // 遮挡区域
            mShapeRectF.set(0f, 0f, contentWidth, contentHeight);
            mShapeRectF.offset((float) shapeX * 0.5f, (float) shapeY * 0.4f);
            Path contentPath = getContentPath(mShapeRectF, radiusValues);
            initShapePaint();
            // The content fill covers the shadow inside the shape, so only the blurred rim outside
            // it shows.
            canvas.drawPath(contentPath, mPaint);
        }

        return bitmap;
    }

    /**
     * Returns the shared mPath, rebuilt as a rounded rect when radii are given or a plain rect
     * otherwise.
     */
    private Path getShadowPath(RectF rectF, float[] radii) {
        if(mPath == null){
            mPath = new Path();
        }
        mPath.reset();
        if (radii != null) {
            mPath.addRoundRect(rectF, radii, Path.Direction.CCW);
        } else {
            mPath.addRect(rectF, Path.Direction.CCW);
        }
        return mPath;
    }

    /**
     * 内容框
     * */
    private Path getContentPath(RectF rectF, float[] radii){
        if(mPath == null){
            mPath = new Path();
        }
        mPath.reset();
        if (radii != null) {
            mPath.addRoundRect(rectF, radii, Path.Direction.CCW);
        } else {
            mPath.addRect(rectF, Path.Direction.CCW);
        }
        return mPath;
    }

    private RelativeLayout.LayoutParams getShadowLayoutParams(){
        int paddingX = getPaddingX();
        int paddingY = getPaddingY();
        int contentLeft = mContentRect.left;
        int contentTop = mContentRect.top;
        int contentWidth = mContentRect.width();
        int contentHeight = mContentRect.height();
        // Example: 100x40 content with padding 12 becomes 124x64, with each margin 12 smaller, so
        // the content stays in place.
        int layoutWidth = paddingX * 2 + contentWidth;
        int layoutHeight = paddingY * 2 + contentHeight;

        // The new params copy the existing rules and margins, moved out by the padding.
        RelativeLayout.LayoutParams contentSize = (RelativeLayout.LayoutParams)getLayoutParams();
        // With no params yet, null tells generateShadow to stop; params of another type make the
        // cast above throw.
        if(contentSize == null){
            return null;
        }

        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(contentSize);
        layout.width = layoutWidth;
        layout.height = layoutHeight;
        layout.leftMargin -= paddingX;
        layout.topMargin -= paddingY;
        layout.rightMargin -= paddingX;
        layout.bottomMargin -= paddingY;
        return layout;
    }

    /**
     * Defaults are 16dp on every corner and a 12dp blur, which also sets the padding.
     */
    private void init() {
        mParams = new ProgressShadowConfig();
        mParams.cornerRadii = new float[4];
        mParams.cornerRadii[0] = DpToPx.dpToPx(getContext(), 16f);
        mParams.cornerRadii[1] = DpToPx.dpToPx(getContext(), 16f);
        mParams.cornerRadii[2] = DpToPx.dpToPx(getContext(), 16f);
        mParams.cornerRadii[3] = DpToPx.dpToPx(getContext(), 16f);
        mParams.blurRadius = DpToPx.dpToPx(getContext(), 12f);
        // Default shadow colour is black at low alpha. mParams.contentColor is not set here, so the content
        // fill keeps up's default until setBgColor.
        mParams.shadowColor = 0x14000000;
    }

    private void onContentLayout(boolean isChanged, int left, int top, int right, int bottom){
        // Runs only when the bounds differ; isChanged is then recomputed to mean a size change, so
        // moving a 100x40 view 10px right leaves it false.
        if (left != mContentRect.left || top != mContentRect.top || right != mContentRect.right || bottom != mContentRect.bottom) {
            isChanged = (mContentRect.width() != right - left) || (mContentRect.height() != bottom - top);
            mContentRect.set(left, top, right, bottom);
            generateShadow(false, isChanged);
        }
    }

    private Paint initShadowPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);

        mPaint.setColor(mParams.shadowColor);
        mPaint.setStyle(Paint.Style.FILL);

        int blurRadius = mParams.blurRadius;
        if (blurRadius > 0) {
            // The mask blur radius is 0.735 of the configured blur, about 8.8 for a blur of 12; a
            // blur of zero or less gives a hard-edged shadow.
            float blur = mParams.blurRadius * 0.735f;
            BlurMaskFilter maskFilter = new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL);
            mPaint.setMaskFilter(maskFilter);
        }
        return mPaint;
    }

    private Paint initShapePaint(){
        if(mPaint == null){
            mPaint = new Paint();
        }
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mParams.contentColor);
        mPaint.setStyle(Paint.Style.FILL);
        return mPaint;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onContentLayout(changed, left, top, right, bottom);
    }

    public ProgressBgShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 padding makes the first generateShadow pass apply new params.
        mPaddingY = -1;
        mPaddingX = -1;
        mPaint = null;
        mPath = null;
        mContentRect = new Rect();
        mShapeRectF = null;
        isFirstLayout = true;
        isParamEnable = false;
        init();
    }

    public ProgressBgShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Each delegating constructor calls init again after the chain, so a one-argument
        // construction runs it three times, each time replacing mParams with fresh defaults.
        init();
    }

    public ProgressBgShadowView(Context context) {
        this(context, null);
        init();
    }

    public void setCornerRadius(float[] values){
        // values needs at least four entries; the change shows on the next redraw, such as
        // refreshBg.
        if(mParams != null && mParams.cornerRadii != null){
            mParams.cornerRadii[0] = values[0];
            mParams.cornerRadii[1] = values[1];
            mParams.cornerRadii[2] = values[2];
            mParams.cornerRadii[3] = values[3];
        }
    }

    /**
     * Changes both the blur and the padding, since padding is read from mParams.blurRadius.
     */
    public void setBlur(int blur){
        if(mParams != null){
            // refreshBg redraws the bitmap with the new padding, but the layout params are only
            // set in generateShadow.
            mParams.blurRadius = blur;
        }
    }

    public void setBgColor(int bgColor){
        if(mParams != null){
            // Used to fill the content shape on the next redraw.
            mParams.contentColor = bgColor;
        }
    }
}
