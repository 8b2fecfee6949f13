/*
 * Keeps the latest road link received from another process and decides when it is too old.
 * sendLinkStatus posts a request stamped with a requestId. updateNaviLink accepts only replies of
 * type 0 whose id is not older than that request, parses the link text into coordinates for the
 * solver, and stores the link with its id. checkExpired measures ticks from that id against a
 * timeout taken from the link, and requests a new link as expiry nears.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.gnssrtk.LinkCoor;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONObject;

//导航Link信息管理，为算法解算提供道路坐标约束
public class NaviLinkManager {

    private static volatile NaviLinkManager instance = null;

    private static Object lock = new Object();

    public static NaviLinkManager getInstance() {
        if (instance == null) {
            // Double-checked locking on a volatile field creates the single instance only once,
            // even across threads.
            synchronized (lock) {
                if (instance == null) {
                    instance = new NaviLinkManager();
                }
            }
        }
        return instance;
    }

    private String linkInfoJson;

    private LinkInfo linkInfo;

    private long linkId;

    private long requestId;

    private long lastLinkType;

    /**
     * Stays 6000 ms until a parsed link sets its own timeout.
     */
    private int timeoutMs = 6000;

    private NaviLinkManager() {
    }

    public LinkInfo getLinkInfo() {
        return this.linkInfo;
    }

    public String getLinkJson() {
        return TextUtils.isEmpty(linkInfoJson) ? "" : linkInfoJson;
    }

    public long getDeadline() {
        // linkId is the accepted reply id, which checkExpired also uses as the time base.
        return this.linkId + timeoutMs;
    }

    private LinkInfo parseLinkInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        LinkInfo linkInfo = new LinkInfo();
        try {
            // The text after the first '#' holds three comma-separated header fields, then
            // ';'-separated links. From the fourth field on, each link field is a "lon lat" pair,
            // stored latitude first.
            String[] linkinfoStr = json.split("#");
            int index = this.indexOfNth(linkinfoStr[1], ",", 3);
            String[] links = linkinfoStr[1].substring(index + 1, linkinfoStr[1].length()).split(";");

            //解析link。
            for (String link : links) {
                String[] lks = link.split(",");
                int linktype = Integer.parseInt(lks[1]);
                // A type 2 link arriving when the last request was not type 2 triggers a type 2
                // request and discards this parse.
                if (linktype == 2 && lastLinkType != 2) {
                    sendLinkStatus(linktype, GnssAlgoConfig.linkRequestExt);
                    return null;
                }
                for (int i = 3; i < lks.length; i++) {
                    String[] coords = lks[i].split(" ");
                    double easting = Double.parseDouble(coords[0]);//经度
                    double northing = Double.parseDouble(coords[1]);//纬度
                    LinkCoor baseCoor = new LinkCoor(northing, easting);
                    linkInfo.linkCoors.add(baseCoor);
                }
            }
            String[] from = linkinfoStr[1].substring(0, index).split(",");
            float totalSec = Float.parseFloat(from[2]);
            // The third header field in seconds sets the timeout; for example, 210 gives 210 / 35
            // * 1000 = 6000 ms, and 100 gives 2857 ms.
            timeoutMs = (int) (totalSec / 35 * 1000);

            return linkInfo;
        } catch (Exception e) {
            // Any malformed part reports the raw text and returns null, and updateNaviLink then
            // stores that null as linkInfo.
            UpTunnel.reportBlockData(100225, ("getLinkInfo error:" + json + ", " + e.getMessage()).getBytes());
        }
        return null;
    }

    //Link是否仍在有效期内，临近过期时重新请求
    public boolean checkExpired(long location_tick) {
        // Example with linkId 10000 and timeout 6000: tick 16500 expires, requests a new link,
        // drops the link and returns false; tick 15500 is within the last second, so it requests
        // early and returns true.
        if (location_tick - linkId > timeoutMs) {
            sendLinkStatus(-1, GnssAlgoConfig.linkRequestExt);
            this.linkInfo = null;
            return false;
        } else if (location_tick - linkId > timeoutMs - 1000) {
            sendLinkStatus(-1, GnssAlgoConfig.linkRequestExt);
        }
        return true;
    }

    private void sendLinkStatus(int linkType, int extType) {
        // With no listener nothing is sent, and requestId keeps its old value.
        if (RemoteProcessHelper.getStatusListener() == null) {
            return;
        }

        try {
            JSONObject sdkRequestInfo = new JSONObject();
            sdkRequestInfo.put("requestType", 0);
            // The request time becomes requestId, so replies with smaller ids are then ignored.
            sdkRequestInfo.put("requestID", String.valueOf(this.requestId = AmapContext.getPlatformStatus().getCurrentTimeMillis()));
            this.lastLinkType = linkType;
            sdkRequestInfo.put("linkType", linkType);
            sdkRequestInfo.put("ext", String.valueOf(extType));

            JSONObject sdkInfo = new JSONObject();
            sdkInfo.put("sdkRequestInfo", sdkRequestInfo);

            JSONObject linkInfo = new JSONObject();
            linkInfo.put("Links", sdkInfo.toString());
            // The request is nested as a JSON string under "Links" and sent with status key "CT3".
            RemoteProcessHelper.getStatusListener().onStatusChanged("CT3", -1L, -1L, linkInfo);
        } catch (Exception e) {
        }
    }

    public void updateNaviLink(String json) {
        try {
            JSONObject info = new JSONObject(json);
            int type = info.getInt("type");
            long id = info.getLong("id");
            String linkInfoStr = info.getString("info");
            // Every reply is forwarded before filtering, including stale or non-zero types.
            IcecreamHostUtils.sendSignal(128L, info.toString());

            if (id < requestId || type != 0) {
                return;
            }

            String linkInfoJson = linkInfoStr;
            // linkInfo is replaced even when parsing fails, but the json and id change only on
            // success.
            if ((this.linkInfo = this.parseLinkInfo(linkInfoJson)) != null) {
                this.linkInfoJson = json;
                this.linkId = id;
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo_link", "update engine navi link error:" + e);
        }
    }

    private int indexOfNth(String str, String value, int index) {
        // Returns the position of the given occurrence; for example, "a,b,c,d" with "," and 3
        // gives 5.
        int begin = str.indexOf(value);
        int i = 1;
        while (i < index) {
            begin = str.indexOf(value, begin + 1);
            i++;
        }
        return begin;
    }
}
