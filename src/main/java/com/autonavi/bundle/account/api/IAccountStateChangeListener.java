/*
 * Notifies of login transitions with both the old and new state, and of user-info updates. @Keep
 * and @KeepClassMembers keep it from being shrunk or renamed.
 */
package com.autonavi.bundle.account.api;

import androidx.annotation.Keep;

import com.autonavi.bundle.account.entity.UserInfo;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface IAccountStateChangeListener {
    void onLoginStateChanged(boolean oldLoginState, boolean newLoginState);

    void onUserInfoUpdate(UserInfo userInfo);
}
