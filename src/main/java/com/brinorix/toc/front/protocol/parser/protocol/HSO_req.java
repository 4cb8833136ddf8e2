package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Toc request time.
 * 
 * protocoltag={0x48(72),Server,Client}.
 * 
 * Does not contain control data.
 * 
 */
public class HSO_req extends CProtocol
{
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public HSO_req(int dataType)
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
		// There are no body fields, so success depends only on the base frame.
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
		// This message has no body; only the id is set.
		setMsgId(HSO_REQ);
		return super.createByte();
	}

}
