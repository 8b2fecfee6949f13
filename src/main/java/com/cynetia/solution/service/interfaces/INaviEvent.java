/*
 * Listener for navigation events, data strings and non-serial view JSON.
 */
package com.cynetia.solution.service.interfaces;

public interface INaviEvent {
    void onNaviEvent(String eventType, int version);

    void onNaviData(String params);

    void onNonSerialEvent(String viewJsonString);
}
