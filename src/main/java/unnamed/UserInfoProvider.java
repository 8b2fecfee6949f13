package unnamed;

/**
 * Supplies location, login, order and encryption-key details; each getter's null handling
 * depends on the implementation.
 */
public interface UserInfoProvider {
    String getAdCode();

    String getCityCode();

    /** The id of the current ride order, for tagging recorded audio. */
    String getOrderId();

    /** The public key that risk data is encrypted with before upload. */
    String getPublicKey();

    boolean isLogin();
}
