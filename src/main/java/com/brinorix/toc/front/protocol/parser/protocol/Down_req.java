package com.brinorix.toc.front.protocol.parser.protocol;

/**
 * Download request.
 * protocoltag={0x12(18),Server,Client}.
 * 
 * In the middle of the control data part should contain the following information.
 * Column    Description                   Type     Field length required              
 * ----------------------------------------------------------------------------
 * Bs       Business data type             string     30    
 * pacNum    number of data packet           ushort     2          
 * userData    user field                    ushort     2              
 * 
 */
public class Down_req extends CProtocol
{
	//Business data type
	private String bs = "";
	//Number of packets
	private int pacNum = 0;
	//Owner data type
	private int userData = 0;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Down_req(int dataType)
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
		// Parsing runs in two stages: the base class reads the common frame and fills data, and
		// only then are the body fields read from data.
		boolean flag = super.parseByte(bytes);
		if(flag)
		{
			// The body is fixed at 34 bytes: 30 for bs, 2 for pacNum, 2 for userData. A shorter
			// body is rejected and the fields keep their earlier values.
			if(data != null && data.length >= 34)
			{
				// The 30-byte business type is decoded and then trimmed, so any padding around a
				// shorter name is removed.
				bs = decodeString(getByte(new byte[30], data, 0)).trim();
				pacNum = byte2int(data, 30, 2);
				userData = byte2int(data, 32, 2);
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
		// The message id is set before the body is built; the base createByte uses whatever id and
		// data are current.
		setMsgId(DOWN_REQ);
		byte [] temp = null;
		// The layout is 30 + 2 + 2 = 34 bytes, matching the parse check. A null or empty bs leaves
		// the first 30 bytes as zeros.
		data = new byte[2 * 1 + 2 + 30];
		
		if(bs!= null && !bs.equals(""))
		{
			temp = encodeString(bs);
			// The encoded name is forced to exactly 30 bytes, padded or cut, so pacNum always
			// starts at offset 30.
			if(temp.length < 30)
				temp = copyByte(temp, 0, new byte[30], 0, temp.length);
			else if(temp.length > 30)
				temp = copyByte(temp, 0, new byte[30], 0, 30);
			System.arraycopy(temp, 0, data, 0, temp.length);
		}
		
		temp = int2byte(pacNum, 2);
		System.arraycopy(temp, 0, data, 30, temp.length);
		
		temp = int2byte(userData, 2);
		System.arraycopy(temp, 0, data, 30 + 2, temp.length);
		return super.createByte();
	}
	
	/**
	 * Get business data type.
	 * 
	 * @return	Business data type.
	 */
	public String getBs()
	{
		return bs;
	}

	/**
	 * Set the business data type.
	 * 
	 * @param bs	Business data type.
	 */
	public void setBs(String bs)
	{
		this.bs = bs;
	}

	/**
	 * Owner data type.
	 * 
	 * @return	Owner data type.
	 */
	public int getUserData()
	{
		return userData;
	}

	/**
	 * Set the owner data type.
	 * 
	 * @param userData	Owner data type.
	 */
	public void setUserData(int userData)
	{
		this.userData = userData;
	}

	/**
	 * Get the number of packets.
	 * 
	 * @return	Number of packets.
	 */
	public int getPacNum()
	{
		return pacNum;
	}

	/**
	 * Set the number of packets.
	 * 
	 * @param pacNum	Number of packets.
	 */
	public void setPacNum(int pacNum)
	{
		this.pacNum = pacNum;
	}

}
