package com.airbnb.lottie.lite.network;

/**
 * The kinds of animation file that the network cache stores: plain JSON, or a zip with images.
 */
public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    /** The extension of a file still being written. */
    public String tempExtension() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
