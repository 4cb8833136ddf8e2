package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean DrivingSetContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class DrivingSetContent {

	private Short accelerateGate;
	private Short decelerateGate;
	private Short turnGate;
	private Short revSpeedGate;
	private short[][] revSpeedMismatch;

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
}
