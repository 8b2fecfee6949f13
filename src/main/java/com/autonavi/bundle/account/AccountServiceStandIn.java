package com.autonavi.bundle.account;

import com.autonavi.bundle.account.api.IAccountService;

/**
 * Stand-in for the account (sign-in) service, which is not part of this build: nobody is signed
 * in, so no third-party account is bound.
 */
public final class AccountServiceStandIn implements IAccountService {
    @Override
    public boolean isBind(AccountType type) {
        return false;
    }
}
