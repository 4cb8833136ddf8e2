package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean EventInfo.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class EventInfo {

	private Double lon;
	private Double lat;
	private Short speed;
	private Short meter;
	private Short direction;
	private Byte x;
	private Byte y;
	private Byte z;
	private Short engineSpeed;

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

	public Short getMeter() {
		return meter;
	}

	public void setMeter(Short meter) {
		this.meter = meter;
	}

	public Short getDirection() {
		return direction;
	}

	public void setDirection(Short direction) {
		this.direction = direction;
	}

	public Byte getX() {
		return x;
	}

	public void setX(Byte x) {
		this.x = x;
	}

	public Byte getY() {
		return y;
	}

	public void setY(Byte y) {
		this.y = y;
	}

	public Byte getZ() {
		return z;
	}

	public void setZ(Byte z) {
		this.z = z;
	}

	public Short getEngineSpeed() {
		return engineSpeed;
	}

	public void setEngineSpeed(Short engineSpeed) {
		this.engineSpeed = engineSpeed;
	}
}
