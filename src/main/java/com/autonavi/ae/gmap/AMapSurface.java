/*
 * Takes touch input for a map on a SurfaceView, routes it through a gesture detector to the map
 * controller and engine, and forwards surface lifecycle notices to a listener. The constructor
 * builds the listener implementation and the gesture detector, hands one gesture event adapter to
 * both the controller and the detector, and registers the surface and widget listeners with the
 * controller. onTouchEvent finds the engine under the touch point and raises the render frame
 * rate. It drops moves that did not change position, then gives the event either to the main
 * gesture detector or to the eagle gesture scanner, depending on where gestureBegin decided the
 * touch started. Touch is ignored until the EGL context exists, and setDeviceID should run before
 * surface or touch callbacks so they carry the right device id.
 */
package com.autonavi.ae.gmap;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.listener.MapGestureListener;
import com.autonavi.ae.gmap.listener.MapListener;
import com.autonavi.ae.gmap.listener.MapSurfaceListener;
import com.autonavi.ae.gmap.listener.MapWidgetListener;
import com.autonavi.ae.gmap.listenerAdapter.MapGestureEventListenerAdapter;
import com.autonavi.ae.gmap.utils.GLMapStaticValue;
import com.autonavi.jni.ae.gmap.GLMapEngine;
import com.autonavi.jni.ae.gmap.gesture.EAMapPlatformGestureInfo;

/**
 * 
 * 地图视图类
 * class of map view
 */
public class AMapSurface extends SurfaceView {
	
	private String TAG = "AMapSurface";
	private Context mContext;
	
	private AMapController mMapController = null;							//map
	
	private SurfaceListenerImpl mListenerImpl = null;						//事件监听实现类	//event imple
	private GLMapGestureDetector mMapGestureDetector = null;				//手势检测器        //gesture detector
	/**
	 * Reused for every touch event: its location is overwritten each time and it serves only to
	 * look up which engine the touch belongs to.
	 */
	private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();//手势信息 //gesture info
	/**
	 * The same adapter object is given to the controller and the gesture detector, so both deliver
	 * gesture events through one instance.
	 */
	private final MapGestureEventListenerAdapter mMapGestureEventListenerAdapter = new MapGestureEventListenerAdapter();
	
	private int mDeviceID = -1;												//设备ID            //device id
	private int mEngineID = -1;												//引擎ID            //engine id
	
	/**
	 * Frame-rate limits saved when navi mode is entered and written back when it is left.
	 */
	private int mBeforeMinFps = 0, mBeforeMaxFps = 0;
	
	private int mSurfaceWidth = 0;											//视图宽度          //mapview width
	private int mSurfaceHeight = 0;											//视图高度          //mapview height
	
	/**
	 * Makes notifySurfaceCreated forward only its first call; no method here sets it back to
	 * false.
	 */
	private boolean mHaveCalllSurfaceCreated = false;						//是否调用过surface create  //is has call surface create
	private boolean mIsNaviMode = false;									//是否导航模式
	
	/**
	 * Position of the first finger at ACTION_DOWN, compared in ACTION_MOVE to drop moves that did
	 * not shift.
	 */
	private float mActionDownX = 0.0f;										//手势down-x
	private float mActionDownY = 0.0f;										//手势down-y
	
	/**
	 * Position saved at ACTION_POINTER_DOWN and compared against pointer index 1 in ACTION_MOVE.
	 */
	private float mActionPointerDownX = 0.0f;								//pointer down-x
	private float mActionPointerDownY = 0.0f;								//pointer down-y
	
	/**
	 * Event time of the last ACTION_DOWN, used to decide whether a new touch clears running
	 * animations.
	 */
	private long mLastMotionEventTime = 0;
	
