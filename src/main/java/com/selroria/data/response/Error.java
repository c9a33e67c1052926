/*
 * Describes a failed request by its message text, an error code and an optional snapshot of the
 * request; the two-argument constructor leaves the snapshot null.
 */
package com.selroria.data.response;

import java.io.Serializable;

public class Error implements Serializable {
	private static final long serialVersionUID = -5504129465000120862L;
	private String text; // 错误提示信息
	private String code; // 错误码
	private String request; // 请求内容快照

	public Error(String text, String code) {
		this(text, code, null);
	}
	
	public Error(String text, String code, String request) {
		this.text = text;
		this.code = code;
		this.request = request;
	}

	public String getText() {
		return text;
	}

	public String getCode() {
		return code;
	}

	public String getRequest() {
		return request;
	}

}
