package com.amap.api.services.support;

public final class EmptyMarker {}
