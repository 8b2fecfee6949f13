/*
 * Routes callbacks from the map engine to one render device's listeners, filters them by device
 * id, and tracks the state of the gesture in progress. Gesture callbacks record the main gesture
 * type, sub-type bits, inertia and all types seen in the outer fields. The surface listener reads
 * and resets these when the engine reports that motion has stopped. Per frame, the surface
 * listener refreshes overlays and widgets for the device's first engine id and posts one-shot
 * size, first-frame and level-change notifications to the main thread. setMapController and
 * setDeviceID must run before any callback arrives, because nearly every path dereferences the
 * controller and compares ids with mDeviceID.
 */
package com.autonavi.ae.gmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.autonavi.ae.gmap.listener.MapSurfaceListener;
import com.autonavi.ae.gmap.listener.MapWidgetListener;
import com.autonavi.ae.gmap.utils.GLMapStaticValue;
import com.autonavi.jni.ae.gmap.GLMapEngine;
import com.autonavi.jni.ae.gmap.GLMapState;
import com.autonavi.jni.ae.gmap.glinterface.MapFrameInfo;
import com.autonavi.jni.ae.gmap.gloverlay.GLOverlayBundle;

import java.util.HashSet;
import java.util.Set;

/**
 * 对外地图SDK实现
 */
public class SurfaceListenerImpl{
	private String TAG = "SurfaceListenerImpl";
	/**
	 * This is -1 until setDeviceID runs and is set back to -1 when the device is destroyed, so
	 * callbacks for any id are dropped while it is unset.
	 */
	private Integer mDeviceID = -1;
	private AMapController mMapController = null;

	private long mStartHiddenControlTime = 0;
	private long mEndHiddenControlTime = 0;
	/**
	 * These fields describe the current motion and are shared by all three inner listeners;
	 * onAfterDrawFrame clears them once the map stops moving.
	 */
	private boolean mGestureHasInertia;
	private int mGestureType = 0;
	private int mGestureSubType = 0;
	/**
	 * Collects every gesture type reported during one motion; it is cleared only by
	 * doMapCenterReport.
	 */
	private final Set<Integer> mGestureTypes = new HashSet<Integer>();

	/**
	 * 与Gesture绑定的数据
	 */
	public class GestureDetectorListenerImpl implements GestureDetectorListener{
		private final Object mLock = new Object();
		private boolean mTouchInMain = true;
		/**
		 *手势是否选中了主屏幕
		 */
		public boolean getTouchInMain(){
			return mTouchInMain;
		}

		@Override
		public boolean isGestureInMain() {
			logout(TAG, "isGestureInMain: ");
			return mTouchInMain;
		}


		@Override
		public void setGestureHasInertia(boolean hasInertia) {
			logout(TAG, "setGestureHasInertia: "+hasInertia);

			// Inertia is recorded only after a main gesture type has been set, so a report that
			// comes before any gesture is ignored.
			if (mGestureType != 0 ) {

				mGestureHasInertia = hasInertia;
			}

		}

		@Override
		public void setGestureType(int id, int gestureType, boolean isLeader) {
			logout(TAG, "setGestureType: "+id+", "+gestureType);
			mGestureTypes.add(gestureType);
			// The first leader's type wins; later leaders cannot replace it until the motion ends
			// and the field is reset to 0.
			if (mGestureType == 0 && isLeader) {
	            mGestureType = gestureType;
            }
			
		}

		@Override
		public void setGestureSubType(int id, int gestureSubType) {
			// Sub-types accumulate as bits: reports of 1 and then 4 leave 5 until the motion ends.
			mGestureSubType |= gestureSubType;
			
		}

		@Override
		public void setHiddenControlGestureType(int id, int type, int mainGestureType) {
			logout(TAG, "setHiddenControlGestureType: "+id+", "+mainGestureType);
			mGestureTypes.add(type);
			// Unlike setGestureType, a hidden-control gesture sets the main type without a leader
			// check, but only when none is set yet.
			if (mGestureType == 0) {
	            mGestureType = mainGestureType;
            }
			

		}

