/*
 * Empty entity that @Keep retains as it is.
 */
package com.valdevia.photoupload.entity;

import proguard.annotation.Keep;

@Keep
public class ImageInfo {
}
