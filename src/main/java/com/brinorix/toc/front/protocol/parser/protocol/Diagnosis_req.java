/*
 * Reads and writes the diagnosis request. The whole body after the common header is the code,
 * turned to and from text by the same decodeString and encodeString that Call_rsp uses for its
 * time field.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Diagnosis request, message id 36: the body is the diagnosis code as text.
 */
public class Diagnosis_req extends CProtocol {

	private String code = "";

	public Diagnosis_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		boolean flag = super.parseByte(bytes);
		// A null body is rejected even when the header parsed; any other body, however short, is
		// taken as the code.
		if (flag && data != null) {
			this.code = decodeString(data);
			return true;
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(DIAGNOSIS_REQ);
		this.data = encodeString(this.code);
		return super.createByte();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
