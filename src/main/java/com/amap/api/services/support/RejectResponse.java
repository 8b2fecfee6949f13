/*
 * Plain holder of three public fields, asked, permissionState and rejectRequest, which toString
 * prints on one line.
 */
package com.amap.api.services.support;

import unnamed.PermissionStatus;
import unnamed.RejectRequest;

public final class RejectResponse
{
  public boolean asked;
  public PermissionStatus permissionState;
  public RejectRequest rejectRequest;

  @Override
  public final String toString()
  {
    return "RejectResponse{asked=" + this.asked + ", permissionState=" + this.permissionState + ", rejectRequest=" + this.rejectRequest + '}';
  }
}
