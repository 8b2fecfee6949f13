package com.amap.bundle.network.response;

/**
 * Base of the parsers of AOS server replies; each parser keeps the fields it reads from its reply.
 */
public abstract class AbstractAOSParser {
}