		@Override
		public void setHiddenControlGestureTime(long start, long end) {
			logout(TAG, "setHiddenControlGestureTime: "+start+", "+end);
			mStartHiddenControlTime = start;
			mEndHiddenControlTime = end;

		}

		@Override
		public void setMotionState(final int id,final int flag)
		{
			logout(TAG, "setMotionState: "+flag);
			// The lock serializes posture updates from gesture threads; onAfterDrawFrame resets
			// the state to 0 through this same method.
			synchronized (mLock) {
				GLMapEngine engine = mMapController.getGLMapEngine();
				if(engine != null){
					engine.setGesturePostureState(id, flag);
				}
			}

		}

		public void setTouchInMain(boolean selected){
			mTouchInMain = selected;
		}

		private void logout(String logCap, String logStr) {
			// Logging is skipped silently while the controller or its engine is missing.
			if (mMapController != null) {
				if (null != mMapController.getGLMapEngine()) {
					mMapController.getGLMapEngine().addAlcLog(0, "[" + logCap + "]" + logStr);
				}
			}
		}

	}

	/**
	 * 与MapWidgetListener绑定的数据配置
	 */
	public class MapWidgetListenerImpl implements MapWidgetListener{

		/**
		 * 外部配置仪表盘
		 */
		private MapWidgetListener mMapWidgetListener = null;
		private boolean mIsNaviMode = false;

		/**
		 *
		 * @param widgetListener 仪表盘绘制监听
		 */
		public void setWidgetListener(MapWidgetListener widgetListener){
			mMapWidgetListener = widgetListener;
		}



		@Override
		public void fadeCompassWidget(int id) {
			// Callbacks for engines that belong to another render device are dropped; this line
			// requires the controller to be set already.
			if(mMapController.getGLMapEngine().getBelongToRenderDeviceId(id) != mDeviceID){
				return;
			}
			// Unlike the other widget callbacks, fading is forwarded only while navi mode is off.
			if(mMapWidgetListener != null && (!mIsNaviMode) ){
				mMapWidgetListener.fadeCompassWidget(id);
			}
		}

		@Override
		public void paintCompass(int id) {
			if(mMapController.getGLMapEngine().getBelongToRenderDeviceId(id) != mDeviceID){
				return;
			}
			if(mMapWidgetListener != null){
				mMapWidgetListener.paintCompass(id);
			}
		}

		@Override
		public void refreshScaleLineView(int id) {
			if(mMapController.getGLMapEngine().getBelongToRenderDeviceId(id) != mDeviceID){
				return;
			}
			if(mMapWidgetListener != null){
				mMapWidgetListener.refreshScaleLineView(id);
			}
		}

		@Override
		public void setFrontViewVisibility(int id, boolean show) {
			if(mMapController.getGLMapEngine().getBelongToRenderDeviceId(id) != mDeviceID){
				return;
			}
			if(mMapWidgetListener != null){
				mMapWidgetListener.setFrontViewVisibility(id, show);
			}
		}

		@Override
		public void setScaleColor(int id, int color, int shadow) {
			if(mMapController.getGLMapEngine().getBelongToRenderDeviceId(id) != mDeviceID){
				return;
			}
			if(mMapWidgetListener != null){
				mMapWidgetListener.setScaleColor(id, color, shadow);
			}
		}

	}

	/**
	 * All three listener instances are built before the constructor body runs, so setContext there
	 * already has a target.
	 */
	private MapSurfaceListenerImpl mMapSurfaceListenerImpl = new MapSurfaceListenerImpl();
	private MapWidgetListenerImpl mMapWidgetListenerImpl = new MapWidgetListenerImpl();
	private GestureDetectorListenerImpl mGestureListenerImpl = new GestureDetectorListenerImpl();

	/**
	 * 与MapSurfaceListener绑定的数据配置
	 */
	public class MapSurfaceListenerImpl implements MapSurfaceListener{

		/**
		 * 保护设备ID判断的锁
		 * */
		private final Object mDeviceIDLock = new Object();

