/*
 * A widget event callback that also supplies dynamic and static DSL strings.
 */
package com.autonavi.bundle.pageframework.vmap;

import com.autonavi.jni.vmap.dsl.IWidgetEventCallback;

public interface IVMap extends IWidgetEventCallback {
    String getDynamicDSL();

    String getStaticDSL();
}
