/*
 * Declares sending a code with data and a callback, writing a code, and release.
 */
package unnamed;

public interface ResponseChannel {
  void send(int code, String data, VarargsCallback callback);
  int write(int code, boolean isAsync);
  void release();
}
