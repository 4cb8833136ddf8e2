package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Parameter sync (config) request, message id 4: a mode byte, then the lkv.
 */
public class Config_req extends CProtocol {

	private int mode = 0;

	private byte[] lkv = null;

	public Config_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			// At least the mode byte is required; whatever follows it is the lkv.
			if (data != null && data.length >= 1) {
				this.mode = data[0] & 0xFF;
				// Everything after the mode byte is the lkv; a 1-byte body gives an empty array.
				this.lkv = getByte(new byte[data.length - 1], data, 1);
				return true;
			}
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(CONFIG_REQ);
		byte[] temp = null;
		// The lkv from lkvList is built once and cached in lkv for later calls.
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		// Without any lkv the body is the mode byte alone.
		if (temp == null) {
			this.data = new byte[1];
		} else {
			this.data = new byte[1 + temp.length];
			System.arraycopy(temp, 0, data, 1, temp.length);
		}
		// Only the low 8 bits of mode are sent: 300 goes out as 44.
		data[0] = (byte) (this.mode & 0xFF);
		return super.createByte();
	}

	public byte[] getLkv() {
		return lkv;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
