/*
 * Implements ILoginAndBindListener without overriding anything, so only interface defaults apply.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.account.api.ILoginAndBindListener;

public final class LoginBindListener implements ILoginAndBindListener {
}
