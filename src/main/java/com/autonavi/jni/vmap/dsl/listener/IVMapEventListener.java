package com.autonavi.jni.vmap.dsl.listener;

/**
 * A listener of map events that VMapDslEventCenter takes; each sub-interface is one event.
 */
public interface IVMapEventListener {
}
