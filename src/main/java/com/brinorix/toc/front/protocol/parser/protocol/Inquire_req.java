package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Overall information request.
 * protocoltag={0x62(98),Server,Client}.
 * 
 * Does not contain control data, user customization required.
 * 
 */
public class Inquire_req extends CProtocol
{
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Inquire_req(int dataType)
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
		// The base frame result is returned unchanged, with no body fields.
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
		setMsgId(INQUIRE_REQ);
		return super.createByte();
	}

}
