/*
 * Upgrade request with a 32-byte head, made of a 30-byte bs string and a 2-byte pacNum, followed
 * by an lkv tail. parseByte needs at least 32 data bytes and keeps the rest as lkv. createByte
 * puts the tail at offset 32 and then fills the head.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

public class Upgrade_req extends CProtocol {

	private String bs = "";

	private int pacNum = 0;

	private byte[] lkv = null;

	public Upgrade_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			if (data != null && data.length >= 32) {
				// String.trim removes characters up to and including space at both ends, so zero
				// padding in the 30-byte field is stripped.
				this.bs = this.decodeString(getByte(new byte[30], data, 0)).trim();
				this.pacNum = this.byte2int(data, 30, 2);
				this.lkv = getByte(new byte[data.length - 32], data, 32);
				return true;
			}
			return false;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public byte[] createByte() {
		setMsgId(UPGRADE_REQ);
		byte[] temp = null;
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		if (temp != null) {
			this.data = new byte[32 + temp.length];
			System.arraycopy(temp, 0, data, 32, temp.length);
		} else {
			this.data = new byte[32];
		}
		// A null or empty bs leaves bytes 0 to 29 zero. Otherwise the encoding is fitted to 30
		// bytes with copyByte, so a 35-byte encoding keeps only its first 30 bytes.
		if (this.bs != null && !this.bs.equals("")) {
			temp = encodeString(this.bs);
			if (temp.length < 30) {
				temp = this.copyByte(temp, 0, new byte[30], 0, temp.length);
			} else if (temp.length > 30) {
				temp = this.copyByte(temp, 0, new byte[30], 0, 30);
			}
			System.arraycopy(temp, 0, data, 0, temp.length);
		}
		temp = int2byte(this.pacNum, 2);
		System.arraycopy(temp, 0, data, 30, temp.length);
		return super.createByte();
	}

	public byte[] getLkv() {
		return lkv;
	}

	public void setLkv(byte[] lkv) {
		this.lkv = lkv;
	}

	public int getPacNum() {
		return pacNum;
	}

	public void setPacNum(int pacNum) {
		this.pacNum = pacNum;
	}

	public String getBs() {
		return bs;
	}

	public void setBs(String bs) {
		this.bs = bs;
	}

}
