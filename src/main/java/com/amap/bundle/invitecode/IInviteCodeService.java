package com.amap.bundle.invitecode;

/**
 * The bundle service of invite codes.
 */
public interface IInviteCodeService {
}
