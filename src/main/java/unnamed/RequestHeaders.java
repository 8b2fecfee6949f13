/*
 * Forwards each added header name and value to a settable sink, in call order, and drops headers
 * while no sink is set.
 */
package unnamed;

import java.util.HashMap;

public class RequestHeaders {
    public ErrorListener sink;
    public RequestHeaders(){
        HashMap<String, String> headers = new HashMap<String, String>();

    }
    public void setSink(ErrorListener connection) {
        this.sink = connection;
    }

    public void addHeader(String name, String value) {
        if (sink == null) {
            return;
        }
        sink.onHeader(name, value);
    }
}
