/*
 * Names the body formats a response can use; toString returns each one's lowercase text.
 */
package com.autonavi.location;

public enum ResponseType {
    BIN("bin"),
    JSON("json"),
    XML("xml"),
    PB("pb");
    
    private String text;
    
    private ResponseType(String str) {
        this.text = str;
    }
    
    /**
     * Matching is exact after trimming, so null, "JSON" or any unknown text gives XML.
     */
    public static ResponseType parse(String str) {
        if (str == null) {
            return XML;
        }
        String trim = str.trim();
        if ("json".equals(trim)) {
            return JSON;
        }
        if ("bin".equals(trim)) {
            return BIN;
        }
        if ("pb".equals(trim)) {
            return PB;
        }
        return XML;
        
    }
    
    @Override
    public String toString() {
        return this.text;
    }
}
