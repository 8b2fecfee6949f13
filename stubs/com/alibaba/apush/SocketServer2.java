// Stand-in for the push SDK's SocketServer2 (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush;

public class SocketServer2 {
    public static java.lang.Object defaultServer;
    public SocketServer2() {
    }
}
