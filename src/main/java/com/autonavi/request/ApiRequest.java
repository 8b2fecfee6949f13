/*
 * Holds one outgoing location API request: a header with transport flags and a parameter map, a
 * params block with protocol version, response format and language, and the raw body bytes. Each
 * inner part keeps its own raw-typed HashMap. Their mutators update a flag or the version together
 * with the matching map entry, so the two stay in step. Both toString methods print several slots
 * as fixed text rather than from state.
 */
package com.autonavi.request;

import com.amap.api.services.support.CharEndAppender;
import com.amap.api.services.support.ApiResponseSettings;
import com.amap.api.services.a.AbstractRequest;
import com.autonavi.a.a.a.codec.ProtocolVersion;
import com.autonavi.a.a.a.location.model.Language;
import com.autonavi.location.ResponseType;

import java.util.HashMap;

public final class ApiRequest extends AbstractRequest {

    public static final class RequestHeader {

        static {
            // 构造头部优先级表（结果未保存）
            new HashMap<String, Integer>() {
                {
                    put("appip", 0);
                    put("x-forwarded-for", 1);
                    put("proxy-client-ip", 2);
                    put("wl-proxy-client-ip", 3);
                }
            };
        }

        public final ApiResponseSettings responseCtrl = new ApiResponseSettings();
        public boolean responseXxteaEncrypted = false;
        // 请求加密与否
        public boolean requestXxteaEncrypted = false;
        public boolean requestGzipped = false;
        public boolean responseGzipped = false;
        public final int currAppipPriority = 99;
        /**
         * The "et" entry must hold a String of at least three characters, because both disable
         * methods cast it and overwrite positions 1 and 2.
         */
        public final HashMap paramsMap = new HashMap();

        /**
         * Clears the flag and zeroes the second character of "et", first adding "100" when the key
         * is absent. So "111" becomes "101", and a missing key ends as "100". A value shorter than
         * two characters throws ArrayIndexOutOfBoundsException.
         */
        public final void disableRequestXxtea() {
            this.requestXxteaEncrypted = false;
            if (!this.paramsMap.containsKey("et")) {
                this.paramsMap.put("et", "100");
            }
            char[] charArray = ((String) this.paramsMap.get("et")).toCharArray();
            charArray[1] = '0';
            this.paramsMap.put("et", new String(charArray));
        }

        /**
         * Works like disableRequestXxtea but zeroes the third character, so "111" becomes "110".
         * Calling both turns "111" into "100".
         */
        public final void disableResponseXxtea() {
            this.responseXxteaEncrypted = false;
            if (!this.paramsMap.containsKey("et")) {
                this.paramsMap.put("et", "100");
            }
            char[] charArray = ((String) this.paramsMap.get("et")).toCharArray();
            charArray[2] = '0';
            this.paramsMap.put("et", new String(charArray));
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Header{responseCtrl=");
            sb.append(this.responseCtrl);
            sb.append(", responseEncrypted=");
            sb.append(false);
            sb.append(", responseXxteaEncrypted=");
            sb.append(this.responseXxteaEncrypted);
            sb.append(", requestXxteaEncrypted=");
            sb.append(this.requestXxteaEncrypted);
            sb.append(", requestGzipped=");
            sb.append(this.requestGzipped);
            sb.append(", responseGzipped=");
            sb.append(this.responseGzipped);
            sb.append(", appIP='");
            sb.append("null");
            sb.append("', isSupporToMac=");
            sb.append(false);
            sb.append(", osInfo='");
            sb.append("null");
            sb.append("', host='");
            sb.append("null");
            sb.append("', paramsMap=");
            sb.append(this.paramsMap);
            sb.append(", currAppipPriority=");
            return CharEndAppender.append(sb, this.currAppipPriority, '}');
        }
    }

    public static final class RequestParams {

        public ProtocolVersion version = ProtocolVersion.UNKNOWN;
        public ResponseType responseType = ResponseType.XML;
        public final Language rgeoLanguage = Language.CHINESE;
        public final HashMap paramsMap = new HashMap();

        /**
         * Stores the version and keeps "ver" in the map, holding the version's text, only when its
         * number exceeds V30's. Null, V30 or any lower version removes the entry. Returns this for
         * chaining.
         */
        public final RequestParams setVersion(ProtocolVersion protocolVersion) {
            this.version = protocolVersion;
            // Checked first because getVersionNumber cannot be called on null.
            if (protocolVersion == null) {
                this.paramsMap.remove("ver");
            } else if (this.version.getVersionNumber() > ProtocolVersion.V30.getVersionNumber()) {
                this.paramsMap.put("ver", this.version.toString());
            } else {
                this.paramsMap.remove("ver");
            }
            return this;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Params{version=");
            sb.append(this.version);
            sb.append(", responseType=");
            sb.append(this.responseType);
            sb.append(", rgeoLanguage=");
            sb.append(this.rgeoLanguage);
            sb.append(", samsungSkyhookQ=");
            sb.append(false);
            sb.append(", paramsMap=");
            sb.append(this.paramsMap);
            sb.append('}');
            return sb.toString();
        }
    }

    public RequestHeader header = new RequestHeader();
    public RequestParams params = new RequestParams();
    public byte[] body;
}
