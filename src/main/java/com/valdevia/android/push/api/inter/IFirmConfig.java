/*
 * Supplies key and secret string pairs for three vendor push channels.
 */
package com.valdevia.android.push.api.inter;

public interface IFirmConfig {

    String getOppoPushKey();

    String getOppoPushSecret();

    String getMeiZuPushKey();

    String getMeiZuPushSecret();

    String getMiPushKey();

    String getMiPushSecret();

}
