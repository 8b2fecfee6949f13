// Stand-in for the push SDK's BaseMode (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.heytap.msp.push.mode;

public class BaseMode {
    public BaseMode() {
    }
}
