/*
 * Wraps one map engine id: it forwards layer, traffic, label, building and style settings to
 * GLMapEngine and, after each change, resets the render time of the render device that owns that
 * engine. init must run first. Until it supplies the engine id, engine and controller, setters
 * return without effect and getters return defaults. It also holds a posture object for the same
 * engine and public state fields that have no logic here.
 */
package com.autonavi.ae.gmap;

import com.autonavi.ae.gmap.glinterface.OpenLayerGetInfo;
import com.autonavi.ae.gmap.glinterface.OpenLayerInputParam;
import com.autonavi.ae.gmap.glinterface.OpenLayerSetInfo;
import com.autonavi.ae.gmap.utils.GLMapStaticValue;
import com.autonavi.jni.ae.gmap.GLMapEngine;

/**
 *  引擎视图类 //class of map engine view
 *
 */
public class AMapView {
	
	/** TAG */
	private String TAG = "AMapView";
	/**
	 * -1 means init has not run; every engine call first checks this together with the engine and
	 * the controller.
	 */
	public int mEngineId = -1;
	public GLMapEngine glMapEngine = null;
	public AMapController mMapController = null;
	/**
	 * Created with the view but usable only after init passes it the same engine id, engine and
	 * controller.
	 */
	private AMapPosture mPosture = new AMapPosture();
	/** 上一次gps是否锁定状态 */
	public boolean isLastGpsLocked = false;
	/** 地图缩放比例 */
	public float mMapZoomScale = 1.0f;
	/** 上一次请求交通态势时间 */
	public long mLastRefreshTmcTme = 0;

	/** 上一次异常时的x */
	public int mExceptionX = 0;
	/** 上一次异常时的y */
	public int mExceptionY = 0;
	/** 上一次异常时的level */
	public float mExceptionLevel = 0;
	/** 上一次异常发生的时间 */
	public long mOldExceptionTime = 0;
	/** 同一位置异常最大间隔 */
	public final long MAX_EXCEPTION_INTERNAL = 5000;
	
	/**
	 * 打印log
	 * @param TAG
	 * @param strLog
	 */
	private void logout(String TAG, String strLog){
		if(null != glMapEngine){
			glMapEngine.addAlcLog(0, "[" + TAG + "]" + strLog);
		}
	}
	
