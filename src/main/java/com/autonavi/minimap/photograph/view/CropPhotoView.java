/*
 * Shows a bitmap behind a crop frame, with shading around the frame. One finger pans the image,
 * two fingers zoom it, and the framed area can then be cut out. By default the frame is a centred
 * circle; when the style type is 1 it is a full-width 4:3 rectangle. initCropEdge computes the
 * frame from the view size, and initCropBitmap then scales and centres the image to cover it. Each
 * move or zoom changes mCropImageMatrix and rebuilds mImageCurrentRect from it, then clamps the
 * image so it keeps covering mCropRect, and getCropImage reverses that mapping into bitmap pixels.
 */
package com.autonavi.minimap.photograph.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cynetia.solution.R;

public class CropPhotoView extends View {
    /**
     * Told once per gesture, on the first finger down while not already editing.
     */
    private OnEditStatusChangeLis mOnEditStatusChangeLis;
    /**
     * 图片变换矩阵
     */
    private Matrix       mCropImageMatrix      = new Matrix();
    /**
     * Scratch array for getCurrentScale. Index 0 is the x scale, which serves as the whole scale
     * because every scale applied here is uniform and there is no rotation.
     */
    private float[]      mCropImageMatrixValue = new float[9];
    /**
     * 图片当前显示的Rect
     */
    private RectF        mImageCurrentRect     = new RectF();
    private Bitmap       mBitmap;
    /**
     * 图片Paint
     */
    private Paint        mBitmapPaint          = new Paint();
    /**
     * 阴影
     */
    private Paint        mBackgroundPaint      = new Paint();
    /**
     * 图片裁减的样式 Path
     */
    private Path         mCropStylePath        = new Path();
    /**
     * 图片裁减的 Path 的大小
     */
    private RectF        mCropRect             = new RectF();
    /**
     * Centre of the view in pixels. It is stored as an int, so odd view sizes round down.
     */
    private Point        mCenterPoint          = new Point();
    /**
     * A value of 1 selects the rectangle frame and any other value the circle; the choice is read
     * only when initCropEdge runs.
     */
    private int          mCropFrameType        = 0;
    private GestureDetector mMoveGestoreDetector;

    /**
     * Finger distance at the previous zoom step, used as the denominator of the next zoom ratio.
     */
    private float mPreSpan   = 0.0f;
    /**
     * Zoom pivot. It is fixed when a second pointer goes down and is not moved during the pinch.
     */
    private float mFocusX    = 0.0f;
    private float mFocusY    = 0.0f;
    /**
     * Zoom limits set by initCropBitmap. The minimum lets the image just cover the frame; the
     * maximum is twice the initial fitted scale.
     */
    private float mMinScaleValue;
    private float mMaxScaleValue;

