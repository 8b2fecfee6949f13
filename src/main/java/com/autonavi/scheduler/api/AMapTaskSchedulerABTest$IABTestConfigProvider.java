package com.autonavi.scheduler.api;

/**
 * Supplies integer switch values by key, falling back to the given default when a key has no
 * value.
 */
public interface AMapTaskSchedulerABTest$IABTestConfigProvider {
	/**
	 * 返回对应key的配置
	 * @param fieldKey 配置字段key
	 * @param defValue 默认值
	 */
	int getSwitchValueByKey(String fieldKey, int defValue);
}
