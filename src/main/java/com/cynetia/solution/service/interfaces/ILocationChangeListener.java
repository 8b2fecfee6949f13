/*
 * Callback that receives a changed CynetiaLocation from ILocationService registrations.
 */
package com.cynetia.solution.service.interfaces;

import com.cynetia.solution.service.interfaces.attribute.CynetiaLocation;

public interface ILocationChangeListener {
    void onLocationChanged(CynetiaLocation location);
}
