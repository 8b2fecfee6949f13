package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Adds to the crash log what tells a broken install apart from a code fault when a class could not
 * be loaded: the missing class, the installed APK and its size, and the class loader in use.
 */
public class CrashReporter {
    private final Application application;

    public CrashReporter(Application application) {
        this.application = application;
    }

    public void report(Throwable throwable) {
        StringBuilder sb = new StringBuilder("ClassLoadError : ");
        sb.append(throwable.getClass().getName()).append(" - ").append(throwable.getMessage());
        ApplicationInfo info = application.getApplicationInfo();
        if (info != null && info.sourceDir != null) {
            File apk = new File(info.sourceDir);
            sb.append("; apk=").append(apk.getAbsolutePath())
                    .append(apk.exists() ? " (" + apk.length() + " bytes)" : " (missing)");
        }
        sb.append("; loader=").append(application.getClassLoader());
        CrashModule.addCustomData(sb.toString());
    }
}
