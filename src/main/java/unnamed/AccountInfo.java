package unnamed;

/**
 * Contract for reading the current account's type, token, login state and city code.
 */
public interface AccountInfo {

    /**
     * @return 帐号类型
     */
    int getAccountType();

    /**
     * @return 用户token
     */
    String getToken();

    /**
     * @return 是否登录
     */
    boolean isLogin();

    /**
     * @return 城市编码
     */
    String getCityCode();

}