		private MapSurfaceListener mMapSurfaceListener = null;
		/**
		 * 手势识别器
		 */
		private GLMapGestureDetector mMapGestureDetector = null;
		

		private Context mContext;
		/**
		 * Bound to the main looper, so everything passed to post runs on the UI thread and not on
		 * the render thread.
		 */
		private Handler mHandler = new Handler(Looper.getMainLooper());

		private int mWidth = 0;
		private int mHeight = 0;
		private int mScreenWidth = 0;
		private int mScreenHeight = 0;

		private int mLastRenderFps = GLMapStaticValue.RENDER_FPS_NORMAL;
		private int mColorBits;
		/**
		 * The last zoom seen after a frame; onAfterDrawFrame notifies a level change only when the
		 * zoom differs from this value.
		 */
		private float mLastMapLevel = 0;
		//下面的变量是回调标志
		/**
		 * 是否已第一次执行了onDrawFrame
		 */
		private boolean mOnDrawFrameFirst = false;
		/**
		 * 横竖屏切换标志
		 */
		private boolean mScreenSwitch = false;
		/**
		 * Cleared by onSurfaceChanged and onRenderDeviceCreated and set again by the next
		 * completed frame, which posts a single onSurfaceChanged.
		 */
		private boolean mIsSurfaceChangedCallBack = false;
		/**
		 * 判断Context是否初始化
		 */
		private volatile boolean mHasEglContextCreated = false;

		public boolean hasEglContextCreated() {
			return mHasEglContextCreated;
		}

		public final Object getDeviceIDLock() {
			return mDeviceIDLock;
		}

		/**
		 *
		 * @param listener 地图会话监听
		 */
		public void setSurfaceListener(MapSurfaceListener listener){
			mMapSurfaceListener = listener;
		}

		public void setContext(Context context){
			mContext = context;
		}

		
		public void setGestureDetector(GLMapGestureDetector mapGestureDetector)
		{
			mMapGestureDetector = mapGestureDetector;
		}
		
		
		/**
		 * The comparison runs under mDeviceIDLock, which getDeviceIDLock exposes so that callers
		 * can hold the same lock.
		 */
		private boolean isDeviceValid(int id){
			boolean ret = false;
			synchronized (mDeviceIDLock) {
				ret = (id == mDeviceID);
			}
			return ret;
		}


		
		
