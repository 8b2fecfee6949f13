/*
 * Callback contract with one method each for Activity resume, pause, start and stop.
 */
package com.autonavi.map.fragmentcontainer.page.utils;

public interface IActvitiyStateListener {
    void onActivityResume();
    void onActivityPause();
    void onActivityStart();
    void onActivityStop();
}
