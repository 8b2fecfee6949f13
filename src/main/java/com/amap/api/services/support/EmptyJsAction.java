/*
 * Adds nothing to AbstractJsAction, so it behaves exactly as the base action.
 */
package com.amap.api.services.support;

import com.amap.bundle.jsadapter.AbstractJsAction;

public class EmptyJsAction extends AbstractJsAction {
}
