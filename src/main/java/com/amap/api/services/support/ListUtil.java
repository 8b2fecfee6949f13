/*
 * Returns the element offset places from the end; offset 1 is last.
 */
package com.amap.api.services.support;

import java.util.List;

public final class ListUtil {

  public static Object getFromEnd(List list, int offset) {
    return list.get(list.size() - offset);
  }
}
