/*
 * Keeps two session maps. getSession reads only allSessions, returns null for an unknown id, and
 * throws on a null id.
 */
package com.amap.api.services.support;

import anet.channel.SessionInfo;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionRegistry {
	    public final HashMap  mergedSessions    = new HashMap();
	    public final ConcurrentHashMap    allSessions   = new ConcurrentHashMap();

	    public SessionInfo getSession(String sessionId) {
	        return (SessionInfo) allSessions.get(sessionId);
	    }
	}
