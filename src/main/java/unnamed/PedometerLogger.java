package unnamed;

import com.alibaba.health.pedometer.core.proxy.Logger;

/**
 * The one logger the pedometer SDK is given (SdkProxyManager.setupSDK).
 */
public final class PedometerLogger extends Logger {
    private static final PedometerLogger INSTANCE = new PedometerLogger();

    public static PedometerLogger getInstance() {
        return INSTANCE;
    }
}
