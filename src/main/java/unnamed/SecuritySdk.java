package unnamed;

/**
 * The host services that the security SDK works through: config, context, account, logging,
 * storage, network and recorder. SecuritySdkManager builds it and hands it to SecurityManager.
 */
public class SecuritySdk {

    public final SdkInfoProvider sdkInfoProvider;
    public final ContextCallback contextCallback;
    public final AccountInfo accountInfo;
    public final LogSink logSink;
    public final KeyValueStore keyValueStore;
    public final SecurityClient securityClient;
    public final SingleObserverListener recorderManager;

    public SecuritySdk(SecuritySdkBuilder builder) {
        this.sdkInfoProvider = builder.sdkInfoProvider;
        this.contextCallback = builder.contextCallback;
        this.accountInfo = builder.accountInfo;
        this.logSink = builder.logSink;
        this.keyValueStore = builder.keyValueStore;
        this.securityClient = builder.securityClient;
        this.recorderManager = builder.recorderManager;
    }

    public SdkInfoProvider getConfigPreferences() {
        return sdkInfoProvider;
    }

    public ContextCallback getContextCallback() {
        return contextCallback;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public LogSink getLogSink() {
        return logSink;
    }

    public KeyValueStore getStorage() {
        return keyValueStore;
    }

    public SecurityClient getSecurityClient() {
        return securityClient;
    }

    public SingleObserverListener getRecorderManager() {
        return recorderManager;
    }

    public static class SecuritySdkBuilder {
        public SdkInfoProvider sdkInfoProvider;
        public ContextCallback contextCallback;
        public AccountInfo accountInfo;
        public LogSink logSink;
        public KeyValueStore keyValueStore;
        public SecurityClient securityClient;
        public SingleObserverListener recorderManager;

        public SecuritySdkBuilder setSdkInfoProvider(SdkInfoProvider sdkInfoProvider) {
            this.sdkInfoProvider = sdkInfoProvider;
            return this;
        }

        public SecuritySdkBuilder setContextCallback(ContextCallback contextCallback) {
            this.contextCallback = contextCallback;
            return this;
        }

        public SecuritySdkBuilder setAccountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        public SecuritySdkBuilder setLogSink(LogSink logSink) {
            this.logSink = logSink;
            return this;
        }

        public SecuritySdkBuilder setKeyValueStore(KeyValueStore keyValueStore) {
            this.keyValueStore = keyValueStore;
            return this;
        }

        public SecuritySdkBuilder setSecurityClient(SecurityClient securityClient) {
            this.securityClient = securityClient;
            return this;
        }

        public SecuritySdkBuilder setSingleObserverListener(SingleObserverListener recorderManager) {
            this.recorderManager = recorderManager;
            return this;
        }

        public SecuritySdk build() {
            return new SecuritySdk(this);
        }
    }
}
