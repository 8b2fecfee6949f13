package com.amap.api.services.a;

/**
 * Base of the request types (t50 and the requests built on it); it declares no members of its
 * own.
 */
public abstract class v40 {
}
