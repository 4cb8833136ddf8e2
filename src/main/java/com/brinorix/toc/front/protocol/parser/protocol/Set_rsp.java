/*
 * Set response carrying one result byte. parseByte fails on an empty payload. createByte always
 * sends exactly one byte, holding the low 8 bits of result, under SET_REQ's reply id SET_RSP.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

public class Set_rsp extends CProtocol {

	/**
	 * 0:成功，1:失败，2:无效， 3:不支持
	 */
	private int result = 0;

	public Set_rsp(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			if (data != null && data.length >= 1) {
				this.result = data[0] & 0xFF;
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(SET_RSP);
		data = new byte[1];
		data[0] = (byte) this.result;
		return super.createByte();
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
