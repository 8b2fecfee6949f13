/*
 * Plain holder of data initialization settings: root, config, offline, online and cross paths plus
 * config content, a parallel HD set, and a debug flag.
 */
package com.autonavi.jni.ae.data;

public class DataInitParam {
	
	public DataInitParam() {
	}
	
	/**
	 * Each string defaults to empty rather than null, and the flag defaults to zero.
	 */
	public String mRootPath = "";
	public String mConfigPath = "";
	public String mConfigFileContent = "";
	public String mOfflineDataPath = "";
	public String mP3dCrossPath = "";
	public String mOnlineDataPath = "";

	public String mHDRootPath = "";
	public String mHDConfigPath = "";
	public String mHDConfigFileContent = "";
	public String mHDOfflineDataPath = "";
	public String mHDOnlineDataPath = "";
	
	public int mLndsDebugFlag = 0;
}
