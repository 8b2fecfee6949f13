package com.valdevia.android.alert;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The R classes written by hand (the packages whose R$x pieces the first commit held) give each
 * resource of the packaged table the id that the table gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoldedRTest {

    private static final Class<?>[] FOLDED = {
        com.valdevia.android.alert.R.class,
        com.valdevia.permission.core.R.class,
        com.valdevia.toast.core.R.class,
        com.valdevia.advertised.core.R.class,
        com.valdevia.android.screenshot.R.class,
        com.valdevia.android.splash.R.class,
    };

    @Test
    public void idsMatchThePackagedTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        int checked = 0;
        for (Class<?> r : FOLDED) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                        continue;
                    }
                    int packaged = res.getIdentifier(f.getName(), type.getSimpleName(), app.getPackageName());
                    if (packaged != 0) {
                        assertEquals(r.getName() + "." + type.getSimpleName() + "." + f.getName(),
                                Integer.toHexString(packaged), Integer.toHexString(f.getInt(null)));
                        checked++;
                    }
                }
            }
        }
        // the alert dialog's own layout is among them
        assertEquals("view_alert", res.getResourceEntryName(com.valdevia.android.alert.R.layout.view_alert));
        if (checked < 40) {
            throw new AssertionError("only " + checked + " ids checked");
        }
    }
}
