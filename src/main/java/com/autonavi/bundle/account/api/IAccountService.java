package com.autonavi.bundle.account.api;

import com.autonavi.common.ISingletonService;
import com.autonavi.wing.IBundleService;

/**
 * The account bundle service: whether a third-party account is bound to the user's account.
 */
public interface IAccountService extends IBundleService, ISingletonService {
    /**
     * The third-party accounts that can be bound.
     */
    enum AccountType {
        Taobao,
        Alipay
    }

    boolean isBind(AccountType type);
}
