/*
 * Resolves a card type string to a class.
 */
package com.autonavi.inter;

import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

@KeepName
@KeepImplementations
public interface IHiBoardCardLoader {
    Class<?> getCard(String cardType);
}
