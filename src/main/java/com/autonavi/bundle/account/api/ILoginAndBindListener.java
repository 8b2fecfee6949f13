package com.autonavi.bundle.account.api;

/**
 * A listener the account bundle is handed when it logs a user in and binds the account.
 */
public interface ILoginAndBindListener {
}
