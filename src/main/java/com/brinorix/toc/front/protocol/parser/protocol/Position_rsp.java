/*
 * Position acknowledgement with no body. Parsing follows the superclass result, and createByte
 * only sets msg id POSITION_RSP.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

public class Position_rsp extends CProtocol {
	public Position_rsp(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		if (flag) {
			return true;
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(POSITION_RSP);
		return super.createByte();
	}
}
