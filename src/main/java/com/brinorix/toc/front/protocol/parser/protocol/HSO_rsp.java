package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Middleware time request response.
 * protocoltag={0x49(73),Client,Server}.
 * 
 * In the middle of the control data part should contain the following information.
 * Column      Description            type   Field length required              
 * --------------------------------------------------------------------                
 * hbz        Hour offset              byte     1                 
 * 
 */
public class HSO_rsp extends CProtocol
{
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public HSO_rsp(int dataType)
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
		boolean flag = super.parseByte(bytes);
		if(flag)
		{
			// The body is required to be present, but the offset byte in it is never read or
			// stored here.
			if(data != null)
			{
				return true;
			}
			return false;
		}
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
		// No offset byte is written; data is left as the base class holds it.
		setMsgId(HSO_RSP);
		return super.createByte();
	}

}
