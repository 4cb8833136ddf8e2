package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean ControlRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class ControlRspContent {

	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
