/*
 * Holds one stored fix as plain fields, with no checks or conversion of its own. CEXCompress reads
 * these fields to pack a list of fixes and fills them again when unpacking. FrameRulesTest shows
 * that time, longitude and latitude come back from a zip and parse round trip to within 1e-9. A
 * fix whose longitude and latitude both equal Short.MAX_VALUE comes back with speed and direction
 * 0, the no-position marker.
 */
package com.brinorix.toc.front.protocol.parser.util;

/**
 * One stored fix, as CEXCompress packs and unpacks it.
 */
public class GpsInfo {

	private String time; // 时间 yyyy-MM-dd HH:mm:ss
	private double longitude; // 经度
	private double latitude; // 纬度
	private int speed; // 速度
	private int direction; // 方向
	private int meter; // 累计里程
	private int high; // 高程
	private int turn; // 转速
	/**
	 * The three axis values are floats while the other readings are whole numbers; the round trip
	 * in FrameRulesTest returns y as exactly -0.5.
	 */
	private float x;
	private float y;
	private float z;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getMeter() {
		return meter;
	}

	public void setMeter(int meter) {
		this.meter = meter;
	}

	public int getHigh() {
		return high;
	}

	public void setHigh(int high) {
		this.high = high;
	}

	public int getTurn() {
		return turn;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}
}
