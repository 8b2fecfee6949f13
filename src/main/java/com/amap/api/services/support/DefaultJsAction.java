/*
 * A concrete JS action that adds nothing to AbstractJsAction beyond a public constructor.
 */
package com.amap.api.services.support;

import com.amap.bundle.jsadapter.AbstractJsAction;

public final class DefaultJsAction extends AbstractJsAction {

    public DefaultJsAction() {
    }

}