		private void onPreDrawFrame(int id){
			// An engine list that is empty for the device means there is nothing to prepare, so
			// the method logs and returns; otherwise the first id is treated as the main engine.
			int[] ret = mMapController.getGLMapEngine().getEngineIDs(mDeviceID);
	
	        int mainMapEngineID = -1;
	        if (ret.length <= 0) {
	        	logout(TAG, "AMapSurface onPreDrawFrame error with no MapEngine IDS: ");
	            return ;
	        } else {
	            mainMapEngineID = ret[0];
	        }
	
	        logout(TAG, "onPreDrawFrame: "+id+"("+mainMapEngineID+", "+-1+")");
	
	
			GLOverlayBundle overlayBundle = mMapController.getOverlayBundle(mainMapEngineID);
			if(null != overlayBundle){
				// The route board is recalculated before the frame is drawn, so this frame already
				// shows the result.
				overlayBundle.reculateRouteBoard(mMapController);
			}

		}

		
		private void onAfterDrawFrame(final int id){
			GLMapEngine mGLMapEngine = mMapController.getGLMapEngine();
			int[] ret = mGLMapEngine.getEngineIDs(mDeviceID);
	
	        if (ret.length <= 0) {
	            return;
	        }
	        final int mainMapEngineID = ret[0];
	        // 细节等级
	        GLMapState state = mGLMapEngine.getMapState(mainMapEngineID);
	        // The zoom stays 0 when the engine has no state for the main engine.
	        float zoom=0.0f;
	        if(state!=null)
	        	zoom=state.getMapZoomer();
	
	        if (mMapWidgetListenerImpl != null) {
	        	mMapWidgetListenerImpl.paintCompass(mainMapEngineID);
	    		mMapWidgetListenerImpl.refreshScaleLineView(mainMapEngineID);
	        }
	
			// Motion-end handling and level checks are skipped while a gesture or animation is
			// running, so they only fire once the map is still.
			if(!mGLMapEngine.isInMapAction(mainMapEngineID)// 手势和地图动画时不进行
					&& !mGLMapEngine.isInMapAnimation(mainMapEngineID)) {
				// 地图停止运动回调
				if (mGLMapEngine.getGesturePostureState(mainMapEngineID) == 1) {
					mGestureListenerImpl.setMotionState(mainMapEngineID, 0);
					
					if (mMapController.mMapListener != null) {
						int mDeviceId = mGLMapEngine.getBelongToRenderDeviceId(mainMapEngineID);
						// The finish callbacks run through the controller's render event for the
						// engine's device, and they use mMapGestureDetector, which must already be
						// set.
						mMapController.sendToRenderEvent(mDeviceId, new Runnable() {
							
							@Override
							public void run() {
								if (mMapGestureDetector.mMapGestureListener != null) {
						            mMapGestureDetector.mMapGestureListener.onMontionFinish(mainMapEngineID);
						        }
								mMapController.mMapListener.onMotionFinished(mainMapEngineID, 1);	
							}
						});
						
					}
					
					// The center report runs only if at least one gesture type was recorded during
					// the motion.
					if (mGestureTypes.size() > 0) {
						doMapCenterReport(mainMapEngineID, zoom);
					}
					// The gesture fields are reset together, so the next motion starts from type
					// 0, sub-type 0 and no inertia.
					if (mGestureType != 0) {
						mGestureType = 0;
						mGestureSubType = 0;
						mGestureHasInertia = false;
					}
				}
	
				// For example, if the last level is 15.0 and the new zoom is 15.5, the level is
				// stored and one change is posted; the next frame at 15.5 posts nothing.
				if (mLastMapLevel != zoom) {
					mLastMapLevel = zoom;
					if (mMapController.mMapListener != null) {
						post(new Runnable() {
							@Override
							public void run() {
								mMapController.mMapListener.onMapLevelChange(mainMapEngineID, true);
							}
						});
					}
				}
			}
	        //Engine创建之后的第一次surfaceChanged
	        if (!mIsSurfaceChangedCallBack) {
	            // The UI callback reads mWidth and mHeight when the posted task runs, so it
	            // reports the most recent size.
	            mIsSurfaceChangedCallBack = true;
	            post(new Runnable() {
					public void run() {
						if (mMapSurfaceListener != null) {
							mMapSurfaceListener.onSurfaceChanged(mainMapEngineID, mWidth, mHeight, mColorBits);
						}
					}
				});
	        }

	        //通知surfaceRenderFirst回调
	        if (!mOnDrawFrameFirst) {
				// The GL-thread callback runs at once on this thread, and its UI-thread
				// counterpart is posted afterwards; the flag is never reset, so this happens once
				// per instance.
				if (mMapSurfaceListener != null) {
					mMapSurfaceListener.onDrawFrameFirstOnGLThread(mainMapEngineID);
				}
	            mOnDrawFrameFirst = true;
	            post(new Runnable() {
		            @Override
		            public void run() {
			           if (mMapSurfaceListener != null) {
				           mMapSurfaceListener.onDrawFrameFirst(mainMapEngineID);
	                    }
		            }
	            });
	        }
		}

		/**
		 * 地图停止运动后重置手势统计数据
		 */
		private void doMapCenterReport(int id,float mapLevel) {
		    logout(TAG,"doMapCenterReport: "+id+", "+mapLevel);
	        // A missing center returns early and leaves the gesture types and times in place, so
	        // the next stop reports them again.
	        if (mMapController.getMapCenterBylonlat(id) == null) {
	            return;
	        }
			mMapController.getCameraDegree(id);
	
			GLMapEngine mGLMapEngine = mMapController.getGLMapEngine();
	        if(null != mGLMapEngine){
	            mGLMapEngine.getControllerStateBoolValue(id, 1);
	            mGLMapEngine.getPageID(id);
	        }

			// These resets run only after a successful center lookup.
			mGestureTypes.clear();
			mStartHiddenControlTime = 0;
			mEndHiddenControlTime = 0;
		}

		
		
