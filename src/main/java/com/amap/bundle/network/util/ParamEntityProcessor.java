package com.amap.bundle.network.util;

import com.amap.bundle.aosservice.request.AosGetRequest;
import com.amap.bundle.network.request.param.builder.AosURLBuilder;
import com.amap.bundle.network.request.param.builder.ParamEntity;
import com.amap.bundle.network.request.param.builder.URLBuilder;

/**
 * Turns a parameter entity (a class annotated with URLBuilder.Path) into the request it
 * describes.
 */
public final class ParamEntityProcessor {

    private ParamEntityProcessor() {
    }

    /**
     * A GET request to the entity's URL, built by the entity's URL builder from its public
     * fields, signed over the names the Path lists.
     */
    public static AosGetRequest entityToAosGetRequest(ParamEntity entity) {
        AosGetRequest request = new AosGetRequest();
        URLBuilder.Path path = entity.getClass().getAnnotation(URLBuilder.Path.class);
        URLBuilder builder;
        try {
            builder = path != null ? path.builder().getDeclaredConstructor().newInstance() : new AosURLBuilder();
        } catch (ReflectiveOperationException e) {
            builder = new AosURLBuilder();
        }
        request.setUrl(builder.getUrl(entity));
        if (path != null) {
            for (String sign : path.sign()) {
                request.addSignParam(sign);
            }
        }
        return request;
    }
}
