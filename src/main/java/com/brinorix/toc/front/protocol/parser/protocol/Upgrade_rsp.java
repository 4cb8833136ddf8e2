/*
 * Upgrade response holding a single result byte. parseByte reads the first data byte unsigned and
 * fails on an empty payload. createByte sends only the low 8 bits of result under UPGRADE_RSP.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

public class Upgrade_rsp extends CProtocol {

	private int result = 0;

	public Upgrade_rsp(int dataType) {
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
		setMsgId(UPGRADE_RSP);
		data = new byte[] { (byte) this.result };
		return super.createByte();
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
