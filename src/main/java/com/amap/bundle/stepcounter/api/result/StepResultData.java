package com.amap.bundle.stepcounter.api.result;

/**
 * The answer of a daily step read.
 */
public class StepResultData extends ResultData {
}
