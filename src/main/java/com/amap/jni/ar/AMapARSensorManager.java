/*
 * Streams accelerometer, uncalibrated gyroscope and magnetic field readings from the Android
 * SensorManager into native code, passing the native handle held in mObserver with each reading.
 * active() registers one shared listener on a background HandlerThread, so sensor callbacks run
 * off the main thread. deactive() unregisters that listener, posts nativeFinish to the same thread
 * and then quits its looper safely. destroy() deactivates and then drops the activity and
 * sensor-service references. getDeviceInfo() serializes a DeviceProperty to JSON; it is built from
 * the app's files directory and the gyroscope vendor.
 */
package com.amap.jni.ar;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.support.LogUtil;
import com.amap.api.services.support.StringAppender2;

import java.io.File;

public class AMapARSensorManager {

    // property for app
    public long mObserver = 0;
    // property for sensor
    private static final String TAG = "AMapARGeoSensorManager";
    private Activity mActivity = null;
    private SensorManager mSensorManager = null;
    private Handler mSensorHandler = null;
    private HandlerThread mHandlerThread = null;
    /**
     * Guards active() and deactive() so that each state change happens only once; repeated calls
     * in the same state return false and do nothing.
     */
    private boolean mIsActive = false;

    public static AMapARSensorManager createSensorManager(Activity activity) {
        AMapARSensorManager arSensorManager = new AMapARSensorManager(activity);
        return arSensorManager;
    }

    /**
     * The sensor service is looked up once here; activeSensor returns early when it is null.
     */
    public AMapARSensorManager(Activity activity) {
        mActivity = activity;
        mSensorManager = (SensorManager) mActivity.getSystemService(
                Context.SENSOR_SERVICE);
    }

    /**
     * All three sensors share mSensorListener and mSensorHandler, so their callbacks are
     * serialized on one thread; a sensor the device lacks is skipped without error.
     */
    private void activeSensor() {
        if (mSensorManager == null) {
            return;
        }
        // A thread is created only when no handler exists; deactiveSensor nulls the handler, so a
        // later activation starts a fresh thread.
        if (mSensorHandler == null) {
            mHandlerThread = new HandlerThread("ArSensorThread");
            mHandlerThread.start();
            mSensorHandler = new Handler(mHandlerThread.getLooper());
        }
        Sensor accelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            // 10000 is the sampling period in microseconds, i.e. 10 ms or about 100 Hz; the
            // magnetic sensor below uses 20000, i.e. 20 ms or about 50 Hz.
            mSensorManager.registerListener(mSensorListener, accelerometer,
                    10000, mSensorHandler);
        }
        Sensor gyroscope = mSensorManager
                .getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED);
        if (gyroscope != null) {
            mSensorManager.registerListener(mSensorListener, gyroscope, 10000,
                    mSensorHandler);
        }
        Sensor magnetic = mSensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetic != null) {
            mSensorManager.registerListener(mSensorListener, magnetic, 20000,
                    mSensorHandler);
        }
    }

    private void deactiveSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
        // The call is posted to the sensor thread so that nativeFinish runs after any readings
        // already queued there, and mObserver is reset on that same thread.
        mSensorHandler.post(new Runnable() {
            @Override
            public void run() {
                nativeFinish(mObserver);
                mObserver = 0;
            }
        });
        if (mHandlerThread != null) {
            // quitSafely still delivers messages that are already due, including the finish
            // runnable posted just above, before the loop exits.
            mHandlerThread.getLooper().quitSafely();
            mHandlerThread = null;
        }
        mSensorHandler = null;
    }

    public boolean active() {
        if (mIsActive) {
            return false;
        }
        mIsActive = true;
        activeSensor();
        LogUtil.log(TAG, "active");
        return true;
    }

    public boolean deactive() {
        if (!mIsActive) {
            return false;
        }
        mIsActive = false;
        deactiveSensor();
        return true;
    }

    /**
     * One listener instance is used for every sensor, so the single
     * unregisterListener(mSensorListener) call removes all three registrations.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.sensor == null) {
                return;
            }
            // SensorEvent timestamps are in nanoseconds; dividing by 1000 gives microseconds, e.g.
            // 1,500,000,000 ns becomes 1,500,000.
            long timestamp = event.timestamp / 1000;
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER: { // 加速度计， 坐标系是右手系
                    float data[] = new float[3];
                    data[0] = event.values[0];
                    data[1] = event.values[1];
                    data[2] = event.values[2];

                    nativeSetAccelerometer(mObserver, timestamp, data);
                    break;
                }
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED: { // 未校正的陀螺仪
                    // Uncalibrated gyroscope events carry three rates followed by three drift
                    // estimates; if fewer than six values arrive, slots 3 to 5 stay 0 in this
                    // fresh array.
                    float data[] = new float[6];
                    data[0] = event.values[0];
                    data[1] = event.values[1];
                    data[2] = event.values[2];
                    if (event.values.length >= 6) {
                        data[3] = event.values[3];
                        data[4] = event.values[4];
                        data[5] = event.values[5];
                    }
                    nativeSetGyroscope(mObserver, timestamp, data);
                }
                // This break sits outside the case braces but still ends the gyroscope case.
                break;
                case Sensor.TYPE_MAGNETIC_FIELD: { // 地磁计
                    float data[] = new float[3];
                    data[0] = event.values[0];
                    data[1] = event.values[1];
                    data[2] = event.values[2];
                    nativeSetMagneticField(mObserver, timestamp, data);
                    break;
                }
            }
        }
    };

    private native static void nativeSetAccelerometer(long observer, long timetsamp, float[] data);
    private native static void nativeSetMagneticField(long observer, long timetsamp, float[] data);
    private native static void nativeSetGyroscope(long observer, long timetsamp, float[] data);
    private native static void nativeFinish(long observer);

    /**
     * deactive() runs first so that the listener and thread are released while mSensorManager is
     * still set.
     */
    public void destroy() {
        deactive();

        mSensorManager = null;
        mActivity = null;
    }

    /**
     * Its public fields are what fastjson writes out; brand and model come from Build, and the
     * other fields stay empty strings unless they are set.
     */
    public class DeviceProperty {
        public String res_path = "";
        public String camera = "";
        public String imu = "";
        public String brand = Build.BRAND;
        public String model = Build.MODEL;

        public DeviceProperty(String respath, Activity activity) {
            res_path = respath;
            obtainDeviceInfo(activity);
        }

        /**
         * Reads the vendor of the calibrated TYPE_GYROSCOPE sensor, not the uncalibrated one that
         * is streamed; imu stays empty if there is no such sensor or no activity.
         */
        private void obtainDeviceInfo(Activity activity) {
            if (null == activity) {
                return;
            }

            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (null != sensor) {
                imu = sensor.getVendor();
            }
        }
    }

    public String getDeviceInfo() {
        // Combines the app's files directory with File.separator and "extlib" to form res_path.
        String path = StringAppender2.appendTwo(new StringBuilder().append(mActivity.getFilesDir()), File.separator, "extlib");
        DeviceProperty prop = new DeviceProperty(path, mActivity);
        return JSON.toJSONString(prop);
    }
}
