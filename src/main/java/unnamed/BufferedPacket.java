/*
 * Request type whose constructor fixes the method code at zero and stores the matching name from
 * MethodNames.
 */
package unnamed;

public class BufferedPacket extends NetworkClientRequest {

    public BufferedPacket() {
        super();
        method = 0;
        state.methodName = MethodNames.httpMethodName(method);
    }
}
