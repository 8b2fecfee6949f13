package com.amap.api.services.support;

/**
 * Holds a byte array together with a fixed size value.
 */
public final class BufferHolder {
	/**
	 * The size is fixed at construction; data is assigned separately.
	 */
	public final int size;
	public byte[] data;

	public BufferHolder(int size) {
		this.size = size;
	}
}
