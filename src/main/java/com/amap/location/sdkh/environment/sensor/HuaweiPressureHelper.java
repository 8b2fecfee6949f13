/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class. From these it tells whether the device looks like a Huawei/EMUI build and whether a
 * pressure-related property is set. Reflection failures are swallowed and turned into default
 * answers.
 */
package com.amap.location.sdkh.environment.sensor;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HuaweiPressureHelper {
	   final private static String PROPERTY_NAME_HUAWEI = "ro.config.huawei_navi_extend";

	    /**
	     * 获取系统特征
	     */
	    private static boolean getBoolean(String key, boolean def) {
			
			// Any reflection failure, including the class or method being absent, yields def.
			try {
				Class<?> clazz = Class.forName("android.os.SystemProperties");
		        Method getBooleanMethod = clazz.getMethod("getBoolean", new Class[] {String.class, boolean.class});
		        getBooleanMethod.setAccessible(true);
		        return (boolean) getBooleanMethod.invoke(null, key, def);
			} catch (Exception e) {
				return def;
			}
		}
	    
	    /**
	     * get system properties
	     */
	    private static String getSystemProperties(String property) {
	    	// A static method ignores the receiver, so passing clazz to invoke works like passing
	    	// null. Checked reflection errors print a trace and give an empty string.
	    	try {
	    		Class<?> clazz = Class.forName("android.os.SystemProperties");
				Method getMethod = clazz.getMethod("get", new Class<?>[] {String.class});
				getMethod.setAccessible(true);
				return (String) getMethod.invoke(clazz, property);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
	    	
	    	return "";
		}
	    
	    /**
	     * 判断是否是华为手机
	     */
	    public static boolean isHuaWei() {
	    	try {
	    		// True when any one of the four properties is non-empty; failed lookups return an
	    		// empty string and so count as absent.
	    		if (!TextUtils.isEmpty(getSystemProperties("ro.build.hw_emui_api_level"))
	    				|| !TextUtils.isEmpty(getSystemProperties("ro.build.version.emui"))
	    				|| !TextUtils.isEmpty(getSystemProperties("ro.confg.hw_systemversion"))
	    				||!TextUtils.isEmpty(getSystemProperties("ro.config.hw_simpleui_enable"))) {
					return true;
				}
			} catch (Exception e) {
			}
	    	return false;
		}
	    
	    /**
	     * 是否支持华为气压计
	     */
	    public static boolean isSupportHwPressure() {
			return getBoolean(PROPERTY_NAME_HUAWEI, false);
		}
}
