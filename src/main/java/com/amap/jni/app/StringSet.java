/*
 * A HashSet of Strings whose add override passes straight through to HashSet.
 */
package com.amap.jni.app;

import java.util.HashSet;

public class StringSet extends HashSet<String> {
    @Override
    public boolean add(String string) {
        return super.add(string);
    }
}