	public AMapSurface(Context context, AMapController mapController) {
		super(context);
		mContext = context;
		mMapController = mapController;
		mListenerImpl = new SurfaceListenerImpl(context);
		mListenerImpl.setMapController(mMapController);
		
		mMapGestureDetector = new GLMapGestureDetector(mMapController, mListenerImpl.getGestureListenerImpl());
		// The detector gets its DPI from this view's context but its pixel size from the
		// application display metrics, that is, the whole screen rather than the surface.
		mMapGestureDetector.mDeviceDpi = mContext.getResources().getDisplayMetrics().densityDpi;
		
		DisplayMetrics mDisplayMetrics = mContext.getApplicationContext()
				.getResources().getDisplayMetrics();
		int mScreenWidth = mDisplayMetrics.widthPixels;
		int mScreenHeight = mDisplayMetrics.heightPixels;
		
		logout(TAG,"width = " + (mScreenWidth) + ",height = " + (mScreenHeight));
		
		// Full screen size, not the surface size; setSurfaceAttr keeps the surface size separately
		// and does not pass it to the detector.
		mMapGestureDetector.setScreenPixels(mScreenWidth, mScreenHeight);
		
		// The surface listener holds the detector so it can reach it from surface callbacks; this
		// must happen before the listener is registered with the controller.
		SurfaceListenerImpl.MapSurfaceListenerImpl messageListenerImpl = mListenerImpl.getSurfaceListenerImpl();
		messageListenerImpl.setGestureDetector(mMapGestureDetector);
		
		mMapController.addMapSurfaceListener(messageListenerImpl);
		mMapController.addMapWidgetListener(mListenerImpl.getWidgetListenerImpl());
		mMapController.setMapGestureEventListenerAdapter(mMapGestureEventListenerAdapter);
		
		mMapGestureDetector.setMapGestureEventListenerAdapter(mMapGestureEventListenerAdapter);

	}
	
    private void gestureBegin(final int engineID, MotionEvent event)
    {
    	// Prepares the engine for a new touch: it resets the detector, may clear animations,
    	// decides main or eagle handling, and queues a clear of pending messages. Nothing happens
    	// until the EGL context has been created.
    	if (null == mMapController){
    		return;
    	}
    	
    	
    	if(!mListenerImpl.getSurfaceListenerImpl().hasEglContextCreated()){
    		return;
    	}
        //恢复某些手势的初始属性  //Restore the initial properties of some gestures
        mMapGestureDetector.reset();
        
        //只有与上次触摸时间大于200毫秒，才清除所有动画  //Only when the time is greater than 200 milliseconds, clear all the animations
        if (event.getEventTime() - mLastMotionEventTime > 200){
        	mMapController.getGLMapEngine().clearAnimationsByContent(engineID, 31, true);
        }
        
        // Updated on every down, even when the clear was skipped. Example: downs at 1000 ms and
        // 1150 ms leave animations running, and a third down at 1300 ms is also only 150 ms after
        // the last one, so it leaves them too.
        mLastMotionEventTime = event.getEventTime();
        
        //设置touch在main面上  //set touch in main
        SurfaceListenerImpl.GestureDetectorListenerImpl gestureDetector = mListenerImpl.getGestureListenerImpl();
        // Touch counts as main when engine view state 11 is false; onTouchEvent later uses this
        // flag to pick the main detector or the eagle scanner.
        gestureDetector.setTouchInMain(!mMapController.getGLMapEngine().getSrvViewStateBoolValue(engineID, 11));
        boolean inMain = gestureDetector.getTouchInMain();

		int engineIdUsed = engineID;
        
        int belongRenderID = mMapController.getBelongToRenderDeviceId(engineIdUsed);
        
        // The clear is queued for the render device that owns the engine instead of running here
        // on the UI thread.
        mMapController.queueEvent(belongRenderID, new Runnable()
        {
            @Override
            public void run()
            {
                mMapController.clearAllMessages(engineID);
            }
        });
        
    }
    
