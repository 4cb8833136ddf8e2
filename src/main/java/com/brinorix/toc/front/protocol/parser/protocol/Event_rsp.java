package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Vehicle event reporting response.
 * protocoltag={0x89(137),Server,Client}.
 *                       
 * 
 */
public class Event_rsp extends CProtocol
{
	//Operating results
	private int result = 0;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Event_rsp(int dataType)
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
			if(data != null && data.length >= 1)
			{
				// The result is read as unsigned. Any bytes after it are ignored.
				result = data[0] & 0xff;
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
		setMsgId(EVENT_RSP);
		data = new byte[1];
		data[0] = (byte)result;
		return super.createByte();
	}
	
	/**
	 * Get the result of the operation.
	 * 
	 * @return	Operating results.
	 */
	public int getResult()
	{
		return result;
	}
	
	/**
	 * Set the result of the operation.
	 * 
	 * @param result	Operating results.
	 */
	public void setResult(int result)
	{
		this.result = result;
	}

}
