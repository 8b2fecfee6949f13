package com.amap.api.services.a;

import com.amap.api.services.support.SdkInfo;
import com.amap.api.services.support.EncodingUtils;
import android.content.Context;
import android.text.TextUtils;

import java.util.Vector;

/**
 * Concrete limiter that counts uses per calendar day and persists the count in
 * the {@code "AMSKLG_CFG"} SharedPreferences.
 *
 * <p>Storage format: {@code "<yyyyMMdd>|<count>"}. A stored date other than
 * today implicitly resets the counter.</p>
 *
 * <p>An entry that can't be split into date and count is removed and the
 * limit reported as not reached.</p>
 */
public final class DailyUseLimiter extends UseLimiter {
    public Context c;
    public boolean d;
    public int e;
    public int f;
    public String b;
    public int g;

    /**
     * @param context       Android context used to lookup SharedPreferences
     * @param enabled       {@code true} to enforce the limit, {@code false} for unlimited
     * @param limit         limit used while positive
     * @param maxPerDay     hard cap on daily uses
     * @param prefKey       SharedPreferences key for the count storage
     * @param fallbackLimit fallback limit used if {@code limit <= 0}
     */
    public DailyUseLimiter(Context context, boolean enabled, int limit,
                             int maxPerDay, String prefKey, int fallbackLimit) {
        // "iKey" is only a temporary key; a() replaces it straight away.
        this.b = "iKey";
        this.g = 0;
        this.a(context, enabled, limit, maxPerDay, prefKey, fallbackLimit);
    }

    public final void a(Context context, boolean enabled, int limit,
                           int maxPerDay, String prefKey, int fallbackLimit) {
        this.c = context;
        this.d = enabled;
        this.e = limit;
        this.f = maxPerDay;
        this.b = prefKey;
        this.g = fallbackLimit;
    }

    /**
     * Effective daily quota, accounting for: runtime mode, the positive limit,
     * the fallback limit, and the next limiter.
     */
    @Override
    public final int b() {
        int modeLimit = Integer.MAX_VALUE;
        // Mode 1 ignores the primary limit and only applies the fallback.
        if (unnamed.DeviceIdProvider.getMode(this.c) != 1 && this.e > 0) {
            modeLimit = this.e;
        } else if (this.g > 0 && this.g < Integer.MAX_VALUE) {
            modeLimit = this.g;
        }
        UseLimiter next = this.a;
        // With a chained limiter the larger of the two quotas wins, not the smaller.
        return next != null ? Math.max(modeLimit, next.b()) : modeLimit;
    }

    /**
     * {@code true} while today's count is below the daily cap, and always in
     * mode 1. {@code false} when the limiter is disabled.
     */
    @Override
    public final boolean d() {
        if (unnamed.DeviceIdProvider.getMode(this.c) == 1) {
            return true;
        } else if (!this.d) {
            return false;
        } else {
            Context context = this.c;
            String key = this.b;
            Vector<SdkInfo> records = SdkUsageRecords.sdks;
            // SharedPreferences mode 0 means private. A missing or empty entry means nothing has
            // been counted yet.
            String data = context.getSharedPreferences("AMSKLG_CFG", 0).getString(key, "");
            if (TextUtils.isEmpty(data)) {
                return true;
            }

            String[] parts = data.split("\\|");
            if (parts != null && parts.length >= 2) {
                String day = parts[0];
                // A stored day other than today passes regardless of count; parseInt throws on a
                // non-numeric count, which is not caught here.
                return !EncodingUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd").equals(day)
                        || Integer.parseInt(parts[1]) < this.f;
            }

            SdkUsageRecords.remove(this.c, this.b);
            return true;
        }
    }

    /**
     * Increments (or initializes) the daily counter by {@code delta}.
     * No-op in mode 1.
     */
    @Override
    public final void a(int delta) {
        if (unnamed.DeviceIdProvider.getMode(this.c) == 1) {
            return;
        }
        // The count is keyed by the local yyyyMMdd date, so it restarts when the day rolls over.
        String currentDay = EncodingUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        Context context = this.c;
        String key = this.b;
        Vector<SdkInfo> records = SdkUsageRecords.sdks;
        String data = context.getSharedPreferences("AMSKLG_CFG", 0).getString(key, "");
        if (!TextUtils.isEmpty(data)) {
            String[] parts = data.split("\\|");
            if (parts != null && parts.length >= 2) {
                if (currentDay.equals(parts[0])) {
                    // Only a record from today carries over its count; an earlier day restarts
                    // from delta alone.
                    delta += Integer.parseInt(parts[1]);
                }
            } else {
                SdkUsageRecords.remove(this.c, this.b);
            }
        }

        String value = (new StringBuilder(String.valueOf(currentDay))).append("|").append(delta).toString();
        // Writing "<day>|<count>" overwrites the whole record, and the malformed entry removed
        // above is replaced.
        SdkUsageRecords.put(this.c, this.b, value);
    }
}