		@Override
		public void onSurfaceCreated(final int id) {
			if(!isDeviceValid(id)){
				return;
			}
			if (mMapSurfaceListener != null) {
					mMapSurfaceListener.onSurfaceCreated(id);
			}
		}

		@Override
		public void onSurfaceChanged(int id, int width, int height, int colorBits) {
			if(!isDeviceValid(id)){
				return;
			}
			mColorBits = colorBits;
			mIsSurfaceChangedCallBack = false;
			// The context comes from the constructor; the display size is compared with the
			// surface size to detect rotation.
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			// 尺寸变化且屏幕宽高互换时视为横竖屏切换
			if (mWidth != 0 && mHeight != 0 && mScreenWidth != 0 && mScreenHeight != 0
					&& (mWidth != width || mHeight != height)
					&& mScreenWidth == screenHeight && mScreenHeight == screenWidth) {
				mScreenSwitch = true;
			}
			mWidth = width;
			mHeight = height;
			mScreenWidth = screenWidth;
			mScreenHeight = screenHeight;
			// A surface change that arrives before any device creation sets up the EGL state here.
			if (!mHasEglContextCreated) {
				onRenderDeviceCreated(id);
			}
			AMapRenderDevice renderDevice = mMapController.getAMapRenderDevice(id);
			// Color bits map as follows: 1 gives ALPHA_8, 2 gives ARGB_8888, and any other value
			// gives RGB_565.
			if (colorBits == 1) {
				renderDevice.mGlConfig = Bitmap.Config.ALPHA_8;
			} else if (colorBits == 2) {
				renderDevice.mGlConfig = Bitmap.Config.ARGB_8888;
			} else {
				renderDevice.mGlConfig = Bitmap.Config.RGB_565;
			}
		}
		
		@Override
		public void onSurfaceChanged(int id,int left,int top,int width,int height){
			if(!isDeviceValid(id)){
				return;
			}
			if (mMapSurfaceListener != null) {
					mMapSurfaceListener.onSurfaceChanged(id,left,top,width,height);
			}
		}

		@Override
		public void onSurfaceDestroy(final int id) {			
			if(!isDeviceValid(id)){
				return;
			}
			if (mMapSurfaceListener != null) {
					mMapSurfaceListener.onSurfaceDestroy(id);
			}
		}
		
	    @Override
		public void onRenderDeviceCreated(int renderDeviceID) {
		    logout(TAG,"onRenderDeviceCreated: "+renderDeviceID+", "+mDeviceID);
			if (!isDeviceValid(renderDeviceID)) {
		        return;
            }
			mIsSurfaceChangedCallBack = false;
			mHasEglContextCreated = true;

		}

		@Override
		public void onRenderDeviceDestroyed(final int renderDeviceID) {
		    logout(TAG,"onRenderDeviceDestroyed: "+renderDeviceID+", "+mDeviceID);
			if (!isDeviceValid(renderDeviceID)) {
		        return;
		    }
			try{

				// The id is cleared first, so any callback for this device that arrives during
				// teardown fails isDeviceValid; the lookup below therefore uses the parameter.
				mDeviceID = -1;

				int[] ret = mMapController.getGLMapEngine().getEngineIDs(renderDeviceID);

				for(int i=0; i< ret.length; i++) {
					int engineID = ret[i];
					GLOverlayBundle overlayBundle = mMapController.getOverlayBundle(engineID);
					if(null != overlayBundle){
						overlayBundle.clearOverlayTexture();
						overlayBundle.removeAll(true);
					}
				}

				// Both listeners are unregistered from the controller after their overlays are
				// cleared.
				mMapController.removeMapSurfaceListener(mMapSurfaceListenerImpl);
				mMapController.removeMapWidgetListener(mMapWidgetListenerImpl);

				mIsSurfaceChangedCallBack = false;
			}catch(Exception e){
				// 释放失败时忽略
			}

		}

