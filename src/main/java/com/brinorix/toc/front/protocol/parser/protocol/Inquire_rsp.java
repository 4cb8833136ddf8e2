package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Overall information response.
 * protocoltag={0x63(99),Client,Server}.
 * 
 * In the middle of the control data section, you should contain the following information.
 * Column                   Description                        type   Field length required              
 * --------------------------------------------------------------------------------------             
 * lkv                      lkv      
 * 
 */
public class Inquire_rsp extends CProtocol
{
	//Lkv
	private byte[] lkv = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Inquire_rsp(int dataType)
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
			// The length check is always true, so any non-null body, even an empty one, is copied
			// whole into lkv.
			if(data != null && data.length >= 0)
			{
				lkv = getByte(new byte[data.length], data, 0);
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
		setMsgId(INQUIRE_RSP);
		byte [] temp = null;
		if(lkv == null)
		{
			temp = NLKV.get(lkvList);
			lkv = temp;
		}
		else
			temp = lkv;
		
		// data may be null if neither lkv nor lkvList yields bytes.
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
