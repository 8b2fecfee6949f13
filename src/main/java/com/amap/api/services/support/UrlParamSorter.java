/*
 * Sorts the &-separated pairs of a query string by their raw encoded text, URL-decodes each as
 * UTF-8, and rejoins them with &. A pair that fails to decode becomes empty, e.g. "b=2&a=%41"
 * gives "a=A&b=2".
 */
package com.amap.api.services.support;

import java.net.URLDecoder;
import java.util.Arrays;

public final class UrlParamSorter {
    /**
     * 排序并且url解码
     */
    public static String sortAndDecodeParams(String params) {
        String[] paramPairList = params.split("&");
        Arrays.sort(paramPairList);
        StringBuffer sb = new StringBuffer();
        for (String pair : paramPairList) {
            if (pair != null) {
                try {
                    pair = URLDecoder.decode(pair, "utf-8");
                } catch (Exception e) {
                    pair = "";
                }
            }
            sb.append(pair);
            sb.append("&");
        }
        String newParams = sb.toString();
        // Output of one character or less, such as "&" from an empty input, falls back to the
        // original string.
        if (newParams.length() > 1) {
            newParams = (String) newParams.subSequence(0, newParams.length() - 1);
            return newParams;
        } else {
            return params;
        }
    }
}
