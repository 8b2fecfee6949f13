/*
 * Keeps a map from service keys such as "aos.m5" to a base URL. initHosts registers every key with
 * a three-entry array through putHosts, and putHosts stores only the first entry of that array, so
 * the second and third entries never reach hostMap. Lookups find nothing for a key until initHosts
 * has run. debugMode is declared here but neither read nor written in this class.
 */
package com.amap.api.services.support;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

public final class ServerUrlConfig {

    public static volatile boolean debugMode;

    /**
     * Filled only by putHosts; running initHosts again puts the same values under the same keys.
     */
    public static final Map<String, String> hostMap = new ArrayMap<>();

    public static void initHosts() {

        // Each array must have exactly three entries, or putHosts drops the key without any error.
        putHosts("aos.m5", new String[]{
                "https://m5.amap.com/",
                "http://maps.testing.amap.com/",
                "https://pre-gateway.amap.com/",
        });

        putHosts("aos.sns", new String[]{
                "https://sns.amap.com/",
                "https://sns.testing.amap.com/",
                "http://pre-sns.amap.com/",
        });

        putHosts("aos.comment", new String[]{
                "https://comment.amap.com/",
                "http://comment.testing.amap.com/",
                "https://pre-comment.amap.com/",
        });

        putHosts("aos.passport", new String[]{
                "https://passport.amap.com/",
                "https://passport.testing.amap.com/",
                "http://pre-passport.amap.com/",
        });

        putHosts("aos.sync", new String[]{
                "https://sync.amap.com/",
                "http://sync.testing.amap.com/",
                "https://pre-sync.amap.com/",
        });

        // aos.tsHttp and aos.tsHttps register the same hosts with different schemes, so their
        // stored values differ only in http versus https.
        putHosts("aos.tsHttp", new String[]{
                "http://ts.amap.com/",
                "http://da.testing.amap.com/",
                "http://amap-aos-mom-aos.amap.com/",
        });

        putHosts("aos.tsHttps", new String[]{
                "https://ts.amap.com/",
                "https://da.testing.amap.com/",
                "https://amap-aos-mom-aos.amap.com/",
        });

        putHosts("aos.traffic", new String[]{
                "https://traffic-ivs.amap.com/",
                "https://traffic-ivs.testing.amap.com/",
                "https://ivs-perpub.amap.com/",
        });

        putHosts("aos.oss", new String[]{
                "https://oss.amap.com/",
                "http://oss.testing.amap.com/",
                "http://oss.manage.amap.com/",
        });

        // Repeated second and third entries make no difference to the stored value, since only the
        // first is kept.
        putHosts("aos.wb", new String[]{
                "https://wb.amap.com/",
                "http://wb.testing.amap.com/",
                "http://wb.testing.amap.com/"
        });

        putHosts("aos.adiu", new String[]{
                "https://adiu.amap.com/",
                "https://adiu.testing.amap.com/",
                "http://pre-device.amap.com/"
        });

        putHosts("aos.awaken", new String[]{
                "https://awaken.amap.com/",
                "http://awaken.amap.test/",
                "http://awaken.amap.test/"
        });

        putHosts("aos.m5zb", new String[]{
                "https://m5-zb.amap.com/",
                "http://maps.testing.amap.com/",
                "https://pre-gateway.amap.com/",
        });

        // aos.track and aos.logUpload start with the same URL, so both keys resolve to the same
        // value.
        putHosts("aos.track", new String[]{
                "https://page.amap.com/ws/page/upload/",
                "http://log.testing.amap.com/ws/page/upload/",
                "http://page.amap.com/ws/page/upload/"
        });

        putHosts("aos.logUpload", new String[]{
                "https://page.amap.com/ws/page/upload/",
                "http://log.testing.amap.com/ws/page/upload/",
                "http://log.testing.amap.com/ws/page/upload/",
        });

        putHosts("aos.mps", new String[]{
                "https://mps.amap.com/",
                "http://mps.testing.amap.com/",
                "http://pre-mps.amap.com/"
        });

        putHosts("aos.xurl", new String[]{
                "https://m5-x.amap.com/",
                "http://amaps.testing.amap.com/",
                "https://pre-gateway-x.amap.com/"
        });

        putHosts("aos.lotuspoolUpload", new String[]{
                "https://collapsar.amap.com/",
                "http://daily.collapsar.amap.com/",
                "http://daily.collapsar.amap.com/"
        });

        // For aos.crashLog the first and second entries are equal; only the first is stored.
        putHosts("aos.crashLog", new String[]{
                "https://page.amap.com/service-page/android/upload/",
                "https://page.amap.com/service-page/android/upload/",
                "http://log.testing.amap.com/service-page/android/upload/",
        });

        putHosts("aos.render", new String[] {
                "https://render.amap.com/",
                "http://maps.testing.amap.com/",
                "https://pre-gateway.amap.com/",
        });

        putHosts("aos.fp", new String[]{
                "https://fp.amap.com/",
                "http://amaps.testing.amap.com/",
                "https://pre-gateway.amap.com/"
        });

        putHosts("aos.unit", new String[]{
                "https://unit.amap.com/",
                "http://maps.testing.amap.com/",
                "https://pre-gateway.amap.com/"
        });

        putHosts("aos.center", new String[]{
                "https://center.amap.com/",
                "http://maps.testing.amap.com/",
                "https://pre-gateway.amap.com/",
        });

        // This key starts with "http." rather than "aos.", so a lookup must use the exact string.
        putHosts("http.render", new String[] {
                "https://render-prod-tile.amap.com/",
                "https://maps.testing.amap.com/",
                "https://render-pre-tile.amap.com/",
        });



    }

    /**
     * Only the first of the three urls is stored.
     */
    public static void putHosts(String type, String[] baseUrl) {
        // A null or empty type is skipped, and so is any array whose length is not 3: {"a", "b"}
        // adds nothing. A null array throws NullPointerException when its length is read.
        if (!TextUtils.isEmpty(type) && baseUrl.length == 3) {
            // put replaces any earlier value for the same key.
            hostMap.put(type, baseUrl[0]);
        }
    }

}
