/*
 * Computes (d*d2 + d3)*d4 + d5; for example, (1*2 + 3)*4 + 5 = 25.
 */
package com.amap.api.services.support;

public final class PolynomialMath {
    public static double evaluate(double d, double d2, double d3, double d4, double d5) {
        return ((d * d2) + d3) * d4 + d5;
    }
}
