package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Toc warning message response.
 * protocoltag={0x23(35),Client,Server}.
 * 
 * In the middle of the control data part should contain the following information.
 * Column                   Description                 type               Field length required              
 * -----------------------------------------------------------------------------------------
 * result                 Operating result              byte                 1       
 * lkv                     lkv         lkv                                    
 * 
 */
public class Fault_rsp extends CProtocol
{
	//Results
	private int result = 0;
	//LKV
	private byte[] lkv = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Fault_rsp(int dataType)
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
				result = data[0] & 0xff;
				// Everything after the result byte becomes lkv. A 1-byte body gives an empty lkv
				// array, not null.
				lkv = getByte(new byte[data.length - 1], data, 1);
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
		setMsgId(FAULT_RSP);
		byte [] temp = null;
		// This uses the cached or built lkv. With no lkv the body is just the result byte.
		if(lkv == null)
		{
			temp = NLKV.get(lkvList);
			lkv = temp;
		}
		else
			temp = lkv;
		
		if(temp == null)
			data = new byte[1];
		else
		{
			data = new byte[1 + temp.length];
			System.arraycopy(temp, 0, data, 1, temp.length);
		}
		
		// The result is written last, at offset 0, after the lkv has been copied in at offset 1.
		data[0] = (byte)(result & 0xff);
		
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
	
	/**
	 * Get operating results.
	 * 
	 * @return	Results.
	 */
	public int getResult()
	{
		return result;
	}
	
	/**
	 * Set operating results.
	 * 
	 * @param result	Results.
	 */
	public void setResult(int result)
	{
		this.result = result;
	}

}
