package com.airbnb.lottie.lite.animation.content;

/**
 * A content that a key path can name, so that a value callback can reach it by its name.
 */
public interface KeyPathElementContent extends Content {
}
