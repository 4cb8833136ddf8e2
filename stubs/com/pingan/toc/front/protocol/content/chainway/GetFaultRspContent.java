package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean GetFaultRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class GetFaultRspContent {

	private Integer result;
	private String[][] obd2;
	private String[][] j1939;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String[][] getObd2() {
		return obd2;
	}

	public void setObd2(String[][] obd2) {
		this.obd2 = obd2;
	}

	public String[][] getJ1939() {
		return j1939;
	}

	public void setJ1939(String[][] j1939) {
		this.j1939 = j1939;
	}
}
