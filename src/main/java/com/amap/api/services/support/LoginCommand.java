/*
 * Immutable login-state command that sets command code 12 in the inherited value field. toString
 * places each label directly after the previous value, with no separator.
 */
package com.amap.api.services.support;

public final class LoginCommand extends IntValueHolder {
    public final boolean loginStatus;
    public final String loginAccount;

    public LoginCommand(String loginAccount, boolean loginStatus) {
        this.value = 12;
        this.loginStatus = loginStatus;
        this.loginAccount = loginAccount;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer("cmd : ");
        buffer.append(this.value);
        buffer.append("loginStatus : ");
        buffer.append(this.loginStatus);
        buffer.append("loginAccount : ");
        buffer.append(this.loginAccount);
        return buffer.toString();
    }
}
