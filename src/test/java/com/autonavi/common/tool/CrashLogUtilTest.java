package com.autonavi.common.tool;

import static org.junit.Assert.assertTrue;

import com.valdevia.android.crash.api.ICrashConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.CrashDataSource;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CrashLogUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uncaughtCrashIsWrittenWithRecordedDataAndHandedOn() throws Exception {
        final String saveDir = tmp.getRoot().getAbsolutePath();
        ICrashConfig config = (ICrashConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICrashConfig.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("getSaveDir")) {
                        return saveDir;
                    } else if (type == boolean.class) {
                        return false;
                    } else if (type == int.class) {
                        return 0;
                    } else if (type == long.class) {
                        return 0L;
                    } else if (type == double.class) {
                        return 0d;
                    }
                    return null;
                });
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            CrashLogUtil.setController(new CrashDataSource(config));
            CrashLogUtil.initCrashLog();
            CrashLogRecorder.recordKeyValue("CurrentVersion", "1.2.3");
            CrashLogRecorder.recordLog("P-onStop: MainPage");

            RuntimeException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertTrue(handedOn[0] == crash);
            File[] files = tmp.getRoot().listFiles();
            assertTrue(files != null && files.length == 1);
            String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(text.contains("CurrentVersion: 1.2.3"));
            assertTrue(text.contains("P-onStop: MainPage"));
            assertTrue(text.contains("IllegalStateException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
