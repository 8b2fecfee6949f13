package com.cynetia.solution.cloudconfig.request;

import com.amap.api.services.support.p1;

/**
 * Cloud-control answer: errorCode 10000 with a CloudControlResult, or an error.
 */
public class CloudControlResponse extends p1<CloudControlResult> {
}
