/*
 * Joins the location listener callbacks and the failure-listener type into one abstract base.
 */
package com.amap.location.fusion;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;

public abstract class AbstractLocationListener extends AmapLocationListener implements
        LocationFailListener {

}
