package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean GetStateRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class GetStateRspContent {

	private Byte satCount;
	private Byte gsm;
	private Byte posState;
	private Byte fortifyState;
	private Byte sensorState;
	private Byte busState;
	private Byte onlineState;
	private Byte sleepState;
	private String terVersion;
	private Integer runTime;
	private String moduleVer;
	private String updateTime;

	public Byte getSatCount() {
		return satCount;
	}

	public void setSatCount(Byte satCount) {
		this.satCount = satCount;
	}

	public Byte getGsm() {
		return gsm;
	}

	public void setGsm(Byte gsm) {
		this.gsm = gsm;
	}

	public Byte getPosState() {
		return posState;
	}

	public void setPosState(Byte posState) {
		this.posState = posState;
	}

	public Byte getFortifyState() {
		return fortifyState;
	}

	public void setFortifyState(Byte fortifyState) {
		this.fortifyState = fortifyState;
	}

	public Byte getSensorState() {
		return sensorState;
	}

	public void setSensorState(Byte sensorState) {
		this.sensorState = sensorState;
	}

	public Byte getBusState() {
		return busState;
	}

	public void setBusState(Byte busState) {
		this.busState = busState;
	}

	public Byte getOnlineState() {
		return onlineState;
	}

	public void setOnlineState(Byte onlineState) {
		this.onlineState = onlineState;
	}

	public Byte getSleepState() {
		return sleepState;
	}

	public void setSleepState(Byte sleepState) {
		this.sleepState = sleepState;
	}

	public String getTerVersion() {
		return terVersion;
	}

	public void setTerVersion(String terVersion) {
		this.terVersion = terVersion;
	}

	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	public String getModuleVer() {
		return moduleVer;
	}

	public void setModuleVer(String moduleVer) {
		this.moduleVer = moduleVer;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
