package com.amap.api.services.support;

/**
 * The step that loads the log and stream libraries, under its short name.
 */
public final class AlcStreamSoTask extends AlcStreamSoLoader {
}
