package com.amap.bundle.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.amap.api.services.support.BundleServiceManager;
import com.amap.bundle.stepcounter.api.IStepCounterService;
import com.valdevia.app.BehindConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.InvokeResultCallback;

/**
 * A business asks the step counter by broadcast, as from another process of the app, once the
 * step counter's bundle service is made; each answer comes back by broadcast. The phone has a
 * step-counter sensor and the activity permission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class StepCounterServiceTest {
    private final List<Intent> answers = new CopyOnWriteArrayList<>();
    private Application app;
    private ShadowSensorManager sensors;
    private Sensor step;
    private int sensorTotal;

    @Test
    public void stepRequestsAreAnsweredToTheCallingProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        step = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(step);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent);
            }
        }, new IntentFilter(InvokeResultCallback.ACTION_RESULT), Context.RECEIVER_NOT_EXPORTED);
        BundleServiceManager.getInstance().getBundleService(IStepCounterService.class);

        sensorTotal = 1000;
        assertEquals(1, ask("applyRegister", "watch_family").getInt("code"));
        JSONObject stranger = ask("isBusinessRegistered", "stranger");
        assertEquals(2021, stranger.getInt("code"));

        JSONObject permission = ask("requestPermission", "watch_family");
        assertEquals(1, permission.getInt("code"));
        assertEquals(1, permission.getJSONObject("data").getInt("dataSource"));
        sensorTotal = 1250;
        JSONObject steps = ask("readDailyStep", "watch_family");
        assertEquals(250, steps.getJSONObject("data").getInt("step"));
        assertEquals("readDailyStep", answers.get(3).getStringExtra("methodName"));
    }

    private JSONObject ask(String method, String business) throws Exception {
        int before = answers.size();
        String params = new JSONObject().put("businessType", business).toString();
        Intent request = new Intent("com.amap.step.sdk.action").setPackage(app.getPackageName());
        request.putExtra("reqdata", new JSONObject().put("methodName", method).put("paramvalues", params).toString());
        app.sendBroadcast(request);
        for (int i = 0; i < 300 && answers.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!sensors.getListeners().isEmpty()) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(step).setValues(new float[]{sensorTotal}).build());
            }
            Thread.sleep(10);
        }
        return new JSONObject(answers.get(before).getStringExtra("resdata"));
    }
}
