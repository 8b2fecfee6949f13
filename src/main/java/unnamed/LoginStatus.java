package unnamed;

/**
 * Whether the IM user is logged in.
 */
public enum LoginStatus {
    IM_STATUS_NON_LOGIN(0),
    IM_STATUS_LOGIN_ING(1),
    IM_STATUS_LOGIN_ED(2);

    private final int status;

    LoginStatus(int status) {
        this.status = status;
    }

    /** The code handed to the pages: 0 logged out, 1 logging in, 2 logged in. */
    public int getStatus() {
        return status;
    }

    public boolean isLoggedIn() {
        return this == IM_STATUS_LOGIN_ED;
    }
}
