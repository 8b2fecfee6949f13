package com.amap.location.sdkh.environment.sensor;

/**
 * 替代系统的 {@link android.hardware.TriggerEventListener} <br/>
 * {@link android.hardware.TriggerEventListener#onTrigger(android.hardware.TriggerEvent)} : 触发事件
 */
public abstract class AmapTriggerEventListener {

    /**
     * type is the trigger sensor's system type; timestamp and values come from the event
     * unchanged.
     */
    public abstract void onTrigger(int type, long timestamp, float[] values);

}
