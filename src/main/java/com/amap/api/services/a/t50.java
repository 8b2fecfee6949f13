package com.amap.api.services.a;

/**
 * Abstract subtype of v40 that declares no members.
 */
public abstract class t50 extends v40 {

}
