package unnamed;

public class BaseRequest2 extends HttpRequest3 {
    public byte[] data;
    public String name;

    public BaseRequest2() {
        // The code and the method name both come from 1, so they stay consistent.
        method = 1;
        state.methodName = MethodNames.httpMethodName(1);
    }

    public byte[] getData() {
        return this.data;
    }

    public String getName() {
        return this.name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
