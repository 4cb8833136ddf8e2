package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean LoginContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class LoginContent {

	private Integer controlState;
	private String terVersion;
	private Short voltage;
	private Integer voltageState;

	public Integer getControlState() {
		return controlState;
	}

	public void setControlState(Integer controlState) {
		this.controlState = controlState;
	}

	public String getTerVersion() {
		return terVersion;
	}

	public void setTerVersion(String terVersion) {
		this.terVersion = terVersion;
	}

	public Short getVoltage() {
		return voltage;
	}

	public void setVoltage(Short voltage) {
		this.voltage = voltage;
	}

	public Integer getVoltageState() {
		return voltageState;
	}

	public void setVoltageState(Integer voltageState) {
		this.voltageState = voltageState;
	}
}
