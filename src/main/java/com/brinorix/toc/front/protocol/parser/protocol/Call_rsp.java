package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Call (position query) response, message id 33: the body is the 30-byte position block laid out
 * as in Position_req (state, time, longitude, latitude, speed, direction, altitude, insSpeed), with
 * no lkv. Alarm_req carries the same block after its alarm type.
 */
public class Call_rsp extends CProtocol {

	private int state = 0;

	private int dwFlag = 0;

	private int pyFlag = 0;

	private int acc = 0; // 1:开启

	private String time = "";

	private double longitude = 0;

	private double latitude = 0;

	private int speed = 0;

	private int direction = 0;

	private int altitude = 0;

	private int insSpeed = 0;

	public Call_rsp(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		if (parseFrame(bytes)) {
			// Bodies shorter than 30 bytes are rejected.
			if (data != null && data.length >= 30) {
				parseBlock(0);
				return true;
			}
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(CALL_RSP);
		this.data = new byte[30];
		createBlock(0);
		return createFrame();
	}

	/**
	 * The header part of parseByte, for subclasses whose body holds more than the block.
	 */
	protected boolean parseFrame(byte[] bytes) {
		return super.parseByte(bytes);
	}

	/**
	 * The header part of createByte, for subclasses whose body holds more than the block.
	 */
	protected byte[] createFrame() {
		return super.createByte();
	}

	/**
	 * Reads the 30-byte position block from data at pos.
	 */
	protected void parseBlock(int pos) {
		byte[] gps = getByte(new byte[30], data, pos);
		// state is big-endian; its top three bits are flags and the low 13 bits are kept as read.
		this.state = (gps[0] & 0xFF) << 8 | (gps[1] & 0xFF);
		// Bits 15, 14 and 13 give dwFlag, pyFlag and acc: a state of 0xA000 gives 1, 0 and 1.
		this.dwFlag = (state >> 15) & 0x0001;
		this.pyFlag = (state >> 14) & 0x0001;
		this.acc = (state >> 13) & 0x0001;
		// Time is the 12 bytes at offsets 2 to 13 of the block.
		this.time = decodeString(getByte(new byte[12], gps, 2));
		// Coordinates are 4-byte integers scaled by Multiples; createBlock converts back with
		// Math.round, so a round trip keeps the same integer.
		this.longitude = byte4ToLong(getByte(new byte[4], gps, 14)) / Multiples;
		this.latitude = byte4ToLong(getByte(new byte[4], gps, 18)) / Multiples;
		this.speed = byte2int(gps, 22, 2);
		this.direction = byte2int(gps, 24, 2);
		this.altitude = byte2int(gps, 26, 2);
		this.insSpeed = byte2int(gps, 28, 2);
	}

	/**
	 * Writes the 30-byte position block into data at pos.
	 */
	protected void createBlock(int pos) {
		// The flag bits are cleared, then set from the flags, as in Position_req.
		this.state &= 0x1FFF;
		// Each flag must be 0 or 1: a pyFlag of 2 would shift into bit 15, the dwFlag bit.
		this.state |= this.dwFlag << 15;
		this.state |= this.pyFlag << 14;
		this.state |= this.acc << 13;
		byte[] gps = new byte[30];
		gps[0] = (byte) ((this.state >> 8) & 0x00FF);
		gps[1] = (byte) (this.state & 0x00FF);
		byte[] temp = encodeString(this.time);
		// The encoded time must fit in 12 bytes or arraycopy throws; a shorter one leaves the
		// remaining bytes zero.
		System.arraycopy(temp, 0, gps, 2, temp.length);
		temp = longToByte4(Math.round(this.longitude * Multiples));
		System.arraycopy(temp, 0, gps, 14, temp.length);
		temp = longToByte4(Math.round(this.latitude * Multiples));
		System.arraycopy(temp, 0, gps, 18, temp.length);
		System.arraycopy(int2byte(this.speed, 2), 0, gps, 22, 2);
		System.arraycopy(int2byte(this.direction, 2), 0, gps, 24, 2);
		System.arraycopy(int2byte(this.altitude, 2), 0, gps, 26, 2);
		System.arraycopy(int2byte(this.insSpeed, 2), 0, gps, 28, 2);
		// data must hold at least pos + 30 bytes; callers size it before calling.
		System.arraycopy(gps, 0, data, pos, gps.length);
	}

	public int getAltitude() {
		return altitude;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getInsSpeed() {
		return insSpeed;
	}

	public void setInsSpeed(int insSpeed) {
		this.insSpeed = insSpeed;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getAcc() {
		return acc;
	}

	public void setAcc(int acc) {
		this.acc = acc;
	}

	public int getDwFlag() {
		return dwFlag;
	}

	public void setDwFlag(int dwFlag) {
		this.dwFlag = dwFlag;
	}

	public int getPyFlag() {
		return pyFlag;
	}

	public void setPyFlag(int pyFlag) {
		this.pyFlag = pyFlag;
	}
}
