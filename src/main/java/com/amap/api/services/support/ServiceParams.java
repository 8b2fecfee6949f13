/*
 * Holds parameters for service requests. Most are read from ConfigerHelper keys on first access
 * and cached in public fields. Channel and the debug values are read fresh on each call.
 * SingletonHolder keeps one shared instance.
 */
package com.amap.api.services.support;

import android.net.Uri;
import android.text.TextUtils;

import com.amap.bundle.blutils.app.ConfigerHelper;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.server.aos.serverkey;

public final class ServiceParams {
    public String sa;
    /**
     * dib
     */
    public String dib;
    public String customId;
    public String productId;
    public String searchApiVersion;
    /**
     * aetraffic
     */
    public String aeTraffic;

    public final String getChannel() {
        return serverkey.getAosChannel();
    }


    public final String getDibv() {
        return DebugConstant.dibv;
    }

    public final String getDiv() {
        return DebugConstant.div;
    }

    public final String getDib() {
        // The check is for null only, so a null config value is fetched again on every call, while
        // an empty string stays cached.
        if (dib == null) {
            dib = ConfigerHelper.getInstance().getKeyValue("dib");
        }
        return dib;
    }

    public final String getAeTraffic() {
        // Unlike the other getters, an empty cached value also causes a refetch.
        if (TextUtils.isEmpty(aeTraffic)) {
            aeTraffic = ConfigerHelper.getInstance().getKeyValue("aetraffic");
        }
        return aeTraffic;
    }

    public final String getDic() {
        if (customId == null) {
            customId = ConfigerHelper.getInstance().getKeyValue("CustomID");
        }
        return customId;
    }

    public final String getDip() {
        if (productId == null) {
            productId = ConfigerHelper.getInstance().getKeyValue("ProductID");
        }
        return productId;
    }

    public final String getSiv() {
        if (searchApiVersion == null) {
            searchApiVersion = ConfigerHelper.getInstance().getKeyValue("SearchApiVersion");
        }
        return searchApiVersion;
    }

    public final String getSa() {
        return this.sa;
    }

    public final void setSa(String sa) {
        try {
            // Null or "amap" clears sa, and any other value is stored URI-encoded. The second
            // argument of Uri.encode lists characters to leave unencoded, so U, T, F, - and 8 pass
            // through unchanged.
            if (sa != null && !"amap".equals(sa)) {
                this.sa = Uri.encode(sa, "UTF-8");
            } else {
                this.sa = null;
            }
        } catch (Exception e) {
        }
    }

    public static final class SingletonHolder {
        /**
         * Created when the holder class is first loaded.
         */
        public static final ServiceParams instance = new ServiceParams();
    }
}
