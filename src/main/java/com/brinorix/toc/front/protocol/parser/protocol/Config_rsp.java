package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Parameter sync (config) response: the whole body is the lkv, message id 5.
 */
public class Config_rsp extends CProtocol {

	private byte[] lkv = null;

	public Config_rsp(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag && data != null) {
			// lkv is the same array as data, not a copy.
			this.lkv = data;
		}
		// A header that parses with no body returns true and leaves lkv as it was.
		return flag;
	}

	@Override
	public byte[] createByte() {
		setMsgId(CONFIG_RSP);
		if (this.lkv == null) {
			this.lkv = NLKV.get(this.lkvList);
		}
		// data is null when there is no lkv and nothing in lkvList.
		this.data = this.lkv;
		return super.createByte();
	}

	public byte[] getLkv() {
		return lkv;
	}
}
