/*
 * Holds build-wide switches and identifiers as public static fields that other code reads
 * directly; the class has no methods. Every field except THREAD_TRACE_SWITCH is final with a
 * constant boolean, int or string initializer. Java inlines such constants into each class that
 * reads them, so a changed value only takes effect once those classes are recompiled.
 * THREAD_TRACE_SWITCH is the one writable field; it starts false and any code may set it at run
 * time.
 */
package com.autonavi.common.utils;

/**
 * 用于控制debug下特定的开关
 * 
 * 
 */
public class DebugConstant {
	
	/**
	 * 是否是debug版本
	 */
	public static final boolean DEBUG = false;

	/**
	 * 是否强制打印信息
	 */
	public static final boolean ENABLE_DEBUGLOG_FOR_LOCATIONSDK = true;

	/**
	 * 是否强制http
	 * */
	public static final boolean FORCE_HTTP = false;

	/**
	 * 是否是性能测试的包
	 * */
	public static final boolean IS_PERFORMANCE = false;

	/**
	 * 默认服务器环境
	 */
	public static final int PACKAGE_TYPE = 0;

	/**
	 * 构建类型
	 */
	public static final String BUILD_TYPE = "TEST";

	/**
	 * abi
	 */
	public static final String ABI = "arm64-v8a";

	public static final String dibv = "1001";

	/**
	 * DIV
	 */
	public static final String div = "ANDH160102";

	/**
	 * 是否显示Lottie引导
	 */
	public static final boolean SHOW_LOTTIE_GUIDE = true;

	/**
	 * 是否显示测试的加载页面 App预加载调试相关
	 */
	public static final boolean ALWAYS_SHOW_SPLASH_SCREEN = false;

	/**
	 * 是否以覆盖安装的方式升级
	 */
	public static final boolean IS_MANU_SPECIAL_APP = false;

	public static final boolean IS_MONKEY = false;

	public static final boolean PERF_OPT_ENABLE = false;
	// 新地图页宿主化
	public static final boolean isParallelMap = true;

	/**
	 * MapHomeBusiness exec主链异步
	 */
	public static final boolean MAP_HOME_WORKFLOW_ASYNC = true;

	/**
	 * 云端内置优化
	 */
	public static final boolean cloudBuiltinOpt = true;

	/**
	 * 荣耀推荐优化
	 */
	public static final boolean hihonorSuggestionOpt = false;

	/**
	 * 桌面快捷入口优化
	 */
	public static final boolean oneStepOpt = false;
	/**
	 * These four switches have no doc comment and are all false. Because they are compile-time
	 * constants, code guarded by them is skipped, and the compiler may drop such branches
	 * entirely.
	 */
	public static final boolean hmsOpt = false;
	public static final boolean miniAppOpt = false;
	public static final boolean musicPlayerOpt = false;
	public static final boolean appUpgradeOpt = false;

	/**
	 * 免唤醒开关
	 */
	public static final boolean IS_VOICE_AWAKE_SWITCH_ON = true;

	/**
	 * 禁止AJX的自动更新
	 */
	public static final boolean DISABLE_AJX_UPDATING_FOR_PERF = true;
	
	/**
	 * 是否从titan工程构建用于操作中台的工程
	 */
	public static final boolean BUILD_FROM_TITAN = false;

	public static final boolean FAKE_RTK_LOCATION = false;
	public static final boolean googlePlayOpt = false;

	/**
	 * 线程上报监控开关
	 */
	public static boolean THREAD_TRACE_SWITCH;

	/**
	 * 优化监控的开关
	 */
	public static final boolean OPT_MONITOR = false;

	/**
	 * 动态加载so库是否优化
	 */
	public static final boolean dynamicAbilityOpt = false;

	public static final boolean isGooglePlay = false;

	/**
	 * 是否为内部包（包含测试包，debug包等）
	 */
	public static final boolean isInternalPackage = false;

}
