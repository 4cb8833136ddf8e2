package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Toc warning message request.
 * protocoltag={0x22(34),Server,Client}.
 * 
 */
public class Fault_req extends CProtocol
{
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Fault_req(int dataType)
	{
		super(dataType);
	}

	/**
	 * Analytical details.
	 * 
	 * @param bytes			Bytes of details.
	 * @return				Analytic results.
	 */
	@Override
	public boolean parseByte(byte[] bytes)
	{
		// There are no body fields, so parse success is just the base frame result.
		boolean flag = super.parseByte(bytes);
		return flag;
	}

	/**
	 * Generate a message.
	 * 
	 * @return	Message bytes.
	 */
	@Override
	public byte[] createByte()
	{
		// This message carries only the id and no body.
		setMsgId(FAULT_REQ);
		return super.createByte();
	}

}
