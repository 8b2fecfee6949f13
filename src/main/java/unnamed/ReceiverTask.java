/*
 * A Runnable that handles one cross-process request carried in an intent. It parses the reqdata
 * JSON, finds the named method and calls it by reflection on the SdkProxyManager singleton. The
 * call gets the processed paramvalues and an InvokeResultCallback built from the method name and
 * those same values.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.amap.bundle.stepcounter.SdkProxyManager;
import com.amap.bundle.stepcounter.api.util.StepAlcLogUtil;
import com.amap.bundle.stepcounter.proxy.SdkProcessProxy;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class ReceiverTask implements Runnable {

    public final Intent intent;
    public final SdkProcessProxy.SdKProcessReceiver receiver;

    public ReceiverTask(SdkProcessProxy.SdKProcessReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String reqData = this.intent.getStringExtra("reqdata");
        StepAlcLogUtil.debug("SdkProcessProxy", new Object[]{"sdk进程，收到了业务进程传递的数据:reqData:", reqData});
        // Null or empty reqdata is ignored without logging.
        if (!TextUtils.isEmpty(reqData)) {
            try {
                JSONObject jsonObject = new JSONObject(reqData);
                String paramvalues;
                String methodName = jsonObject.optString("methodName");
                // getString throws when paramvalues is missing, unlike optString for methodName,
                // so such a request ends in the catch block.
                paramvalues = jsonObject.getString("paramvalues");
                paramvalues = SdkProcessProxy.SdKProcessReceiver.parseBusinessType(receiver, paramvalues);
                StepAlcLogUtil.debug("testInvoke", new Object[]{"Invoke begin"});
                Method method = SdkProcessProxy.SdKProcessReceiver.resolveMethod(receiver, methodName);
                // When no method is found, nothing is invoked and no result is sent back.
                if (method != null) {
                    method.invoke(SdkProxyManager.getInstance(), paramvalues, new InvokeResultCallback(methodName, paramvalues));
                }
            } catch (Exception e) {
                // Each failure, such as bad JSON, a missing key or an exception from the invoked
                // method, is logged without detail and dropped.
                StepAlcLogUtil.error("SdkProcessProxy", new Object[]{"exception:", null});
            }

        }
    }
}
