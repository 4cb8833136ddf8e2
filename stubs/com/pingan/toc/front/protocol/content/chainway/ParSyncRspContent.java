package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean ParSyncRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class ParSyncRspContent {

	private Byte fortifyState;
	private Byte posState;
	private Byte payState;
	private Byte faultState;
	private Byte maxSpeed;
	private Byte shake;
	private Byte obdState;
	private String fileName;
	private String expirationTime;
	private String faultTime;
	private String serverTime;
	private Short packSum;
	private Short shutDownVoltage;
	private Short flameoutDelay;
	private Short speedTime;
	private Short tireTime;
	private Short tireSpace;
	private Short accelerateGate;
	private Short decelerateGate;
	private Short turnGate;
	private Short revSpeedGate;
	private Integer totalMileage;
	private Integer totalOil;
	private byte[] faultCode;
	private short[][] revSpeedMismatch;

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

	public Byte getFaultState() {
		return faultState;
	}

	public void setFaultState(Byte faultState) {
		this.faultState = faultState;
	}

	public Byte getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Byte maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public Byte getShake() {
		return shake;
	}

	public void setShake(Byte shake) {
		this.shake = shake;
	}

	public Byte getObdState() {
		return obdState;
	}

	public void setObdState(Byte obdState) {
		this.obdState = obdState;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}

	public String getFaultTime() {
		return faultTime;
	}

	public void setFaultTime(String faultTime) {
		this.faultTime = faultTime;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public Short getPackSum() {
		return packSum;
	}

	public void setPackSum(Short packSum) {
		this.packSum = packSum;
	}

	public Short getShutDownVoltage() {
		return shutDownVoltage;
	}

	public void setShutDownVoltage(Short shutDownVoltage) {
		this.shutDownVoltage = shutDownVoltage;
	}

	public Short getFlameoutDelay() {
		return flameoutDelay;
	}

	public void setFlameoutDelay(Short flameoutDelay) {
		this.flameoutDelay = flameoutDelay;
	}

	public Short getSpeedTime() {
		return speedTime;
	}

	public void setSpeedTime(Short speedTime) {
		this.speedTime = speedTime;
	}

	public Short getTireTime() {
		return tireTime;
	}

	public void setTireTime(Short tireTime) {
		this.tireTime = tireTime;
	}

	public Short getTireSpace() {
		return tireSpace;
	}

	public void setTireSpace(Short tireSpace) {
		this.tireSpace = tireSpace;
	}

	public Short getAccelerateGate() {
		return accelerateGate;
	}

	public void setAccelerateGate(Short accelerateGate) {
		this.accelerateGate = accelerateGate;
	}

	public Short getDecelerateGate() {
		return decelerateGate;
	}

	public void setDecelerateGate(Short decelerateGate) {
		this.decelerateGate = decelerateGate;
	}

	public Short getTurnGate() {
		return turnGate;
	}

	public void setTurnGate(Short turnGate) {
		this.turnGate = turnGate;
	}

	public Short getRevSpeedGate() {
		return revSpeedGate;
	}

	public void setRevSpeedGate(Short revSpeedGate) {
		this.revSpeedGate = revSpeedGate;
	}

	public Integer getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(Integer totalMileage) {
		this.totalMileage = totalMileage;
	}

	public Integer getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(Integer totalOil) {
		this.totalOil = totalOil;
	}

	public byte[] getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(byte[] faultCode) {
		this.faultCode = faultCode;
	}

	public short[][] getRevSpeedMismatch() {
		return revSpeedMismatch;
	}

	public void setRevSpeedMismatch(short[][] revSpeedMismatch) {
		this.revSpeedMismatch = revSpeedMismatch;
	}
}
