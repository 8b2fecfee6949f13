/*
 * Declares adding and popping id-keyed items in a pool, and clearing it.
 */
package com.autonavi.minimap.intent;

public interface IConfirmDlgLifeCircleDelagate {
    void addPool(int id, Object item);

    void popPool(int id, Object item);

    void removeAll();
}