    /**
     * @param engineID 引擎id
     */
    private void gestureEnd(final int engineID)
    {
    	// Only a touch that began on the main surface schedules anything: 300 ms after the up,
    	// motion state 1 is set for the engine through the surface listener's postDelayed. Eagle
    	// touches skip this.
    	if (null == mMapController){
    		return;
    	}
    	
    	
        //touch在main面上  //touch in main
        boolean touchInMain = mListenerImpl.getGestureListenerImpl().getTouchInMain();
        if (touchInMain){
	        Runnable mTask = new Runnable()
	        {
	            @Override
	            public void run()
	            {
	                mListenerImpl.getGestureListenerImpl().setMotionState(engineID, 1);
	            }
	        };
	        mListenerImpl.getSurfaceListenerImpl().postDelayed(mTask, 300);
        }
    }
	
	/**
	 * 输出日志 //output log
	 * @param TAG
	 * @param strLog
	 */
	private void logout(String TAG,String strLog){
		// Logging is dropped silently while the controller has no engine; for example, the
		// constructor's size log appears only if the engine already exists.
		if(null != mMapController && null != mMapController.getGLMapEngine())
			mMapController.getGLMapEngine().addAlcLog(0, "[" + TAG + "]" + strLog);
	}

    public int getEngineID()
    {
        return mEngineID;
    }

    public int getSurfaceHeight()
    {
        return mSurfaceHeight;
    }

    public int getSurfaceWidth()
    {
        return mSurfaceWidth;
    }

    /**
     * 是否是主图层手势
     */
    public boolean isGestureInMain(){
    	return mListenerImpl.getGestureListenerImpl().isGestureInMain();
    }
    
	/**
	 * 通知SurfaceHolder对象的Surface和内存等资源就已经被成功分配 //notify SurfaceHolder create
	 */
	public void notifySurfaceCreated(){
		
		logout(TAG,"notifySurfaceCreated\uff1amDeviceID = " + mDeviceID + "," +  this);
		
		// Forwards with the current mDeviceID, so a device id set after the first call never
		// reaches onSurfaceCreated.
		if(!mHaveCalllSurfaceCreated && mListenerImpl.getSurfaceListenerImpl() != null){
			mListenerImpl.getSurfaceListenerImpl().onSurfaceCreated(mDeviceID);
			
			mHaveCalllSurfaceCreated = true;
		}
	}
	
	/**
	 * 通知SurfaceHolder对象的Surface和内存等资源即将被释放 //notify SurfaceHolder destory
	 */
	public void notifySurfaceDestroyed(){
		
		logout(TAG,"notifySurfaceCreated\uff1amDeviceID = " + mDeviceID + "," +  this);
		
		if(mListenerImpl.getSurfaceListenerImpl() != null){
			
			mListenerImpl.getSurfaceListenerImpl().onSurfaceDestroy(mDeviceID);
		}
	}
    
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Returning false means the view does not consume the event: this happens with no
		// controller or engine, with no EGL context, or while touch is disabled for the device.
		if (mMapController == null || mMapController.getGLMapEngine() == null){
			return false;
		}
		boolean hasEglContextCreated = mListenerImpl.getSurfaceListenerImpl().hasEglContextCreated();
		boolean touchEnable = mMapController.getTouchEnable(mDeviceID);
		if(!hasEglContextCreated || !touchEnable){
			logout(TAG, "onTouchEvent: " +
					"hasEglContextCreated(): " + mListenerImpl.getSurfaceListenerImpl().hasEglContextCreated() + ", " +
					"mDeviceID: " + mDeviceID + ", " +
					"isTouchEnable: " + touchEnable);
			return false;
		}
		
		float actionMoveX = ev.getX();
		float actionMoveY = ev.getY();
		boolean result = false;
		mGestureInfo.mDeviceId = mDeviceID;
		// Fixed state and type values are filled in only so getEngineIDWithGestureInfo can resolve
		// which engine lies under the touch point.
		mGestureInfo.mGestureState = 3;
		mGestureInfo.mGestureType = 8;
		mGestureInfo.mLocation = new float[] { ev.getX(), ev.getY() };