		@Override
		public void onSurfaceRenderFrame(int id, int flag) {
			if(!isDeviceValid(id)){
				return;
			}
			// Flag 0 runs the pre-draw step and flag 1 the post-draw step; other values do
			// nothing.
			if (0 == flag) {
		    	onPreDrawFrame(id);
 			} else if (1 == flag) {
		    	onAfterDrawFrame(id);
 		    }
		}

		@Override
		public void onDrawFrameFirst(final int id) {
			if(!isDeviceValid(id)){
				return;
			}
			if (mMapSurfaceListener != null) {
					mMapSurfaceListener.onDrawFrameFirst(id);
			}
		}

		@Override
		public void onDrawFrameFirstOnGLThread(final int id){
			if(!isDeviceValid(id)){
				return;
			}
			if (mMapSurfaceListener != null) {
					mMapSurfaceListener.onDrawFrameFirstOnGLThread(id);
			}
		}

		@Override
		public void onSendRenderCompleteFrameInfo(int surfaceId, MapFrameInfo[] mapFrameInfo) {
			// This callback has no device check, so frame info for any surface id is forwarded.
			if (mMapSurfaceListener != null) {
				mMapSurfaceListener.onSendRenderCompleteFrameInfo(surfaceId, mapFrameInfo);
			}
		}

		private String joinSetWithPlus(Set<Integer> set){
			// Null or empty input gives an empty string; {1, 3} gives "1+3", in the set's
			// iteration order.
			if(set==null||set.size()==0){
				return "";
			}
			boolean isFirst=true;
			StringBuilder sb=new StringBuilder();
			for(Integer i:set){
				if(!isFirst){
					sb.append("+");
				}else{
					isFirst=false;
				}
				sb.append(i);
			}
			return sb.toString();
		}

		private boolean post(Runnable runnable) {
			// Returns false if the main looper cannot accept the task, and in that case the
			// callback is lost.
			return mHandler.post(runnable);
		}

		public boolean postDelayed(Runnable runnable, long millis) {
		    return mHandler.postDelayed(runnable, millis);
		}

		private void logout(String logCap, String logStr) {
			if (mMapController != null) {
				if (null != mMapController.getGLMapEngine()) {
					mMapController.getGLMapEngine().addAlcLog(0, "[" + logCap + "]" + logStr);
				}
			}
		}
	}



	/**
	 *
	 * @param context SurfaceView的Context
	 */
	public SurfaceListenerImpl(Context context){
		// The context is kept only for reading display metrics in onSurfaceChanged.
		mMapSurfaceListenerImpl.setContext(context);
	}



	/**
	 * 获取Surface监听实现
	 * @return MapSurfaceListenerImpl
	 */
	public MapSurfaceListenerImpl getSurfaceListenerImpl(){
		return mMapSurfaceListenerImpl;
	}

	public MapWidgetListenerImpl getWidgetListenerImpl(){
		return mMapWidgetListenerImpl;
	}

	public GestureDetectorListenerImpl getGestureListenerImpl(){
		return mGestureListenerImpl;
	}

	/**
	 * @param mapController the mMapController to set
	 */
	public void setMapController(AMapController mapController) {
		// This must be set before any callback, because the widget, gesture-state and frame paths
		// all dereference it.
		this.mMapController = mapController;
	}

	public void setDeviceID(Integer deviceID) {
		// Callbacks are matched against this id; it must be set before callbacks arrive, or all of
		// them are dropped.
		this.mDeviceID = deviceID;
	}





	/**
	 * The value is nonzero from the first leader or hidden-control gesture until onAfterDrawFrame
	 * sees the map stop.
	 */
	public int getGestureType() {
		return mGestureType;
	}



	public int getGestureSubType() {
        return mGestureSubType;
    }

    public boolean getGestureHasInertia() {
        return mGestureHasInertia;
    }
}
