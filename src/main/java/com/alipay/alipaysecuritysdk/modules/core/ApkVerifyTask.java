/*
 * Runs a native APK verification, unpacks its 64-bit result into error codes, a try count and a
 * line number, and reports them as one event; any throwable is logged and reported with fixed
 * failure values.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alipay.alipaysecuritysdk.scan.bridge.ScanJNIBridge;

public final class ApkVerifyTask implements Runnable {

    @Override
    public void run() {

        try {

            long sign_result = ScanJNIBridge.doApkVerifyWork(AppContextHolder.getInstance().context);

            int majorInfo = (int) ((sign_result & 0xFFFF_FFFF_0000_0000L) >> 32);
            int majorErrCode = majorInfo & ((1 << 21)-1);

            int lineInfo = (int) sign_result;
            int minorErrCode = lineInfo & ((1 << 21)-1);
            int minorLineNum = (lineInfo >> 21) & ((1 << 10)-1);

            int tryCount = (majorInfo >> 21) & ((1 << 10)-1);

            String result = "repack result majorErrCode:" + majorErrCode + " minorErrCode:" + minorErrCode + " minorLineNum:" + minorLineNum;
            /**
             * 事件上报, 格式：majorErrCode|minorErrCode|tryCount-minorLineNum
             **/
            EventReporter.report(UcEventCode.UC_RDS_APK_VERIFY, String.valueOf(majorErrCode),
                    String.valueOf(minorErrCode), tryCount + "-" + minorLineNum);
            // Reached only when verification and reporting did not throw.
            ApkVerifyResultNotifier.notifyResult(true);

        } catch (Throwable throwable) {
            Log2.logger.e("SEC_SDK-repack", throwable);
            EventReporter.report(UcEventCode.UC_RDS_APK_VERIFY, "-10002",
                    "0", "0-0");
        }

    }

}
