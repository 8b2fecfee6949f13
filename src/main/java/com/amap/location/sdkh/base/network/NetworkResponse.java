/*
 * Holds the outcome of a network call, either as a byte body, an open stream, or an error with its
 * code. getResponseBodyBytesFromStream drains a stream into bytes, unwrapping gzip when the stored
 * headers declare it. getHeader reads a single value from those headers.
 */
package com.amap.location.sdkh.base.network;

import com.amap.api.services.support.ListFromEndUtil;
import com.amap.location.sdkh.base.tools.io.IOUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 网络返回
 */
public class NetworkResponse
{
	/**
	 * 错误码
	 */
	public int           errorCode;

	/**
	 * 网络返回对应的错误异常
	 */
	public Exception     errorException;

	/**
	 * 网络请求的状态码
	 */
	public int           statusCode;

	/**
	 * 请求返回的header，可通过getHeader取值
	 */
	public Map<String, List<String>> headers;

	/**
	 * 请求收到的body数据，这里是字节流的数据
	 */
	public byte[]        body;

	/**
	 * 请求的返回数据流
	 * 外面使用完了要close
	 */
	public InputStream   stream;

	/**
	 * 从stream里读出全部字节，必要时按gzip解压
	 */
	public byte[] getResponseBodyBytesFromStream(InputStream stream, boolean validGzipHeader){
		if(stream == null){
			return null;
		}

		// Decompression needs both the caller's flag and a Content-Encoding header containing
		// "gzip". If the gzip wrapper cannot be built, the raw stream is read as it is.
		if(validGzipHeader && this.headers != null){
			String contentEncoding = getHeader("Content-Encoding");
			if (contentEncoding != null && contentEncoding.contains("gzip")) {
				try {
					stream = new GZIPInputStream(stream);
				} catch (IOException e) {
					LogUtils.d(e);
				}
			}
		}

		BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
		//缓冲区大小
		byte[] buffer = new byte[512];
		//没有大小限制的byte输出流
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try{
			int count;
			while (true) {
				// Copies the stream in chunks of up to 512 bytes until read returns -1. Example: a
				// 1300-byte body takes at least three reads, 512, 512 and 276 if each read fills
				// the buffer.
				count = bufferedInputStream.read(buffer);
				if(count == -1){
					break;
				}
				byteArrayOutputStream.write(buffer, 0, count);
			}
			buffer = byteArrayOutputStream.toByteArray();
			return buffer;
		}catch (IOException el){
			LogUtils.d(el);
		}finally {
			// Closing the buffered wrapper also closes the stream passed in, so that stream cannot
			// be read again after this call.
			IOUtils.closeQuietly(bufferedInputStream);
		}
		// Reached only after an IOException. Any bytes already collected are discarded and null is
		// returned.
		return null;
	}

	public NetworkResponse(){

	}

	public NetworkResponse(Exception exception, int errorCode){
		this.errorException = exception;
		this.errorCode = errorCode;
		// A status of -1 sets an error-built response apart from any real HTTP status code.
		statusCode = -1;
	}

	public String getHeader(String key) {
		List<String> values = headers == null ? null : headers.get(key);
		if (values == null || values.isEmpty()) {
			return null;
		}
		// Returns null when there are no headers or no values for the key. Otherwise it delegates
		// to ListFromEndUtil.getFromEnd with argument 1 and casts the result to String.
		String value = (String) ListFromEndUtil.getFromEnd(values, 1);
		return value;
	}

}
