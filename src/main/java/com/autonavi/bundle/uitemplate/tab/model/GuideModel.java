package com.autonavi.bundle.uitemplate.tab.model;

/**
 * The guide a home tab shows over itself: its type (e.g. "lottie") and the URL of its content.
 */
public class GuideModel {
    public String type;
    public String url;
}
