package unnamed;

import android.content.Context;
import android.content.Intent;

import com.amap.bundle.stepcounter.api.inter.IResultCallback;
import com.valdevia.global.AMapAppGlobal;

/**
 * Result callback passed to reflectively invoked SDK methods: each result goes back to the calling
 * process as a broadcast of this app (the request came as one), naming the method and business it
 * answers.
 */
public final class InvokeResultCallback extends IResultCallback {
    public static final String ACTION_RESULT = "com.amap.step.sdk.result.action";

    private final String methodName;
    private final String businessType;

    public InvokeResultCallback(String methodName, String businessType) {
        this.methodName = methodName;
        this.businessType = businessType;
    }

    @Override
    protected void onResult(String result) {
        Context context = AMapAppGlobal.getApplication();
        // With no application the result is dropped and nothing is broadcast.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_RESULT);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        // These extra keys are what the receiving side has to read.
        intent.putExtra("methodName", methodName);
        intent.putExtra("businessType", businessType);
        intent.putExtra("resdata", result);
        context.sendBroadcast(intent);
    }
}
