/*
 * One process-wide flag; volatile makes each write visible to other threads.
 */
package com.amap.api.services.support;

public final class GlobalFlags {
  public static volatile boolean enabled;

}
