/*
 * Enumerates codec result codes, each pairing a numeric code with a Chinese description. Codes are
 * grouped by hundreds: 0 is success and 1 is an unknown error, 1xx covers request decoding, 2xx
 * request encoding, 3xx response encoding and 4xx response decoding. Some decoding codes, such as
 * 102, 103 and 109, report partial results whose already parsed fields may still be used.
 */
package com.autonavi.a.a.a.codec;

public enum ErrorCode2 {
	SUCCESS(0, "成功"),
	UNKNOWN_ERROR(1, "未知错误"),
	REQ_DEC_MSG_IS_NULL(101, "ApsMessage4Http空"),
	REQ_DEC_INTERRUPT_BY_EXCEPTION(102, "req解码过程中发生异常（字段未被全部解析，但已解析出来的仍可被使用）"),
	REQ_DEC_BIN_SIZE_ERROR(103, "req解码长度与预期不一致，但已解析出来的仍可被使用"),
	REQ_DEC_XXTEA_DECRYPT_ERROR(104, "req解码前解密错误"),
	REQ_DEC_UNGZIP_ERROR(105, "req解码前解压错误"),
	REQ_DEC_CRC_ERROR(106, "req解码前CRC错误"),
	REQ_DEC_INVALID_XML_CONTENT(107, "reqXml内容错误"),
	REQ_DEC_XML_DECRYPT_ERROR(108, "reqXml解密错误"),
	REQ_DEC_PARSE_CONTEXT_ERROR(109, "req解析Context失败，但其他字段解析成功"),
	REQ_DEC_INVALID_VERSION(110, "req解码时指定了无效的版本号"),
	REQ_ENC_SIZE_ERROR(201, "req编码长度与预期不一致"),
	REQ_ENC_ERROR(202, "req编码错误"),
	REQ_ENC_ENCRYPT_ERROR(203, "req编码后加密错误"),
	REQ_ENC_GZIP_ERROR(204, "req编码后压缩错误"),
	REQ_ENC_INVALID_VERSION(205, "req编码时指定了无效的版本号"),
	RES_ENC_OBJECT_EMPTY(301, "res对象或参数为空"),
	RES_ENC_FORMAT_TYPE_ERROR(302, "res响应结果的格式类型错误"),
	RES_ENC_ERROR(303, "res编码失败"),
	RES_ENC_ENCRYPT_ERROR(304, "res加密失败"),
	RES_ENC_FAILED_AND_RETURN_DEFAULT_MSG(305, "res编码失败，返回默认的失败msg"),
	RES_DEC_OBJECT_EMPTY(401, "res对象或参数为空"),
	RES_DEC_FORMAT_TYPE_ERROR(402, "res响应结果的格式类型错误"),
	RES_DEC_ERROR(403, "res解码失败"),
	RES_DEC_RGEO_PARSE_ERROR(404, "res逆地理解析失败"),
	RES_DEC_INDOOR_PARSE_ERROR(405, "res室内定位解析失败"),
	RES_DEC_CONTEXT_PARSE_ERROR(406, "res上下文信息解析失败");

	private Throwable cause = null;
	private int code;
	private String message;

	/**
	 * Stores the numeric code and description passed by each constant; the group is set by this
	 * code, not by the constant's ordinal.
	 */
	ErrorCode2(int i, String str) {
		this.code = i;
		this.message = str;
	}
}
