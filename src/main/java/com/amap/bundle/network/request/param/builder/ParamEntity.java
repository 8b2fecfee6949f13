package com.amap.bundle.network.request.param.builder;

/**
 * A request's parameters as the public fields of a class, whose url is given by its
 * {@link URLBuilder.Path} annotation.
 */
public interface ParamEntity {
}
