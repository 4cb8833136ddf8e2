package com.pingan.toc.front.protocol.parser.base.dto;

/**
 * Stand-in for the host platform's message: a header and a content bean.
 */
public class Message {

	private Header header;
	private Object content;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
}
