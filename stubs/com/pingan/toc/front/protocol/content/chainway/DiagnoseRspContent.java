package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean DiagnoseRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class DiagnoseRspContent {

	private Integer result;
	private String info;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
