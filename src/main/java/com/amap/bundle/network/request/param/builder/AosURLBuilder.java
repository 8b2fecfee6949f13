package com.amap.bundle.network.request.param.builder;

import com.autonavi.minimap.falcon.base.FalconHostHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds AOS urls: the configured host of the entity's Path, its path, and its non-null public
 * fields as query parameters.
 */
public class AosURLBuilder implements URLBuilder {
    @Override
    public String getUrl(ParamEntity entity) {
        Path path = entity.getClass().getAnnotation(Path.class);
        if (path == null) {
            return null;
        }
        StringBuilder url = new StringBuilder(FalconHostHelper.getHost(path.host())).append(path.url());
        boolean first = !path.url().contains("?") || path.url().endsWith("?");
        try {
            for (Map.Entry<String, Object> e : getParams(entity).entrySet()) {
                if (!first) {
                    url.append('&');
                } else if (!path.url().contains("?")) {
                    url.append('?');
                }
                first = false;
                url.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }

    @Override
    public Map<String, Object> getParams(ParamEntity entity) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Field field : entity.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(entity);
                if (value != null) {
                    params.put(field.getName(), value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return params;
    }
}
