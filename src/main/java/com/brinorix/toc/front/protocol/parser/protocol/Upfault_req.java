/*
 * Fault upload request whose body is only the lkv block. A parse stores the data array itself in
 * lkv. createByte takes lkv, or builds it from lkvList and keeps it, and assigns it to data, which
 * may be null.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

public class Upfault_req extends CProtocol {
	private byte[] lkv = null;

	public Upfault_req(int dataType) {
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
		setMsgId(UPFAULT_REQ);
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
