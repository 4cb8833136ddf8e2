/*
 * Read request with no body fields. parseByte returns the superclass result, and createByte tags
 * the frame READ_REQ.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

public class Read_req extends CProtocol {

	public Read_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		return flag;
	}

	@Override
	public byte[] createByte() {
		setMsgId(READ_REQ);
		return super.createByte();
	}
}
