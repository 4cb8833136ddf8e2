package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean HisPos.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class HisPos {

	private String time;
	private Byte posState;
	private Byte skewingState;
	private Byte accState;
	private Byte sleepState;
	private Double lon;
	private Double lat;
	private Short speed;
	private Short direction;
	private Short altitude;
	private Short meter;
	private Integer totalOil;
	private Integer oil;
	private Integer totalMileage;
	private Integer mileage;
	private Short aSpeed;
	private Integer coolantTemp;
	private Short engineSpeed;
	private Float x;
	private Float y;
	private Float z;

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

	public Byte getSleepState() {
		return sleepState;
	}

	public void setSleepState(Byte sleepState) {
		this.sleepState = sleepState;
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

	public Integer getTotalOil() {
		return totalOil;
	}

	public void setTotalOil(Integer totalOil) {
		this.totalOil = totalOil;
	}

	public Integer getOil() {
		return oil;
	}

	public void setOil(Integer oil) {
		this.oil = oil;
	}

	public Integer getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(Integer totalMileage) {
		this.totalMileage = totalMileage;
	}

	public Integer getMileage() {
		return mileage;
	}

	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

	public Short getASpeed() {
		return aSpeed;
	}

	public void setASpeed(Short aSpeed) {
		this.aSpeed = aSpeed;
	}

	public Integer getCoolantTemp() {
		return coolantTemp;
	}

	public void setCoolantTemp(Integer coolantTemp) {
		this.coolantTemp = coolantTemp;
	}

	public Short getEngineSpeed() {
		return engineSpeed;
	}

	public void setEngineSpeed(Short engineSpeed) {
		this.engineSpeed = engineSpeed;
	}

	public Float getX() {
		return x;
	}

	public void setX(Float x) {
		this.x = x;
	}

	public Float getY() {
		return y;
	}

	public void setY(Float y) {
		this.y = y;
	}

	public Float getZ() {
		return z;
	}

	public void setZ(Float z) {
		this.z = z;
	}
}
