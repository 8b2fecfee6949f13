package com.amap.api.services.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily use limiter (DailyUseLimiter) counts uses under today's date and allows them while the count is
 * below the daily cap; a record of another day no longer counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DailyUseLimiterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(time));
    }

    @Test
    public void usesOfTodayReachTheCap() {
        DailyUseLimiter limiter = new DailyUseLimiter(context, true, 0, 2, "daily_key", 0);
        assertTrue(limiter.d());
        limiter.a(1);
        assertTrue(limiter.d());
        limiter.a(1);
        assertFalse(limiter.d());
        assertEquals(day(System.currentTimeMillis()) + "|2",
                context.getSharedPreferences("AMSKLG_CFG", 0).getString("daily_key", ""));
    }

    @Test
    public void anEarlierDayRestartsTheCount() {
        String yesterday = day(System.currentTimeMillis() - 86400000L);
        context.getSharedPreferences("AMSKLG_CFG", 0).edit().putString("old_key", yesterday + "|9").commit();
        DailyUseLimiter limiter = new DailyUseLimiter(context, true, 0, 2, "old_key", 0);
        assertTrue(limiter.d());
        limiter.a(1);
        assertEquals(day(System.currentTimeMillis()) + "|1",
                context.getSharedPreferences("AMSKLG_CFG", 0).getString("old_key", ""));
    }

    @Test
    public void aDisabledLimiterAllowsNothing() {
        assertFalse(new DailyUseLimiter(context, false, 0, 2, "off_key", 0).d());
    }
}
