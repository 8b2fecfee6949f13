package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * 应用业务级别日志，基于 ALCLog
 */
public final class AppLog {

	/**
	 * 记录错误级别日志
	 *
	 * @param module  模块名
	 * @param object  对象
	 * @param method  方法名
	 * @param content 日志内容
	 */
	public static void logError(String module, String object, String method, String content) {
		// Each method passes a fixed level to LogDispatcher along with module, object and method
		// so every entry carries its origin.
		LogDispatcher.log(ALCLogLevel.LOG_ERROR, module, object, method, content);
	}

	/**
	 * 记录信息级别日志
	 *
	 * @param module  模块名
	 * @param object  对象
	 * @param method  方法名
	 * @param content 日志内容
	 */
	public static void logInfo(String module, String object, String method, String content) {
		LogDispatcher.log(ALCLogLevel.LOG_INFO, module, object, method, content);
	}

	/**
	 * 记录信息级别日志，方法名为空
	 *
	 * @param module  模块名
	 * @param object  对象
	 * @param content 日志内容
	 */
	public static void logInfoShort(String module, String object, String content) {
		// The method name is passed as an empty string, so entries from this call carry no method.
		LogDispatcher.log(ALCLogLevel.LOG_INFO, module, object, "", content);
	}

}
