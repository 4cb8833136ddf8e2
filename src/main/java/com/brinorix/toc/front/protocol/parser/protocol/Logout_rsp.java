package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Sign out response.
 * protocoltag={0x61(97),Client,Server}.
 * 
 * Does not contain control data.
 * 
 */
public class Logout_rsp extends CProtocol
{
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Logout_rsp(int dataType)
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
		// There are no body fields; this mirrors the base frame result.
		boolean flag = super.parseByte(bytes);
		if(flag)
			return true;
		return false;
	}

	/**
	 * Generate a message.
	 * 
	 * @return	Message bytes.
	 */
	@Override
	public byte[] createByte()
	{
		// Only the id is set; the body is left as the base class holds it.
		setMsgId(LOGOUT_RSP);
		return super.createByte();
	}

}
