/*
 * Serializable holder for the share text to parse; it is null by default.
 */
package com.autonavi.minimap.bundle.share.passphrase.param;

import java.io.Serializable;

public class ParseCodeParam implements Serializable {

    public String shareText = null;
}
