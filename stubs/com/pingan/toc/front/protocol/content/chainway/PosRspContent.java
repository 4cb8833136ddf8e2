package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean PosRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class PosRspContent {

	private String time;
	private Byte posState;
	private Byte skewingState;
	private Byte accState;
	private Double lon;
	private Double lat;
	private Short speed;
	private Short direction;
	private Short altitude;
	private Short meter;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Byte getPosState() {
		return posState;
	}

	public void setPosState(Byte posState) {
		this.posState = posState;
	}

	public Byte getSkewingState() {
		return skewingState;
	}

	public void setSkewingState(Byte skewingState) {
		this.skewingState = skewingState;
	}

	public Byte getAccState() {
		return accState;
	}

	public void setAccState(Byte accState) {
		this.accState = accState;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Short getSpeed() {
		return speed;
	}

	public void setSpeed(Short speed) {
		this.speed = speed;
	}

	public Short getDirection() {
		return direction;
	}

	public void setDirection(Short direction) {
		this.direction = direction;
	}

	public Short getAltitude() {
		return altitude;
	}

	public void setAltitude(Short altitude) {
		this.altitude = altitude;
	}

	public Short getMeter() {
		return meter;
	}

	public void setMeter(Short meter) {
		this.meter = meter;
	}
}
