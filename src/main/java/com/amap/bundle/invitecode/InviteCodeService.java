/*
 * Empty implementation of IInviteCodeService, published through the BundleInterface annotation.
 */
package com.amap.bundle.invitecode;

import com.autonavi.annotation.BundleInterface;

@BundleInterface(IInviteCodeService.class)
public class InviteCodeService implements IInviteCodeService {
}
