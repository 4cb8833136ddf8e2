package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Issuing of application package request.
 * protocoltag={0x18(24),Server,Client}.
 * 
 * Does not contain user fields, need to customize with lkv.
 * 
 */
public class Drive_req extends CProtocol
{
	//Lkv
	private byte[] lkv = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Drive_req(int dataType)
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
			if(data != null)
			{
				// The whole body is taken as lkv with no fixed fields in front. The array is
				// shared with data, not copied.
				lkv = data;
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
		setMsgId(DRIVE_REQ);
		byte [] temp = null;
		// When lkv is null it falls back to building one from lkvList. If that is also null, data
		// is null and the message goes out with no body.
		if(lkv == null)
		{
			temp = NLKV.get(lkvList);
			lkv = temp;
		}
		else
			temp = lkv;
		
		data = temp;
		return super.createByte();
	}

	/**
	 * Get lkv.
	 * 
	 * @return	Lkv.
	 */
	public byte[] getLkv()
	{
		return lkv;
	}

	/**
	 * Set lkv.
	 * 
	 * @param lkv	Lkv.
	 */
	public void setLkv(byte[] lkv)
	{
		this.lkv = lkv;
	}

}
