/*
 * Issues random 64-character connection ids through one lazily created shared instance and
 * remembers when each was issued. isValidConnectionId reports whether an id is still stored.
 * Before checking, it may purge ids older than a day, but only when over 1000 are stored or an
 * hour has passed since the last purge.
 */
package com.autonavi.link.connect.security;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class SecurityManager {

    /**
     * One hour in milliseconds: the shortest gap between time-triggered purges.
     */
    private static final long CLEAR_CONNECTION_ID_INTERVAL = 60 * 60 * 1000;
    public static final String CONNECTION_ID = "connectionId";
    /**
     * Ids created more than 24 hours (86,400,000 ms) before a purge are removed by it.
     */
    private static final long CONNECTION_ID_TIME_OUT = 24 * 60 * 60 * 1000;

    /**
     * Maps each issued id to its creation time in epoch milliseconds, guarded by this instance's
     * monitor.
     */
    private Map<String, Long> mConnectionIds;
    private long mLastClearTime;

    private static SecurityManager mSelf;

    public static synchronized SecurityManager getInstance() {
        if (mSelf == null) {
            mSelf = new SecurityManager();
        }
        return mSelf;
    }

    private SecurityManager() {
        mConnectionIds = new HashMap<>();
        mLastClearTime = System.currentTimeMillis();
    }

    private String generateRandomString(int length) {
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            // 62 equals the alphabet length (26 + 26 + 10), so every index falls inside the
            // string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

	public String generateConnectionId() {
		// Generation runs outside the lock. A collision with a stored id simply retries with a
		// fresh string.
		while (true) {
			String connectionId = generateRandomString(64);
			synchronized (this) {
				if (mConnectionIds.containsKey(connectionId)) {
					continue;
				}
				mConnectionIds.put(connectionId, System.currentTimeMillis());
				return connectionId;
			}
		}
	}

    // Purges expired ids when the map grows large or the clear interval has passed
    private synchronized void clearTimeoutConnectioId() {
        long currentTime = System.currentTimeMillis();
        // Example: with 500 ids and the last purge 30 minutes ago, nothing is scanned. After 61
        // minutes, every entry is checked.
        if (mConnectionIds.size() > 1000 || currentTime - mLastClearTime > CLEAR_CONNECTION_ID_INTERVAL) {
            mLastClearTime = currentTime;
            Iterator<Map.Entry<String, Long>> iterator = mConnectionIds.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                if (currentTime - entry.getValue() > CONNECTION_ID_TIME_OUT) {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized boolean isValidConnectionId(String connectionId) {
        if (connectionId == null || connectionId.isEmpty()) {
            return false;
        }
        clearTimeoutConnectioId();
        return mConnectionIds.containsKey(connectionId);
    }
}
