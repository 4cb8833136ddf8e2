/*
 * Remote control response whose whole payload is the lkv block. parseByte copies all of data into
 * lkv. createByte uses lkv as data, building it once from lkvList when it is null.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

public class RemoteCtrl_rsp extends CProtocol {

	private byte[] lkv = null;

	public RemoteCtrl_rsp(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			if (data != null && data.length >= 0) {
				this.lkv = getByte(new byte[data.length - 0], data, 0);
				return true;
			}
			return false;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public byte[] createByte() {
		setMsgId(REMOTE_CTRL_RSP);
		byte[] temp = null;
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		// When there are no lkv bytes, the payload becomes a single zero byte rather than being
		// empty.
		if (temp == null) {
			this.data = new byte[1];
		} else {
			this.data = new byte[temp.length];
			System.arraycopy(temp, 0, data, 0, temp.length);
		}
		return super.createByte();
	}

	public byte[] getLkv() {
		return lkv;
	}

	public void setLkv(byte[] lkv) {
		this.lkv = lkv;
	}

}
