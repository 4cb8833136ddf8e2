/*
 * Remote control request carrying a single state byte. parseByte reads the first data byte
 * unsigned into state. createByte replaces data with that one byte, so values above 255 keep only
 * their low 8 bits.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

public class RemoteCtrl_req extends CProtocol {

	private int state = 0; // 状态 0：断开 1：连接

	public RemoteCtrl_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			if (data != null && data.length >= 1) {
				this.state = data[0] & 0xFF;
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(REMOTE_CTRL_REQ);
		data = new byte[] { (byte) this.state };
		return super.createByte();
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
