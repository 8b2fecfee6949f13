/*
 * Decides whether a failure, or any cause in its chain, is a class, resource or native-library
 * loading error; if so, it reports that a dialog is needed. Showing the dialog here just ends the
 * process, and only when called on the main thread.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Looper;

import com.autonavi.common.tool.OnInstallErrorListener;

public class ErrorReportListener implements OnInstallErrorListener {
    @Override
    public boolean needShowErrorReportDialog(Throwable th) {
        if (th == null) {
            return false;
        }
        if (!(th instanceof ClassNotFoundException) && !(th instanceof NoClassDefFoundError) && !(th instanceof Resources.NotFoundException) && !(th instanceof UnsatisfiedLinkError)) {
            // The recursion walks the causes until one matches or the cause is null, which returns
            // false.
            return needShowErrorReportDialog(th.getCause());
        }
        errorCategory(th);
        return true;
    }

    /**
     * Maps the error kind to a number: NoClassDefFoundError gives 3, and any kind not listed gives
     * 5.
     */
    public final int errorCategory(Throwable error) {
        if (error instanceof Resources.NotFoundException) {
            return 1;
        }
        if (error instanceof ClassNotFoundException) {
            return 2;
        }
        if (error instanceof NoClassDefFoundError) {
            return 3;
        }
        return error instanceof UnsatisfiedLinkError ? 4 : 5;
    }

    @Override
    public void showErrorReportDialog(Throwable th) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            System.exit(0);
        }
    }
}
