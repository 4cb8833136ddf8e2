package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean GetRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class GetRspContent {

	private Integer result;
	private String ip;
	private String port;
	private String apnUser;
	private String apnPass;
	private Short interval;
	private Short flameoutDelay;
	private Byte maxSpeed;
	private Short speedTime;
	private Short tireTime;
	private Short tireSpace;
	private Short accelerateGate;
	private Short decelerateGate;
	private Short turnGate;
	private Short revSpeedGate;
	private short[][] revSpeedMismatch;
	private Byte shake;

	public Integer getResult() {
		return result;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getApnUser() {
		return apnUser;
	}

	public void setApnUser(String apnUser) {
		this.apnUser = apnUser;
	}

	public String getApnPass() {
		return apnPass;
	}

	public void setApnPass(String apnPass) {
		this.apnPass = apnPass;
	}

	public Short getInterval() {
		return interval;
	}

	public void setInterval(Short interval) {
		this.interval = interval;
	}

	public Short getFlameoutDelay() {
		return flameoutDelay;
	}

	public void setFlameoutDelay(Short flameoutDelay) {
		this.flameoutDelay = flameoutDelay;
	}

	public Byte getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Byte maxSpeed) {
		this.maxSpeed = maxSpeed;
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

	public short[][] getRevSpeedMismatch() {
		return revSpeedMismatch;
	}

	public void setRevSpeedMismatch(short[][] revSpeedMismatch) {
		this.revSpeedMismatch = revSpeedMismatch;
	}

	public Byte getShake() {
		return shake;
	}

	public void setShake(Byte shake) {
		this.shake = shake;
	}
}
