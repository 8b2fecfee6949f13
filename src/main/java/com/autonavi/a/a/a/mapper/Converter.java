package com.autonavi.a.a.a.mapper;

/**
 * 模型／消息转换器。<br>
 * 可以用来对模型和消息进行转换。
 *
 * @param <V> 消息类型
 * @param <M> 模型类型
 * @see Model
 * @see Message2
 */
public interface Converter<V extends Message2, M extends Model> {
	/**
	 * Converts a message to its model. toMessage does the reverse.
	 */
	M toModel(V message);

	V toMessage(M model);
}
