// Stand-in for the push SDK's ApushEventCallback (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush;

public interface ApushEventCallback {
}
