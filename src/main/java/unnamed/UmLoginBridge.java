/*
 * Login bridge whose three calls each report through a LoginCallback.
 */
package unnamed;

public interface UmLoginBridge {
    void getUMLoginMask(LoginCallback loginCallback);

    void getUMLoginToken(LoginCallback loginCallback);

    void isSupportUMLogin(LoginCallback loginCallback);
}
