package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean LoginRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class LoginRspContent {

	private Integer result;
	private Byte fortifyState;
	private Byte posState;
	private Byte payState;
	private Byte purchaseType;
	private Short shutDownVoltage;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public Byte getFortifyState() {
		return fortifyState;
	}

	public void setFortifyState(Byte fortifyState) {
		this.fortifyState = fortifyState;
	}

	public Byte getPosState() {
		return posState;
	}

	public void setPosState(Byte posState) {
		this.posState = posState;
	}

	public Byte getPayState() {
		return payState;
	}

	public void setPayState(Byte payState) {
		this.payState = payState;
	}

	public Byte getPurchaseType() {
		return purchaseType;
	}

	public void setPurchaseType(Byte purchaseType) {
		this.purchaseType = purchaseType;
	}

	public Short getShutDownVoltage() {
		return shutDownVoltage;
	}

	public void setShutDownVoltage(Short shutDownVoltage) {
		this.shutDownVoltage = shutDownVoltage;
	}
}
