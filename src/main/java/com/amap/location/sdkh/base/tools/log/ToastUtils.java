/*
 * Shows debug toasts, merging messages that arrive close together into one toast. show can be
 * called from any thread. It returns early unless LocationGlobal.DEBUG is set and a flag file
 * exists on external storage; that check is done once and cached. Otherwise it posts to the main
 * thread, where the message is added to sHisMsg and sMsgRunnable is rescheduled. That runnable
 * joins all pending messages into one toast and records when it was shown.
 */
package com.amap.location.sdkh.base.tools.log;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @brief 用于在调试时，debug打印Toast
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so list changes, rescheduling and the Toast itself all run on the
     * UI thread.
     */
    public static Handler sHandler = new Handler(Looper.getMainLooper());
    //  是否能够使用Toast的标志
    public static Boolean sEnable = null;
    /**
     * Elapsed-realtime timestamp of the last toast shown; it starts at 0, so the first message is
     * shown at once.
     */
    public static long sLastTime = 0;
    public static List<String> sHisMsg = new CopyOnWriteArrayList<String>();

    /**
     * Each message is followed by a newline, so "a" and "b" become one toast reading "a\nb\n".
     */
    private static Runnable sMsgRunnable = new Runnable() {

        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            for (String msg : sHisMsg) {
                sb.append(msg + "\n");
            }

            // The list is cleared before showing, so each message appears in at most one toast.
            sHisMsg.clear();

            final String msg = sb.toString();
            // The text is empty when no messages are pending, for example when the runnable runs
            // again after a batch was already shown; in that case no toast appears and sLastTime
            // is not changed.
            if (!TextUtils.isEmpty(msg)) {
                sLastTime = SystemClock.elapsedRealtime();
                Toast.makeText(LocationContext.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls set the cached sEnable flag only once.
     */
    public static synchronized void show(final String postMsg) {
        // release version has no toast
        if (!LocationGlobal.DEBUG) {
            return;
        }

        LogUtils.d("Toast", postMsg);
        // The file check runs only once per process, so creating or deleting the flag files later
        // has no effect.
        if (sEnable == null) {
            File fileLocToast = new File(FileUtils.getExternalStoragePath(), "loctoast");
            File fileMock = new File(FileUtils.getExternalStoragePath(), "mock_cloud.txt");
            sEnable = fileLocToast.exists() || fileMock.exists();
        }

        if (!sEnable) {
            return;
        }

        sHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        sHisMsg.add(postMsg);
                        // 将上次未显示的Toast移除
                        sHandler.removeCallbacks(sMsgRunnable);
                        // 两次出现时间,相差不到1s,则1s后输出
                        if (SystemClock.elapsedRealtime() - sLastTime < 1000) {
                            // Example: if the last toast was shown 300 ms ago, 300 < 1000, so the
                            // batch is delayed 1000 ms. Each further message removes and reposts
                            // the runnable, so a steady stream keeps postponing the toast and
                            // keeps adding to it.
                            sHandler.postDelayed(sMsgRunnable, 1000);
                        } else {
                            // 直接输出
                            sHandler.post(sMsgRunnable);
                        }
                    }
                }
        );
    }
}
