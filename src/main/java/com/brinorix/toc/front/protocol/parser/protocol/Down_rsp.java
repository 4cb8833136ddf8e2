package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Download response.
 * protocoltag={0x13(19),Client,Server}.
 * 
 * In the middle of the control data part should contain the following information.
 * Column       Description                   Type       Field length required              
 * ---------------------------------------------------------------------------------
 * userData    Owner data type                  ushort     2          
 * pacNum        Number of Packets                  ushort     2           
 * pacLen        Packet length(65535(0xFFFF) There are subsequent packets,   ushort     2      
                    pacLen<= userData set data length)                                    
 * pacJy        Packet check(add 
byte cumulative, take integer), if there are subsequent packets, totaljy + pacJy or totaljy = pacJy                                     
 * lkv            Lkv                           lkv          
 * 
 */
public class Down_rsp extends CProtocol
{
	//Lkv
	private byte[] lkv = null;
	//Number of packets
	private int pacNum = 0;
	//Own data type
	private int userData = 0;
	//Packet length Packet inspection
	private int pacLen = 0;
	private long pacJy = 0;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Down_rsp(int dataType)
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
			// The 10-byte fixed header is userData(2), pacNum(2), pacLen(2) and pacJy(4).
			// Everything after it is lkv, which may be empty.
			if(data != null && data.length >= 10)
			{
				userData = byte2int(data, 0, 2);
				pacNum = byte2int(data, 2, 2);
				pacLen = byte2int(data, 4, 2);
				// The checksum is read as 4 bytes into a long, matching the four bytes written by
				// longToByte4 in createByte.
				pacJy = byte2int(data, 6, 4);
				lkv = getByte(new byte[data.length - 10], data, 10);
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
		setMsgId(DOWN_RSP);
		byte [] temp = null;
		// An explicitly set lkv takes priority. Otherwise one is built from lkvList and cached, so
		// a second createByte reuses it.
		if(lkv == null)
		{
			temp = NLKV.get(lkvList);
			lkv = temp;
		}
		else
			temp = lkv;
		
		if(temp == null)
			data = new byte[2 + 2 + 2 + 4];
		else
		{
			data = new byte[2 + 2 + 2 + 4 + temp.length];
			System.arraycopy(temp, 0, data, 10, temp.length);
		}
			
		temp = int2byte(userData, 2);
		System.arraycopy(temp, 0, data, 0, 2);
		
		temp = int2byte(pacNum, 2);
		System.arraycopy(temp, 0, data, 2, 2);
		
		// The value 65535 marks that more packets follow and is kept as is. Any other value is
		// replaced by the real lkv length, for example 10 + 25 bytes of data gives pacLen 25.
		if(pacLen != 65535)
			pacLen = data.length - 10;
			
		temp = int2byte(pacLen, 2);
		System.arraycopy(temp, 0, data, 4, 2);
		
		temp = longToByte4(pacJy);
		System.arraycopy(temp, 0, data, 6, temp.length);
		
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
	
	/**
	 * Get the owner data type.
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
	 * Get packet checking.
	 * 
	 * @return	Packet checking.
	 */
	public long getPacJy()
	{
		return pacJy;
	}
	
	/**
	 * Set 
packet checking.
	 * 
	 * 
	 * @param pacJy	 packet checking.
	 */
	public void setPacJy(long pacJy)
	{
		this.pacJy = pacJy;
	}
	
	/**
	 * Get length.
	 * 
	 * @return	 packet length.
	 */
	public int getPacLen()
	{
		return pacLen;
	}
	
	/**
	 * Set 
packet length.
	 * 
	 * 
	 * @param pacLen	 packet length.
	 */
	public void setPacLen(int pacLen)
	{
		this.pacLen = pacLen;
	}
	
}
