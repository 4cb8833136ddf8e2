package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean SetContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class SetContent {

	private Byte fortifyState;
	private Byte posState;
	private Byte payState;
	private Short shutDownVoltage;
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
	private Byte obdState;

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

	public Byte getObdState() {
		return obdState;
	}

	public void setObdState(Byte obdState) {
		this.obdState = obdState;
	}
}
