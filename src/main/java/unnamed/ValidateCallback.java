/*
 * Receives a verification's outcome: success, a further verification step, or one of several
 * failure kinds.
 */
package unnamed;

public interface ValidateCallback {
  void onError(String code, String message);

  void onNextVerify(int type, String data);

  void onServerError(String code, String message);

  void onSuccess();

  void onValidateFail(String code, String message, String extra);
}
