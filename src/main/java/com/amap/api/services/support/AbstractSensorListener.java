/*
 * Empty abstract base that puts sensor listeners under the Model type.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.mapper.Model;

public abstract class AbstractSensorListener implements Model {
}
