package com.amap.api.services.support;

/**
 * Settings of one log cache and its upload: the cache folder (title), its size (timestamp) and
 * entry limit (type), the upload url, the policy that allows an upload (location), the stream the
 * entries go up through (status), the cipher the entries are stored with (info) and the upload
 * interval in ms (priority).
 */
public final class RequestInfo
{
  public String title;
  public int timestamp;
  public String url;
  public int type;
  public Conversation location;
  public ByteEncoder status;
  public CipherProcessor info;
  public int priority;
  public String tag;
}
