package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Logon request.
 * protocoltag={0x02(2),Server,Client}.
 * 
 * In the middle of the control data section, you should contain the following information.
 * Column                   Description                 		type  Field length required              
 * ------------------------------------------------------------------------------------------             
 * mode                 Mode                              byte  1       
 * lkv                  lkv                                            
 * 
 */
public class Login_req extends CProtocol
{
	//Mode
	private int mode = 0;
	//lkv
	private byte[] lkv = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Login_req(int dataType)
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
			// At least the mode byte is required. Whatever follows it is kept as lkv, possibly
			// empty.
			if(data != null && data.length >= 1)
			{
				mode = data[0] & 0xff;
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
		setMsgId(LOGIN_REQ);
		byte [] temp = null;
		if(lkv == null)
		{
			// The built lkv is cached, so later changes to lkvList do not affect the next
			// createByte.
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
		
		// The mode is written at offset 0 after the lkv has been placed at offset 1.
		data[0] = (byte)(mode & 0xff);
		return super.createByte();
	}
	
	/**
	 * Get lkv.
	 * 
	 * @return	lkv.
	 */
	public byte[] getLkv()
	{
		return lkv;
	}

	/**
	 * Set lkv.
	 * 
	 * @param lkv	lkv.
	 */
	public void setLkv(byte[] lkv)
	{
		this.lkv = lkv;
	}
	
	/**
	 * Get mode.
	 * 
	 * @return	Mode.
	 */
	public int getMode()
	{
		return mode;
	}

	/**
	 * Set mode.
	 * 
	 * @param mode	Mode.
	 */
	public void setMode(int mode)
	{
		this.mode = mode;
	}

}
