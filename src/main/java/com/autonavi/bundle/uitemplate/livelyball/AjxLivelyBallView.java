/*
 * Wraps a native lively-ball view in a frame so it can act as an AJX view: the ball view fills the
 * frame, while attribute, size, style and binding calls go to an AjxLivelyBallProperty created
 * with the context. Draw and layout hooks call the property around the framework steps, so it can
 * paint before and after the children. Page resume and stop switch the ball view's rendering on
 * and off, and clear color, interactive status and volume go straight to it.
 */
package com.autonavi.bundle.uitemplate.livelyball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.services.support.AjxLivelyBallProperty;
import com.autonavi.jni.livelyball.LivelyBallView;
import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.SnapshotCanvas;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

public class AjxLivelyBallView extends FrameLayout implements ViewExtension, IPageLifeCircleView {
    /**
     * Public handle on the property object; every attribute, size, style and binding call below
     * goes through it.
     */
    public BaseProperty mProperty;
    private LivelyBallView mView;

    private static final String TAG = "AjxLivelyBallView";

    /**
     * Has an empty body, so the log calls below print nothing, though their message strings are
     * still built.
     */
    private void logInfo(String message) {

    }

    public AjxLivelyBallView(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new AjxLivelyBallProperty( this, context );
        mView = new LivelyBallView( getContext() );
        // A FrameLayout skips onDraw by default; clearing this flag lets onDraw run and reach
        // mProperty.onDraw.
        setWillNotDraw( false );
        // -1 is MATCH_PARENT for both sides, so the ball view fills this frame.
        addView(mView, new ViewGroup.LayoutParams( -1, -1 ));
    }

    public void bind( AjxDomNode domNode)
    {
        mProperty.bind( domNode );
    }

    public void bindStrictly(long format)
    {
        mProperty.bindStrictly(format);
    }

    public void draw(Canvas canvas)
    {
        // Order is property pre-draw, then normal view and child drawing, then the optional
        // snapshot bitmap, then property post-draw, so the property's work wraps everything drawn
        // here.
        mProperty.beforeDraw(canvas);
        super.draw(canvas);
        // Only for a SnapshotCanvas is the ball view's bitmap painted at the top-left over the
        // child drawing; a null bitmap adds nothing.
        if (canvas instanceof SnapshotCanvas)
        {
            Bitmap viewBitmap = mView.getBitmap();
            if (viewBitmap != null)
                canvas.drawBitmap(viewBitmap, 0.0F, 0.0F, null);
        }
        mProperty.afterDraw(canvas);
    }

    public Object getAttribute(String name)
    {
        return mProperty.getAttribute(name);
    }

    public BaseProperty getProperty()
    {
        return mProperty;
    }

    public float getSize(String name)
    {
        return mProperty.getSize(name);
    }

    public Object getStyle(int format)
    {
        return mProperty.getStyle(format);
    }

    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        logInfo("AjxLivelyBallView onAttachedToWindow: " + this + ", mView: " + mView);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logInfo( "AjxLivelyBallView onDetachedFromWindow: " + this + ", mView: " + mView );
    }

    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed,left,top,right,bottom);
        mProperty.onLayout(changed, left, top, right, bottom);
    }

    public void onNewIntent()
    {

    }

    public void onPageDestroy()
    {

    }

    public void onPageResume( boolean isFromFirstActivity )
    {
        // Resume turns the ball view's rendering back on; stop turns it off after its log call.
        mView.setRenderingEnable(true);
        logInfo( "AjxLivelyBallView onPageResume: " + this + ", mView: " + mView + ", appSwitch: " + isFromFirstActivity );
    }

    public void onPageStop( boolean isFromFirstActivity )
    {
        logInfo( "AjxLivelyBallView onPageStop: " + this + ", mView: " + mView + ", appSwitch: " + isFromFirstActivity );
        mView.setRenderingEnable(false);
    }

    public void setAttribute(String name, Object value, boolean immediate, boolean notify, boolean byAnim, boolean byAllObject)
    {
        mProperty.updateAttribute(name, value, immediate, notify, byAnim, byAllObject);
    }

    public void setClearColor( int color )
    {
        mView.setClearColor(color);
    }

    public void setInteractiveStatus( int status )
    {
        mView.setInteractiveStatus(status);
    }

    public void setSize(String name, float value, boolean immediate, boolean notify, boolean byAnim, boolean byAllObject)
    {
        mProperty.updateSize(name, value, immediate, notify, byAnim, byAllObject);
    }

    public void setStyle(int format, int size, Object object, boolean anim, boolean nanInf, boolean valueChange, boolean success)
    {
        mProperty.updateStyle(format, size, object, anim, nanInf, valueChange, success);
    }

    public void setVolume( float volume )
    {
        mView.setVolume(volume);
    }

    public void updateDiffProperty()
    {
        mProperty.updateDiffProperty();
    }
}
