package com.amap.bundle.stepcounter.api.result;

/**
 * The answer of a permission request.
 */
public class ReqPermResultData extends ResultData {
}
