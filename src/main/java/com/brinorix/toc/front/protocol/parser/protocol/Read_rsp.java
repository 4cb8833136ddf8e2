/*
 * Read response whose payload is one result byte followed by an lkv tail. parseByte needs at least
 * one data byte and keeps the rest as lkv. createByte rebuilds data as the result byte plus lkv,
 * building lkv from lkvList when none was set.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

public class Read_rsp extends CProtocol {

	private int result = 0;// 0:成功，1:失败，2:无效， 3:不支持

	private byte[] lkv = null;

	public Read_rsp(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			if (data != null && data.length >= 1) {
				this.result = data[0] & 0xFF;
				// With exactly one data byte, the lkv buffer has length zero.
				this.lkv = getByte(new byte[data.length - 1], data, 1);
				return true;
			}
			return false;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public byte[] createByte() {
		setMsgId(READ_RSP);
		byte[] temp = null;
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		if (temp == null) {
			this.data = new byte[1];
		} else {
			this.data = new byte[1 + temp.length];
			System.arraycopy(temp, 0, data, 1, temp.length);
		}
		// Only the low 8 bits of result are sent, so a result of 256 would go out as 0.
		data[0] = (byte) (this.result & 0x00FF);
		return super.createByte();
	}

	public byte[] getLkv() {
		return lkv;
	}

	public void setLkv(byte[] lkv) {
		this.lkv = lkv;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
