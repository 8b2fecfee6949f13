/*
 * Concrete final subclass of AosPostRequest that adds no members.
 */
package com.amap.api.services.support;

import com.amap.bundle.aosservice.request.AosPostRequest;

public final class DefaultPostRequest extends AosPostRequest {
}
