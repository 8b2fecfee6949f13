package com.airbnb.lottie.lite.animation.content;

/**
 * Marks a content that changes other contents (trims, repeaters, transforms) rather than drawing.
 */
public interface ModifierContent {
}