		int mMapEngineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
		
		// Masking removes the pointer index bits, so a second finger's ACTION_POINTER_DOWN matches
		// its case whatever its index.
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		
		MapGestureListener mapGestureListener = mMapGestureDetector.mMapGestureListener;
		if (mapGestureListener != null){
			// The external gesture listener sees every event, including moves that are swallowed
			// further down.
			mapGestureListener.onTouchEvent(mMapEngineID, ev);
		}
		
		MapListener mapListener = mMapController.getMapListener();
		int belongToRenderDeviceId = mMapController.getBelongToRenderDeviceId(mMapEngineID);
		// Render time is reset and the gesture frame rate set on every event, before any
		// filtering.
		mMapController.resetRenderTimeInTouch(belongToRenderDeviceId);
		//设置手势时的帧率
		mMapController.setRenderFpsOfDropFrame(belongToRenderDeviceId, GLMapStaticValue.RENDER_FPS_GESTURE_ACTION);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Rendering is requested before gestureBegin clears animations and queues the message
			// clear.
			mMapController.requestMapRender(mDeviceID); //手势操作前先请求渲染
			gestureBegin(mMapEngineID,ev);
			
			mMapController.getGLMapEngine().setInUserAction(true);
			
			mActionDownX = actionMoveX;
			mActionDownY = actionMoveY;
			break;
			
		case MotionEvent.ACTION_UP:
			gestureEnd(mMapEngineID);
			
			mMapController.getGLMapEngine().setInUserAction(false);
			
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			//读取最新x和y坐标
			final int index = ev.getActionIndex();
			// getActionIndex gives the finger that just went down; its position is stored for the
			// comparison with pointer index 1 in ACTION_MOVE.
			mActionPointerDownX = ev.getX(index);
			mActionPointerDownY = ev.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			
			//多指move事件中各触点位置均未变化时忽略
			if(ev.getPointerCount()>1
					&& mActionDownX == actionMoveX 
					&& mActionDownY == actionMoveY
					&& ev.getX(1) == mActionPointerDownX
					&& ev.getY(1) == mActionPointerDownY){
				// A swallowed move returns true and reaches neither the map listener nor the
				// detectors. Example: one finger down at (100,200), a move at (100,200) is
				// dropped, and a move at (101,200) passes.
				return true;
			}
			
			//单指move事件位置与down点相同时忽略
			if(ev.getPointerCount()==1 && mActionDownX == actionMoveX 
					&& mActionDownY == actionMoveY){
				return true;
			}
			
