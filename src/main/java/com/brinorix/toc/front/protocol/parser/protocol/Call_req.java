package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Call (position query) request: header only, message id 32; parsing only checks the header.
 */
public class Call_req extends CProtocol {

	public Call_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		// The body, if any, is not read here; success depends only on the header.
		boolean flag = super.parseByte(bytes);
		return flag;
	}

	@Override
	public byte[] createByte() {
		setMsgId(CALL_REQ);
		return super.createByte();
	}
}
