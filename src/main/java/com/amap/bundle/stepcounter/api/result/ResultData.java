package com.amap.bundle.stepcounter.api.result;

/**
 * The kind of answer a step counter call posts (as JSON, see IResultCallback): the type argument
 * of its callback.
 */
public class ResultData {
}
