package com.autonavi.minimap.ajx3.exception;

/**
 * Why an image of an ajx page could not be loaded; empty while nothing went wrong.
 */
public class ImageError {
    public String url;
    public String message;

    public boolean hasError() {
        return message != null;
    }
}
