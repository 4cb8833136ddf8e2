/*
 * Set request whose payload is the lkv block as it stands. parseByte stores a reference to data
 * itself in lkv, not a copy. createByte uses lkv as data, building and caching it from lkvList
 * when it is null. data stays null when neither source has bytes.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

public class Set_req extends CProtocol {
	private byte[] lkv = null;

	public Set_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			if (data != null) {
				this.lkv = data;
			}
		}
		return flag;
	}

	@SuppressWarnings("unchecked")
	@Override
	public byte[] createByte() {
		setMsgId(SET_REQ);
		byte[] temp = null;
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		this.data = temp;
		return super.createByte();
	}

	/**
	 * @return the lkv
	 */
	public byte[] getLkv() {
		return lkv;
	}

	/**
	 * @param lkv the lkv to set
	 */
	public void setLkv(byte[] lkv) {
		this.lkv = lkv;
	}

}
