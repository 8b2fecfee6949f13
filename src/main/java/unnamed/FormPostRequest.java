package unnamed;

public class FormPostRequest extends NetworkClientRequest {
    public byte[] data;
    public String name;
    /** The request body; null sends none. */
    public byte[] body;

    public FormPostRequest() {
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

    public void setBodyBytes(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    /** The body is form-encoded unless a subclass says otherwise. */
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