			break;
		}
		
		if(mapListener != null){
			mapListener.onUserMapTouchEvent(mMapEngineID, ev);
		}
		
		SurfaceListenerImpl.GestureDetectorListenerImpl gestureListener = mListenerImpl.getGestureListenerImpl();

		// The main or eagle choice was made in gestureBegin at the last ACTION_DOWN.
		if (gestureListener.getTouchInMain()){
			try {
				result = mMapGestureDetector.onTouchEvent(ev);
			} catch (IllegalArgumentException illegalArgumentException) {
				illegalArgumentException.printStackTrace();
			}
		}else{
			result = mMapGestureDetector.mEagleGestureScanner.onTouchEvent(ev);
		}
		
		if (action == MotionEvent.ACTION_UP){
			//touch up 
			if(mapListener != null){
				// After the detector has handled the up, the map listener gets the gesture type,
				// subtype and inertia recorded by the listener implementation, with state 1.
				GLGestureCallbackParam gestureCallbackParam = new GLGestureCallbackParam();
				gestureCallbackParam.mGestureType = mListenerImpl.getGestureType();
				gestureCallbackParam.mGestureSubType = mListenerImpl.getGestureSubType();
				gestureCallbackParam.mGestureState = 1;
				gestureCallbackParam.mHasInertia = mListenerImpl.getGestureHasInertia();
				mapListener.onEngineActionGesture(mMapEngineID, gestureCallbackParam);
			}
			// After every up the flag returns to main, so until gestureBegin runs again the next
			// touch defaults to the main detector.
			gestureListener.setTouchInMain(true);
		}
		return result;
	}

	/**
	 * 设置设备ID //set device id
	 * @param deviceID
	 */
	public void setDeviceID(int deviceID){
		
		logout(TAG,"setDeviceID = " + deviceID);
		
		// The same device id goes to the gesture info, the detector and the listener
		// implementation, so all of them tag events alike.
		mDeviceID = deviceID;
		mGestureInfo.mDeviceId = mDeviceID;
		mMapGestureDetector.mDeviceID = deviceID;
		mListenerImpl.setDeviceID(deviceID);
	}
	
	public void setEngineID(int engineId) {

		// Only stored and returned by getEngineID; touch routing resolves the engine per event
		// instead.
		mEngineID = engineId;

	}
	
	/**
	 * 设置手势监听  //set gesture listener
	 * @param gestureListener
	 */
	public void setMapGestureListener(MapGestureListener gestureListener){
		
		mMapGestureDetector.mMapGestureListener = gestureListener;
	}
	
    /**
     * 设置地图SurfaceListener  //set map surface listener
     * @param surListener
     */
    public void setMapSurfaceListener(MapSurfaceListener surListener){
    	mListenerImpl.getSurfaceListenerImpl().setSurfaceListener(surListener);
    }
    
    /**
     * 设置地图widgetListener //set map widget listener
     * @param widgetListener
     */
    public void setMapWidgetListener(MapWidgetListener widgetListener){
    	mListenerImpl.getWidgetListenerImpl().setWidgetListener(widgetListener);
    }
    
    public void setNaviMode(int naviState, boolean enter){
    	logout(TAG,"setNaviMode = " + naviState + ", " + enter);
    	
    	// Repeat calls with the same enter value return here, so the navi frame rates are never
    	// saved over the earlier limits.
    	if(mIsNaviMode == enter){
    		return;
    	}
    	
    	mIsNaviMode = enter;
    	
    	GLMapEngine mapEngine = mMapController.getGLMapEngine();
    	// naviState is used as the engine id, both for the business parameter and for finding the
    	// render device.
    	int belongToRenderDeviceId = mMapController.getBelongToRenderDeviceId(naviState);
    	if(mIsNaviMode){
    		mapEngine.setBusinessDataParamater(naviState, 66, 1, 15, 0, 0);
    		// Example: limits of 10 and 60 are saved, both are set to RENDER_FPS_NAVI, and leaving
    		// navi mode restores 10 and 60.
    		mBeforeMinFps = mapEngine.getMinFps(belongToRenderDeviceId);
    		mBeforeMaxFps = mapEngine.getMaxFps(belongToRenderDeviceId);
    		
    		mapEngine.setMinFps(belongToRenderDeviceId, GLMapStaticValue.RENDER_FPS_NAVI);
    		mapEngine.setMaxFps(belongToRenderDeviceId, GLMapStaticValue.RENDER_FPS_NAVI);
    	}else{
    		mapEngine.setBusinessDataParamater(naviState, 66, 0, 0, 0, 0);
    		mapEngine.setMinFps(belongToRenderDeviceId,mBeforeMinFps);
    		mapEngine.setMaxFps(belongToRenderDeviceId,mBeforeMaxFps);
    	}
		mMapController.resetRenderTime(belongToRenderDeviceId);
    }
    
    /**
     *设置surface属性 //set surface attribute
     * @param width
     * @param height
     */
    public void setSurfaceAttr(int width, int height){
    	logout(TAG,"setSurfaceAttr: mDeviceID = " + mDeviceID + "," + width + "," + height + "," + this);
    	// Stored only for the getters; the gesture detector keeps using the screen size it got in
    	// the constructor.
    	mSurfaceWidth = width;
    	mSurfaceHeight = height;
    }
}
