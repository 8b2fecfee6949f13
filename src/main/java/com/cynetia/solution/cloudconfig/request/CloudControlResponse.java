package com.cynetia.solution.cloudconfig.request;

import com.amap.api.services.support.BaseResponseResult;

/**
 * Cloud-control answer: errorCode 10000 with a CloudControlResult, or an error.
 */
public class CloudControlResponse extends BaseResponseResult<CloudControlResult> {
}
