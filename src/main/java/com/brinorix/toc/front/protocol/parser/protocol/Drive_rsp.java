package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Message application response.
 * protocoltag={0x19(25),Client,Server}.
 * 
 * In the middle of the control data part should contain the following information.
 * Column   Description     type   Field length required              
 * ---------------------------------------------------------------------------                              
 * result     Operating result      byte    1  
 * 0 - Successful 1-Failed 2-General failure 3- Failed to 
Unsuccessful 4 - Same as the backup package Smaller than the backup package IMEI number 6-IMEI number different from the backup package                  
 * 
 */
public class Drive_rsp extends CProtocol
{
	//Operating results
	private int result = 0;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Drive_rsp(int dataType)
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
				// The single result byte is masked to read as unsigned 0..255.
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
		setMsgId(DRIVE_RSP);
		data = new byte[1];
		// Only the low 8 bits of result are sent.
		data[0] = (byte)result;
		return super.createByte();
	}
	
	/**
	 * Get operating results.
	 * 
	 * @return	Operating results.
	 */
	public int getResult()
	{
		return result;
	}
	
	/**
	 * Set operating results.
	 * 
	 * @param result	Operating results.
	 */
	public void setResult(int result)
	{
		this.result = result;
	}
	
}
