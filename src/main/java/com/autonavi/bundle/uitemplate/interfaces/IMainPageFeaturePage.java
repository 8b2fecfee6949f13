package com.autonavi.bundle.uitemplate.interfaces;

/**
 * Marks a page that is one of the main page's features, so the map home controls treat it as
 * the main page.
 */
public interface IMainPageFeaturePage {
}
