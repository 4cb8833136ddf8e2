package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Sign out request.
 * protocoltag={0x60(96),Server,Client}.
 * 
 * In the middle of the control data section, you should contain the following information.
 * Column   Description   type    Field length required             
 * --------------------------------------------------------------------------                
 * lkv      lkv              lkv                      
 * 
 * when the toc proactively requests the middleware to sign out, lkv can be NULL.
 * 
 */
public class Logout_req extends CProtocol
{
	//Lkv
	private byte[] lkv = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Logout_req(int dataType)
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
			// A missing body is accepted here, and lkv keeps its previous value in that case.
			if(data != null)
			{
				// The body is copied into lkv, unlike the shared reference used by Drive_req.
				lkv = getByte(new byte[data.length], data, 0);
				return true;
			}
			return true;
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
		setMsgId(LOGOUT_REQ);
		byte [] temp = null;
		if(lkv == null)
		{
			temp = NLKV.get(lkvList);
			lkv = temp;
		}
		else
			temp = lkv;
		
		// A null data is allowed here, giving an empty sign-out request.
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