	/**
	 * 添加openLayer
	 * @param data
	 */
	public void appendOpenLayer(byte[] data){
		// This guard recurs in every setter: any missing piece turns the call into a no-op with no
		// log.
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"appendOpenLayer: " + mEngineId );
		glMapEngine.appendOpenLayer(mEngineId,data);
		
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		// Like the other setters, this ends by resetting render time on the render device that
		// owns mEngineId.
		mMapController.resetRenderTime(deviceid);
	}
	
	/**
	 * 删除OpenLayer
	 * @param type
	 */
	public void deleteOpenLayer(int type){
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"deleteOpenLayer: " + mEngineId + "," + type);
		glMapEngine.deleteOpenLayer(mEngineId, type);
		
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
	}
	
	/**
	 * 获取地图姿态 //get map posture 
	 */
	public AMapPosture getAMapPosture(){
		return mPosture;
	}
	
	/**
	 * 获取OpenLayer信息
	 * @param param
	 */
	public OpenLayerGetInfo getOpenlayerParam(OpenLayerInputParam param) {
		// Logs before the guard, but logout itself does nothing while the engine is null.
		logout(TAG,"getOpenlayerParam: " + mEngineId);
		
		if (-1 == mEngineId || glMapEngine == null || mMapController == null) {
			// Before init, and also for a null param, a new empty OpenLayerGetInfo is returned and
			// the engine is not called.
			return new OpenLayerGetInfo();
		}

		OpenLayerGetInfo info = null;
		if (null != param) {
			info = glMapEngine.getOpenlayerParam(mEngineId, param);
		} else {
			info = new OpenLayerGetInfo();
		}
		
		return info;
	}
	
	/**
	 * 初始化地图，不可由用户手动调用 //init map , but user can't invoke
	 * @param engineId
	 * @param mapEngine
	 * @param mapController
	 */
	public void init(int engineId, GLMapEngine mapEngine, AMapController mapController){
		mEngineId = engineId;
		glMapEngine = mapEngine;
		mMapController = mapController;
		// The posture gets the same three values, so it targets the same engine.
		mPosture.init(engineId, mapEngine, mapController);
	}
	
	/**
	 * 是否显示3D建模 //is show 3d buildings
	 */
	public boolean isShowBuildTexture(){
		
		boolean result = false;
		if (-1 != mEngineId && glMapEngine != null && mMapController != null){
			// Read through the controller with key 24, the same key setBuildTextureVisibility
			// writes; without init the result is false.
			result = mMapController.getBooleanValue(mEngineId, 24);
		}
		
		logout(TAG,"isShowBuildTexture: " + mEngineId + ", " + result);
		return result;
	}
	
	/**
	 * 设置是否显示3D建模 //set the state of buildings 
	 * @param enable
	 */
	public void setBuildTextureVisibility(boolean enable){
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"setBuildTextureVisibility: " + mEngineId);
		
		mMapController.setBooleanValue(mEngineId, 24, enable);
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
	}
	
	/**
	 * 设置mode,style,scene,render
	 * @param mode
	 * @param style
	 * @param scene
	 * @param render
	 */
	public synchronized void setMapModeAndStyleAndSwitch(int mode, int style, int scene, int render){
		
		// The only synchronized method here, so concurrent style switches on one view run one
		// after another.
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"setMapModeAndStyleAndSwitch: " + mEngineId + ", " + mode + ", " + style + ", " + scene + ", " + render);
		
		glMapEngine.SetMapModeAndStyle(mEngineId, mode, style, scene, 0, "", render, 0);
		
		// The same call is made a second time with only the last flag changed from 0 to 1.
		glMapEngine.SetMapModeAndStyle(mEngineId, mode, style, scene, 0, "", render, 1);
		
		//重载标识
		boolean reloadMapTexture = true;
		//这几种场景不需要重载地图地理信息
		if(scene == 4 || 
				scene == 6 || 
				scene == 12 || 
				scene == 5 || 
				scene == 15){
			reloadMapTexture = false;
		}
		
		//非main面时不需要重载地图地理信息
		boolean touchInMain = !glMapEngine.getSrvViewStateBoolValue(mEngineId, 11);
		if(!touchInMain){
			reloadMapTexture = false;
		}

		// Preloading of all map data is switched on or off to match the reload decision.
		glMapEngine.setMapPreLoadEnable(mEngineId, GLMapStaticValue.MapPreLoadType.PreLoadAll, reloadMapTexture);
		

		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
	}
	
    //地图图层使用 //For the map layer 
    /**
     * 设置OpenLayer是否可视
     * @param enable
     */
    public void setOpenLayerVisibility(boolean enable)
    {
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"setOpenLayerVisibility: " + this.mEngineId + "," + enable);

        // Passes type 0; the overload below passes the caller's type in the same slot.
        glMapEngine.setBusinessDataParamater(this.mEngineId, 60,
                enable ? 1 : 0, 0, 0,
                0);
        
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
    }

    /**
     * 设置openLayer属性
     * @param param
     */
    public void setOpenlayerParam(OpenLayerSetInfo param) {

		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"setOpenlayerParam: " + this.mEngineId);
		
        glMapEngine.setOpenlayerParam(this.mEngineId, param);
        
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
    }

    /**
     * 设置交通态势是否可视
     * @param enable
     */
	public void setTrafficState(boolean enable) {
		
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"setTrafficState: " + this.mEngineId + ", " + enable);
		
		// Traffic visibility is controller state key 1 of the engine.
		glMapEngine.setControllerStateBoolValue(mEngineId, 1, enable);
		
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
	}

	/**
	 * 展示label
	 * @param enable
	 */
	public void showLabel(boolean enable){
		
		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}

		logout(TAG,"showLabel: " + this.mEngineId + ", " + enable);
		
		// Label visibility is view state key 28 of the engine.
		glMapEngine.setSrvViewStateBoolValue(mEngineId, 28, enable);
		
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
	}
	
	/**
	 * 设置openLayer是否可视
	 * @param type
	 * @param enable
	 */
    public void setOpenLayerVisibility(int type, boolean enable)
    {

		if (-1 == mEngineId || glMapEngine == null || mMapController == null){
			return;
		}
		
		logout(TAG,"setOpenLayerVisibility 2: " + this.mEngineId + "," + type + "," + enable);

        // Same key 60 as the one-argument overload, but with the layer type filled in.
        glMapEngine.setBusinessDataParamater(this.mEngineId, 60,
                enable ? 1 : 0, type, 0,
                0);
        
		int deviceid = glMapEngine.getBelongToRenderDeviceId(mEngineId);
		mMapController.resetRenderTime(deviceid);
    }

}
