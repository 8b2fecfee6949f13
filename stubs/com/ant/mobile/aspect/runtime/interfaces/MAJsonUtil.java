// Stand-in for the code-aspect runtime SDK's MAJsonUtil (not to be had here): the JSON conversion the runtime borrows from its host.
package com.ant.mobile.aspect.runtime.interfaces;

public interface MAJsonUtil {
    <T> T jsonToObj(String json, Class<T> type);

    String objToJson(Object value);
}
