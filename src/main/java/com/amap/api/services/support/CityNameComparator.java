/*
 * Orders CityInfo records by name, case-insensitively in the default locale, comparing only as
 * many characters as the shorter name has.
 */
package com.amap.api.services.support;

import java.util.Comparator;
import java.util.Locale;

public final class CityNameComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        int result = 0;
        CityInfo t1 = (CityInfo) object;
        CityInfo t2 = (CityInfo) object2;
        int min = Integer.valueOf(t1.name.length() > t2.name.length() ? t2.name.length() : t1.name.length()).intValue();
        // A name that is a prefix of the other compares equal, e.g. "Bei" and "beijing" give 0.
        for (int i = 0; i < min; i++) {
            result = String.valueOf(t1.name.toLowerCase(Locale.getDefault()).charAt(i)).compareTo(String.valueOf(t2.name.toLowerCase(Locale.getDefault()).charAt(i)));
            if (result != 0) {
                break;
            }
        }
        return result;
    }
}
