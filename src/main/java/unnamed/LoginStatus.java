package unnamed;

/**
 * Whether the IM user is logged in.
 */
public enum LoginStatus {
    IM_STATUS_NON_LOGIN,
    IM_STATUS_LOGIN_ING,
    IM_STATUS_LOGIN_ED
}
