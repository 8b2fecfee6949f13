/*
 * A process-wide singleton, created through the holder class on first use, that logs the outcome
 * of a CRO service activation by passing log extras to CroManager. Failure reporting runs at most
 * once per instance, because the activated flag is set on the first failure and no method here
 * resets it. Success reporting has no such guard, and it adds the time elapsed since the order
 * started when a start time is set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CroActivator {

    public static class InstanceHolder {
        public static final CroActivator INSTANCE = new CroActivator();

        public static CroActivator get() {
            return INSTANCE;
        }
    }

    public boolean       activated;
    public int defaultActiveCode;

    public CroActivator() {
        activated = false;
        defaultActiveCode = 0;
    }

    public static CroActivator getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Once activated is true, later calls return early, so only the first failure is logged and
     * sent to ErrorReporter; the order id is passed there as the error reason.
     */
    public void activateFailed(String orderId, int reason) {
        if (activated) {
            return;
        }
        activated = true;
        Map<String, String> logger = new HashMap<>();
        logger.put("action", "cro_service_active_res");
        logger.put("orderId", orderId);
        logger.put("activeCode", String.valueOf(reason));
        CroManager.getInstance().putLogExtras(logger);
        ErrorReporter.reportComponentError("CRO", "activeFail", orderId, reason + "");
    }

    /**
     * Uses the code last stored by setDefaultActiveCode, or 0 if it was never set.
     */
    public void failWithDefaultCode(String orderId) {
        activateFailed(orderId, defaultActiveCode);
    }

    public void reportActiveSuccess(String orderId) {
        Map<String, String> logger = new HashMap<>();
        logger.put("action", "cro_service_active_res");
        logger.put("orderId", orderId);
        // A success is always logged with the fixed activeCode 8.
        logger.put("activeCode", String.valueOf(8));
        // Skipped when orderStartTime is 0 or less; for example, a start of 1000 and a current
        // time of 1500 give activeTs 500.
        if (CroManager.getInstance().orderStartTime > 0) {
            long activeTs = System.currentTimeMillis() - CroManager.getInstance().orderStartTime;
            logger.put("activeTs", String.valueOf(activeTs));
        }
        CroManager.getInstance().putLogExtras(logger);

    }

    public void setDefaultActiveCode(int defaultActiveCode) {
        this.defaultActiveCode = defaultActiveCode;
    }
}
