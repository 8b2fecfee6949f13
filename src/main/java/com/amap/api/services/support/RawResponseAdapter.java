package com.amap.api.services.support;

/**
 * The network response of a raw share or route response.
 */
public final class RawResponseAdapter extends HttpResponseAdapter {
    public RawResponseAdapter(RawResponse response) {
        super(response);
    }
}
