/*
 * Encodes and decodes a position message whose payload is a fixed 30-byte GPS block followed by a
 * variable lkv tail. parseByte lets the superclass fill data, then unpacks the status word and its
 * four flag bits, a 12-byte time string, scaled longitude and latitude and four 2-byte values.
 * createByte reverses this and hands framing back to the superclass under msg id POSITION. On
 * output, the flag fields and not state decide bits 15 to 12.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;

public class Position_req extends CProtocol {

	/**
	 * Raw 16-bit status word whose bits 15 to 12 are mirrored by dwFlag, pyFlag, acc and
	 * sleepFlag.
	 */
	private int state = 0;

	private int dwFlag = 0;

	private int pyFlag = 0;

	private int acc = 0; // 1:开启

	private int sleepFlag = 0;

	/**
	 * Read from GPS bytes 2 to 13, and written back from offset 2 by createByte.
	 */
	private String time = "";

	private double longitude = 0;

	private double latitude = 0;

	private int speed = 0;

	private int direction = 0;

	private int altitude = 0;

	private int insSpeed = 0;

	/**
	 * Holds the bytes after the GPS block. When it is null, createByte builds it from lkvList and
	 * then keeps it.
	 */
	private byte[] lkv = null;

	public Position_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			// With fewer than 30 data bytes the parse fails and every field keeps its old value.
			if (data != null && data.length >= 30) {
				byte[] gps = getByte(new byte[30], data, 0);
				// The status word is big-endian. For the bytes A0 00, state is 0xA000, which gives
				// dwFlag 1, pyFlag 0, acc 1 and sleepFlag 0.
				this.state = (gps[0] & 0xFF) << 8 | (gps[1] & 0xFF);
				this.dwFlag = (state >> 15) & 0x0001;
				this.pyFlag = (state >> 14) & 0x0001;
				this.acc = (state >> 13) & 0x0001;
				this.sleepFlag = (state >> 12) & 0x0001;
				this.time = decodeString(getByte(new byte[12], gps, 2));
				// These are read as 4-byte values and divided by Multiples. createByte multiplies
				// by Multiples and rounds to reverse this.
				this.longitude = this.byte4ToLong(getByte(new byte[4], gps, 14)) / Multiples;
				this.latitude = this.byte4ToLong(getByte(new byte[4], gps, 18)) / Multiples;
				this.speed = this.byte2int(gps, 22, 2);
				this.direction = this.byte2int(gps, 24, 2);
				this.altitude = this.byte2int(gps, 26, 2);
				this.insSpeed = this.byte2int(gps, 28, 2);
				this.lkv = getByte(new byte[data.length - 30], data, 30);
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public byte[] createByte() {
		setMsgId(POSITION);
		byte[] temp = null;
		// A cached lkv wins over lkvList, so changes made to lkvList after a parse or the first
		// createByte are not sent.
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		if (temp == null) {
			this.data = new byte[30];
		} else {
			// The tail is placed at offset 30 first. The GPS block then fills offsets 0 to 29.
			this.data = new byte[30 + temp.length];
			System.arraycopy(temp, 0, data, 30, temp.length);
		}
		byte[] gps = new byte[30];
		// The four flag bits are cleared, then set from the flags; the other state bits stay.
		this.state &= 0x0FFF;
		// Each flag is expected to be 0 or 1. For example, dwFlag 1 turns state 0x0123 into
		// 0x8123.
		this.state |= this.dwFlag << 15;
		this.state |= this.pyFlag << 14;
		this.state |= this.acc << 13;
		this.state |= this.sleepFlag << 12;
		gps[0] = (byte) ((this.state >> 8) & 0x00FF);
		gps[1] = (byte) (this.state & 0x00FF);
		temp = encodeString(this.time);
		System.arraycopy(temp, 0, gps, 2, temp.length);
		temp = this.longToByte4(Math.round(this.longitude * Multiples));
		System.arraycopy(temp, 0, gps, 14, temp.length);
		temp = this.longToByte4(Math.round(this.latitude * Multiples));
		System.arraycopy(temp, 0, gps, 18, temp.length);
		temp = int2byte(this.speed, 2);
		System.arraycopy(temp, 0, gps, 22, temp.length);
		temp = int2byte(this.direction, 2);
		System.arraycopy(temp, 0, gps, 24, temp.length);
		temp = int2byte(this.altitude, 2);
		System.arraycopy(temp, 0, gps, 26, temp.length);
		temp = int2byte(this.insSpeed, 2);
		System.arraycopy(temp, 0, gps, 28, temp.length);
		System.arraycopy(gps, 0, data, 0, gps.length);
		return super.createByte();
	}

	public byte[] getLkv() {
		return lkv;
	}

	public void setLkv(byte[] lkv) {
		this.lkv = lkv;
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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public int getSleepFlag() {
		return sleepFlag;
	}

	public void setSleepFlag(int sleepFlag) {
		this.sleepFlag = sleepFlag;
	}

	public static void main(String[] args) {
		// Converts this hex sample to bytes, prints them and passes them to parseByte on a request
		// built with data type 1.
		String str = "010C002A0000000000000022A87A313430343232303135333531009DD7E400343CA8002B00BE0089004F";
		byte[] bt = ByteTool.hex2bytes(str);
		ByteTool.printBytes(bt);
		Position_req req = new Position_req(1);
		req.parseByte(bt);
	}
}
