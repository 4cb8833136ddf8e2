/*
 * Fault upload response holding one result byte. Parsing fails on empty data. createByte sends a
 * single byte with the low 8 bits of result under UPFAULT_RSP.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

public class Upfault_rsp extends CProtocol {

	/**
	 * 0:成功，1:失败，2:无效， 3:不支持
	 */
	private int result = 0;

	public Upfault_rsp(int dataType) {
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
		setMsgId(UPFAULT_RSP);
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
