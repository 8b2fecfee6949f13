/*
 * Defines sending a string and registering a callback that receives strings, plus separate error
 * and warning callback types.
 */
package unnamed;

public interface StringChannel extends ServerHolder {

    public interface ErrorCallback {
        void onError(String str);
    }

    public interface StringCallback {
        void onStringAvailable(String str);
    }

    public interface WarningCallback {
        void onWarning(String str);
    }

    void send(String str);

    void setStringCallback(StringCallback stringCallback);
}
