// Stand-in for the code-aspect runtime SDK's MALogger (not to be had here): the log output the runtime borrows from its host.
package com.ant.mobile.aspect.runtime.interfaces;

public interface MALogger {
    void d(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