    /**
     * Status value sent to the listener when editing starts.
     */
    public static final int BEGIN_EDIT = 1;
    /**
     * 当前是否处于编辑状态
     */
    private boolean mIsEdit = false;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The image is drawn first and the shade painted over it, so only the frame area shows the
        // image unshaded.
        drawCropBitmap(canvas);
        drawBackground(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The frame must be computed first, because initCropBitmap reads mCropRect and
        // mCenterPoint.
        initCropEdge();
        initCropBitmap();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even without a bitmap, while the pan and zoom code, which reads
        // mBitmap, never runs.
        if (null == mBitmap) {
            return true;
        }

        // Every event goes to both handlers: the GestureDetector drives panning through onScroll,
        // and scaleGestore handles the two-finger zoom.
        mMoveGestoreDetector.onTouchEvent(event);
        scaleGestore(event);

        // The raw action is compared unmasked, so pointer-down and pointer-up events never match.
        // Editing therefore starts with the first finger down and ends with the last finger up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != mOnEditStatusChangeLis && !mIsEdit) {
                mOnEditStatusChangeLis.onStatusChange(BEGIN_EDIT);
            }
            mIsEdit = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mIsEdit = false;
        }

        return true;
    }

    public CropPhotoView(Context context) {
        super(context);
        init();
    }

    public CropPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initGesture();
        initPaint();
    }

    private void initGesture() {
        mMoveGestoreDetector = new GestureDetector(getContext(), new MoveGestureListener());
    }

    private void initPaint() {
        mBackgroundPaint.setColor(getContext().getResources().getColor(R.color.crop_photo_view_shadow));
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置图片
     *
     * @param mCutSourceBmp 需要裁减的图片
     */
    public void setCropBitmap(Bitmap mCutSourceBmp) {
        // A null or recycled bitmap is ignored, and any image already shown stays.
        if (mCutSourceBmp == null || mCutSourceBmp.isRecycled()) {
            return;
        }
        mBitmap = mCutSourceBmp;
        // With no size yet the fit would use zero dimensions, so it is posted to run later;
        // onSizeChanged also refits once a size arrives.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    initCropBitmap();
                }
            });
        } else {
            initCropBitmap();
        }
    }

    /**
     * 初始化图片位置
     */
    private void initCropBitmap() {
        if (null == mBitmap) {
            return;
        }

        // 偏移到中心点
        mCropImageMatrix.reset();
        // Starts from the raw bitmap bounds, which are mapped through the finished matrix further
        // down.
        mImageCurrentRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float bitmapWidth = mBitmap.getWidth();
        float bitmapHeight = mBitmap.getHeight();

        float scaleValueOriginal = 1;
        // 获取宽高较大比例的缩放值
        if (mBitmap.getWidth() > mBitmap.getHeight()) {
            scaleValueOriginal = viewWidth / bitmapWidth;
        } else {
            scaleValueOriginal = viewHeight / bitmapHeight;
        }
        float scaleWidth = bitmapWidth * scaleValueOriginal;
        float scaleHeight = bitmapHeight * scaleValueOriginal;

        // 如果缩放后的宽高有一边小于裁减框的宽高,那么缩放到宽高最短的一边等于裁减框的宽高
        float shortLength = Math.min(scaleWidth, scaleHeight);
        // The shorter side is compared with the frame's width only. In the example the circle
        // frame is 982 wide, so 810 < 982 and the scale becomes 0.27 * 982/810 ≈ 0.3273, giving
        // about 1309x982.
        if (shortLength < mCropRect.width()) {
            float shortHeightScaleValue = mCropRect.width() / shortLength;
            scaleValueOriginal *= shortHeightScaleValue;
            scaleWidth = bitmapWidth * scaleValueOriginal;
            scaleHeight = bitmapHeight * scaleValueOriginal;
        }

        // 设置图片缩放
        mCropImageMatrix.setScale(scaleValueOriginal, scaleValueOriginal);

        // 设置居中
        float sw2 = scaleWidth / 2;
        float sh2 = scaleHeight / 2;
        // The translation is applied after the scale, so it moves the scaled image's centre onto
        // the view centre.
        mCropImageMatrix.postTranslate(mCenterPoint.x - sw2, mCenterPoint.y - sh2);

        mCropImageMatrix.mapRect(mImageCurrentRect);

        // 图片缩放限制,最小为刚好把裁减框填充,最大为初始缩放的2倍
        float mCurrentScaleValue = getCurrentScale();
        float screenWidth = mCropRect.width();
        float screenHeight = mCropRect.height();
        float rectWidth = mImageCurrentRect.width();
        float rectHeight = mImageCurrentRect.height();
        float widthScale = screenWidth / rectWidth;
        float heightScale = screenHeight / rectHeight;
        float croplScale = Math.max(widthScale, heightScale);
        mMinScaleValue = mCurrentScaleValue * croplScale;
        mMaxScaleValue = getCurrentScale() * 2;
        invalidate();
    }

    /**
     * 初始化裁减框大小
     */
    private void initCropEdge() {
        mCenterPoint.x = getWidth() / 2;
        mCenterPoint.y = getHeight() / 2;

        /*************************** 设置裁减框Path ***************************/

        mCropStylePath.reset();

        if (mCropFrameType != 1) {
            // The circle's radius is 0.455 of the shorter view side, and mCropRect is the circle's
            // bounding square. For 1080x1920 the radius is 491, giving the square
            // (49,469)-(1031,1451).
            float maxSide = Math.min(getWidth(),getHeight());

            int radius = (int) (maxSide * 0.455);

            mCropStylePath.addCircle(mCenterPoint.x, mCenterPoint.y, radius, Path.Direction.CW);

            mCropRect.set(mCenterPoint.x - radius,
                    mCenterPoint.y - radius,
                    mCenterPoint.x + radius,
                    mCenterPoint.y + radius);
        } else {
            // The rectangle is full width and three quarters as tall, using integer division, and
            // is centred vertically. For 1080x1920 it is 810 tall with its top at 555.
            RectF mTempCropRect = new RectF(0, 0, getWidth(), getWidth() * 3/4);
            mTempCropRect.offset(0, (getHeight() - mTempCropRect.height()) / 2);
            mCropStylePath.addRect(mTempCropRect, Path.Direction.CW);
            mCropRect.set(mTempCropRect);
        }

        /*************************** 设置裁减框Path ***************************/
    }

    private void drawCropBitmap(Canvas canvas) {
        if (null == mBitmap) {
            return;
        }

        canvas.save();

        // setMatrix replaces the canvas transform, and the restore afterwards brings back the one
        // used for the shading.
        canvas.setMatrix(mCropImageMatrix);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

        canvas.restore();
    }

    /**
     * 裁减图片时获取已编辑的图片
     *
     * @return Bitmap
     */
    public Bitmap getCropImage(){
        // The frame is shifted into image-relative coordinates, then divided by the current scale
        // to give bitmap pixels. In the example the image's left edge is about -114.6, so the
        // frame starts about 163.6 in; 163.6/0.3273 is about 500, with width and height about
        // 3000.
        RectF mDrawRectF = new RectF(mImageCurrentRect);
        RectF mCutRectF = new RectF(mCropRect);

        mCutRectF.offset(-mDrawRectF.left, -mDrawRectF.top);
        mDrawRectF.offsetTo(0, 0);

        float scaleValue = getCurrentScale();
        Matrix mMatrix = new Matrix();
        mMatrix.setScale(1/scaleValue, 1/scaleValue);
        mMatrix.mapRect(mCutRectF);

        // Coordinates are truncated to ints, and width and height are kept at least 1, because
        // Bitmap.createBitmap rejects a zero size.
        Bitmap image = Bitmap.createBitmap(mBitmap,
                (int) mCutRectF.left,
                (int) mCutRectF.top,
                Math.max(1, (int) mCutRectF.width()),
                Math.max(1, (int) mCutRectF.height()));
        return image;
    }

    /**
     * 裁减框阴影以外的地方
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas){
        canvas.save();

        // On API 28 and later clipOutPath is used, and on older versions an XOR clip; either way
        // the frame path is excluded, so the shade covers only the area outside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipOutPath(mCropStylePath);
        } else {
            canvas.clipPath(mCropStylePath, Region.Op.XOR);
        }
        canvas.drawRect(0,0,getWidth(),getHeight(), mBackgroundPaint);

        canvas.restore();
    }

    /**
     * 移动
     *
     * @param distanceX X 轴移动的距离
     * @param distanceY Y 轴移动的距离
     */
    private void onMove(float distanceX,float distanceY) {
        // The distances are GestureDetector scroll deltas, the previous position minus the current
        // one, so the image moves by their negatives.
        float offsetX = 0;
        float offsetY = 0;

        // If the move would pull an image edge inside the frame, only the remaining gap is applied
        // so that edge lands on the frame. Example: image left 20, frame left 49, distanceX -50
        // gives an offset of -29, and the left edge ends at 49.
        if(mImageCurrentRect.left - distanceX > mCropRect.left){
            offsetX = mImageCurrentRect.left - mCropRect.left;
        } else if(mImageCurrentRect.right - distanceX < mCropRect.right){
            offsetX = mImageCurrentRect.right - mCropRect.right;
        } else{
            offsetX = distanceX;
        }

        if(mImageCurrentRect.top - distanceY > mCropRect.top){
            offsetY = mImageCurrentRect.top - mCropRect.top;
        } else if(mImageCurrentRect.bottom - distanceY < mCropRect.bottom){
            offsetY = mImageCurrentRect.bottom - mCropRect.bottom;
        } else{
            offsetY = distanceY;
        }

        postImageTranslate(-offsetX,-offsetY);
        invalidate();
    }

    /**
     * 图片变换
     *
     * @param x X 轴变换
     * @param y Y 轴变换
     */
    private void postImageTranslate(float x,float y){
        mCropImageMatrix.postTranslate(x,y);
        // The rect is rebuilt from the bitmap bounds rather than shifted, so it always matches the
        // full matrix mapping.
        mImageCurrentRect.set(0,0,mBitmap.getWidth(),mBitmap.getHeight());
        mCropImageMatrix.mapRect(mImageCurrentRect);
    }

    /**
     * 获取当前缩放比例
     *
     * @return float
     */
    private float getCurrentScale() {
        mCropImageMatrix.getValues(mCropImageMatrixValue);
        return mCropImageMatrixValue[0];
    }

    /**
     * 缩放图片
     *
     * @param span 两指之间的间距
     * @param preSpan 上一次两指之间的间距
     * @param focuseX 两指中心点的X坐标
     * @param focuseY 两指中心点Y坐标
     */
    private void onScale(float span,float preSpan,float focuseX,float focuseY) {
        float scaleValue = getCurrentScale();

        // The zoom ratio is the current finger distance over the previous one, applied on top of
        // the existing scale.
        float currentScale = span / preSpan;

        float totalScale = scaleValue * currentScale;
        // The ratio is clamped so the total scale stays within the limits. Example: at 0.327 with
        // a maximum of 0.655, a ratio of 2.5 would give 0.818, so the ratio becomes 0.655/0.327 ≈
        // 2.0.
        if (totalScale < mMinScaleValue || totalScale > mMaxScaleValue) {
            if(totalScale < mMinScaleValue){
                currentScale = mMinScaleValue / getCurrentScale();
            }else if (totalScale > mMaxScaleValue){
                currentScale = mMaxScaleValue / getCurrentScale();
            }
        }

        mCropImageMatrix.postScale(currentScale,currentScale,focuseX,focuseY);
        mImageCurrentRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mCropImageMatrix.mapRect(mImageCurrentRect);

        // Zooming out around a pivot away from the centre can pull an edge inside the frame, so
        // each axis is shifted back by its gap.
        if(!mImageCurrentRect.contains(mCropRect)){
            // 图片Left大于裁减Left
            float xOffset = 0;
            float yOffset = 0;
            if(mImageCurrentRect.left > mCropRect.left){
                xOffset = mCropRect.left - mImageCurrentRect.left;
            }
            else if(mImageCurrentRect.right < mCropRect.right){
                xOffset = mCropRect.right - mImageCurrentRect.right;
            }

            if(mImageCurrentRect.top > mCropRect.top){
                yOffset = mCropRect.top - mImageCurrentRect.top;
            }
            else if(mImageCurrentRect.bottom < mCropRect.bottom){
                yOffset = mCropRect.bottom - mImageCurrentRect.bottom;
            }

            postImageTranslate(xOffset,yOffset);
        }

        invalidate();
    }

    private float getHypot(MotionEvent event){

        // Measures the distance between pointers 0 and 1, so it is only valid with at least two
        // pointers down.
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return (float) Math.hypot(disX,disY);
    }

    private void scaleGestore(MotionEvent event){

        int action = event.getAction();
        //有2点操作
        int pointCount = event.getPointerCount();
        // When a second pointer goes down, the baseline distance and pivot are recorded. On
        // pointer-up they are re-recorded while two or more pointers are still counted, a count
        // that includes the lifting pointer.
        switch(action & MotionEvent.ACTION_MASK)
        {
            //多点触控
            case MotionEvent.ACTION_POINTER_DOWN:
                //初始2点的后
                mPreSpan = getHypot(event);
                mFocusX = (event.getX(0) + event.getX(1)) / 2.0f;
                mFocusY = (event.getY(0) + event.getY(1)) / 2.0f;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if(pointCount >= 2){
                    mPreSpan = getHypot(event);
                    mFocusX = (event.getX(0) + event.getX(1)) / 2.0f;
                    mFocusY = (event.getY(0) + event.getY(1)) / 2.0f;
                }
                break;
        }

        /*缩放*/
        if((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && pointCount == 2){
            // Zooming runs only with exactly two pointers. The distance is stored again
            // afterwards, so the next ratio is measured from this step.
            float span = getHypot(event);
            onScale(span,mPreSpan,mFocusX,mFocusY);
            mPreSpan = getHypot(event);
        }
    }

    /**
     * 重置为初始状态
     */
    public void reset() {
        // Without a bitmap this does nothing. Otherwise it recomputes the frame and refits the
        // image, undoing every pan and zoom.
        if (null == mBitmap) {
            return;
        }
        initCropEdge();
        initCropBitmap();
    }

    public void setCropStyleType(int cropFrameType){
        // Takes effect only at the next initCropEdge, which runs on a size change or on reset.
        this.mCropFrameType = cropFrameType;
    }

    public void setEditStatusChange(OnEditStatusChangeLis mOnEditStatusChangeLis){
        this.mOnEditStatusChangeLis = mOnEditStatusChangeLis;
    }

    public interface OnEditStatusChangeLis{
        void onStatusChange(int status);
    }

    public final class MoveGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Panning happens here as a side effect; onTouchEvent ignores what the detector
            // returns.
            onMove(distanceX, distanceY);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }
    }
}
