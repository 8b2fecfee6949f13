package unnamed;

/**
 * Supplies location and login details; each getter's null handling depends on the implementation.
 */
public interface LocationProvider3 {
    String getAdCode();

    String getCityCode();

    String getUserId();

    String getCityName();

    boolean isLogin();
}
