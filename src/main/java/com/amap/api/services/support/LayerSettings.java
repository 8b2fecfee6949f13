package com.amap.api.services.support;

/**
 * Settings of a protocol response (LayerView); each response starts with its own empty Config.
 */
public final class LayerSettings {
    private LayerSettings() {
    }

    public static final class Config {
        /**
         * The result code the server put in the answer's status; null until one is read.
         */
        public Byte resultCode;

        public void setResultCode(Byte resultCode) {
            this.resultCode = resultCode;
        }
    }
}
