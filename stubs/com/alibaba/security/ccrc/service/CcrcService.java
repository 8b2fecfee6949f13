// Stand-in for the content-security SDK's CcrcService (its detection engine and service are not to be had here): one named detection service.
// Without the engine no activation succeeds: activate() answers INIT_FAILED, and samples go nowhere.
package com.alibaba.security.ccrc.service;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.util.HashMap;
import java.util.Map;

public class CcrcService {
    /** The code given when the detection engine is not there. */
    public static final int CODE_NO_ENGINE = -1;
    private static final Map<String, CcrcService> SERVICES = new HashMap<>();

    private final String name;
    private boolean prepared;
    private boolean activated;
    private boolean riskEncrypt = true;
    private Config config;

    public CcrcService(String name) {
        this.name = name;
    }

    public static synchronized CcrcService getService(String name) {
        CcrcService service = SERVICES.get(name);
        if (service == null) {
            service = new CcrcService(name);
            SERVICES.put(name, service);
        }
        return service;
    }

    public void enableRiskEncrypt(boolean enable) {
        riskEncrypt = enable;
    }

    public void prepare() {
        prepared = true;
    }

    public boolean isActivate() {
        return activated;
    }

    public void activate(Config config, OnCcrcCallback callback) {
        this.config = config;
        activated = false;
        if (callback != null) {
            callback.onInit(InitState.INIT_FAILED, new InitResult(CODE_NO_ENGINE, "detection engine not available"));
        }
    }

    public void deActivate() {
        activated = false;
        config = null;
    }

    public void detect(CCRCRiskSample sample) {
        // nothing is active, so the sample is dropped
    }

    public static class Config {
        private final String pid;
        private final Map<String, Object> extras;

        Config(String pid, Map<String, Object> extras) {
            this.pid = pid;
            this.extras = extras;
        }

        public String getPid() {
            return pid;
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        public static class Builder {
            private String pid;
            private final Map<String, Object> extras = new HashMap<>();

            public Builder() {
            }

            public Builder setPid(String pid) {
                this.pid = pid;
                return this;
            }

            public Builder putExtra(String key, Object value) {
                extras.put(key, value);
                return this;
            }

            public Config build() {
                return new Config(pid, new HashMap<>(extras));
            }
        }
    }
}
