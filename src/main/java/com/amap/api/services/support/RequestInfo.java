package com.amap.api.services.support;

/**
 * Mutable holder for one request's key, timing, payload, callbacks and state.
 */
public final class RequestInfo
{
  public String key;
  public long time;
  public String name;
  public int type;
  public RequestData data;
  public ResultCallback resultCallback;
  public FailureCallback failureCallback;
  public int status;
  public String tag;
}
