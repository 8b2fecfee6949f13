/*
 * Provides a static network init entry point whose body holds no statements.
 */
package com.cynetia.navisdk.assembly.business;

public class AssembleNetwork {
    public static void init() {

    }
}
