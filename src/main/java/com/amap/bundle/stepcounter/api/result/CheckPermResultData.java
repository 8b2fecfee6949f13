package com.amap.bundle.stepcounter.api.result;

/**
 * The answer of a permission check.
 */
public class CheckPermResultData extends ResultData {
}
