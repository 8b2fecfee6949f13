// Stand-in for the push SDK's IDataMessageCallBackService (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.heytap.msp.push.callback;

public class IDataMessageCallBackService {
    public IDataMessageCallBackService() {
    }
}
