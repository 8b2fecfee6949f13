package unnamed;

/**
 * The signed-in driver as the security SDK's host reports it: whether logged in, the city, and
 * the current order with its state.
 */
public interface LoginInfo {
    boolean isLogin();

    String getCityCode();

    String getOrderId();

    int getOrderState();
}
