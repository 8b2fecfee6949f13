package com.amap.location.networklocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the network location client sends with its requests and how it may answer: identity,
 * protocol version, extra data, the engine's settings, and whether cached or offline answers are
 * allowed.
 */
public class LocatorConfig {
    public String license;
    public String mapkey;
    public String processName;
    public String productVersion;
    public String collVersion;
    /** Text sent along in each request body, or null. */
    public String extraConfig;
    /** The protocol version of the requests. */
    public String protocolInfo;
    /** The caller's settings object (the fusion engine's LocatorSettings). */
    public Object settings;
    /** Whether an answer for an unchanged scan may be reused instead of asking the server. */
    public boolean cacheValid;
    /** Whether the server may be asked; offline only cached answers come. */
    public boolean online;
    public final Map<String, String> options = new ConcurrentHashMap<>();
}
