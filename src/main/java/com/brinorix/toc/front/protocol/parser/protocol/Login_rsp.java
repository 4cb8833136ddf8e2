package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Logon response.
 * protocoltag={0x03(3),Client,Server}.
 * 
 * In the middle of the control data section, you should contain the following information.
 * Column                   Description             		type    Field length required              
 * -------------------------------------------------------------------
 * result                 Logon result                	byte    1                
 * lkv                     lkv        lkv                 
 * 
 *  
 */
public class Login_rsp extends CProtocol
{
	//Logon result
	private int result = 0;
	//LKV
	private byte[] lkv = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Login_rsp(int dataType)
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
				// The result is read as unsigned. The rest of the body becomes lkv.
				result = data[0] & 0xff;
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
		setMsgId(LOGIN_RSP);
		byte [] temp = null;
		if(lkv == null)
		{
			// The built lkv is cached in the field. Clear it with setLkv(null) to rebuild it from
			// lkvList.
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
		
		// Only the low 8 bits of result are sent.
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
	 * Get logon result.
	 * 
	 * @return	Logon result.
	 */
	public int getResult()
	{
		return result;
	}
	
	/**
	 * Set logon result.
	 * 
	 * @param result	Logon result.
	 */
	public void setResult(int result)
	{
		this.result = result;
	}

}
