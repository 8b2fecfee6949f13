package com.amap.api.services.support;

/**
 * The step that starts the log engine, under its short name.
 */
public final class AlcLoadStep extends AlcLoader {
}
