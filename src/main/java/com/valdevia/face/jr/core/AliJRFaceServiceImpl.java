/*
 * Wraps a face-verification SDK that is installed lazily on the first getMetaInfo or
 * startFaceVerify call. Each verification result is turned into a JSON string for the callback.
 * Installation runs on the main thread; a background caller posts it there and blocks on a latch.
 * The volatile mHasInited flag is checked outside and again inside the lock, so install does not
 * run twice once the flag is set.
 */
package com.valdevia.face.jr.core;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionLogger;
import unnamed.IFaceVerifyService;
import unnamed.HandlerSchedulers;
import unnamed.ResultCallback10;

@Keep
public class AliJRFaceServiceImpl implements IFaceVerifyService {
    private volatile boolean mHasInited = false;

    private static final int STATUS_SUCCESS = 1000;

    private static final String IS_SUCCESS = "isSuccess";
    private static final String CERTIFY_ID = "certifyId";
    private static final String MESSAGE = "message";
    private static final String CODE = "code";
    private static final String SUB_CODE = "subCode";


    @Override
    public String getMetaInfo(@NonNull final Context context) {
        if (!mHasInited) {
            init(context);
        }
        return ZIMFacade.getMetaInfos(context);
    }

    public void init(@Nullable Context context) {
        if (mHasInited) {
            return;
        }
        if (context == null) {
            return;
        }
        synchronized (this) {
            if (mHasInited) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ZIMFacade.install(context);
                mHasInited = true;
            } else {
                // 在主线程安装，最多等待5秒
                final CountDownLatch latch = new CountDownLatch(1);
                HandlerSchedulers.mainThread().post(() -> installSdk(context, latch));
                try {
                    // The await result is ignored. After 5 seconds the caller goes on with
                    // mHasInited still false, and the next call retries init.
                    latch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the catch swallowed.
                    Thread.currentThread().interrupt();
                    ExceptionLogger.logException(e);
                }
            }
        }
    }

    private void installSdk(@NonNull Context context, @NonNull CountDownLatch latch) {
        try {
            ZIMFacade.install(context);
            mHasInited = true;
        } finally {
            latch.countDown();
        }
    }

    @Override
    public void startFaceVerify(@NonNull Context context,
                                @NonNull String certifyId,
                                @NonNull ResultCallback10 resultCallback) {
        if (!mHasInited) {
            init(context);
        }
        startVerify(context, certifyId, resultCallback);
    }

    private void startVerify(final Context context, final String certifyId, final ResultCallback10
            resultCallback) {

        ZIMFacadeBuilder.create(context).verify(certifyId, true, zimResponse -> {
            JSONObject jsonRet = new JSONObject();
            // Only code 1000 counts as success. For example, code 1000 gives isSuccess true and
            // code "1000", while any other code gives false.
            boolean isSuccess = STATUS_SUCCESS == zimResponse.code;
            try {
                jsonRet.put(IS_SUCCESS, isSuccess);
                jsonRet.put(CERTIFY_ID, certifyId);
                jsonRet.put(CODE, String.valueOf(zimResponse.code));
                jsonRet.put(SUB_CODE, zimResponse.reason);
                jsonRet.put(MESSAGE, zimResponse.retMessageSub);
                // The callback sits inside the try, so if a put throws, it is never called and the
                // error is only logged.
                resultCallback.callback(jsonRet.toString());
            } catch (JSONException e) {
                ExceptionLogger.logException(e);
            }
            return true;
        });
    }
}
