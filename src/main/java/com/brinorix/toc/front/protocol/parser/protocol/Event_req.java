package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Vehicle event reporting.
 * protocoltag={0x88(136),Server,Client}.
 * 
 * In the middle of the control data part should contain the following information.
 * Column                   Description                 type           Field length required              
 * ---------------------------------------------------------------------------------------------
 * type                 Event type                     byte               1       
 * blockSize            Event block quantity             byte               1                  
 * time                   Event time                 string             12               
 * BLOCK                  Travel block               ublock   blocksize*20
 * lkv                   lkv                    lkv                       
 * 
 * Specifically for the more complex type of vertex data, the use of the array is more convenient.
 * Array, (time, a, b, state, turn, alarm, temperature, humidity, speed).
 * 
 * Time                   US-DD-HH-MM-SS
 * a                      Latitude   Multiply 3600* 1000.0        
 * b                      Longitude Multiply 3600 * 1000.0                                
 * Status               Is a description of the current message, is a single-byte
 *                       data, the highest byte of the first place for
                   north and south dimensions, 1 For the north latitude, West Longitude;
                   0 for the south latitude, East Longitude. The second permission is latitude/longitude.
                   1 original data package, 0 complement package. Third, fourth, fifth are gps mode.
                   3 d-positioning, 2 d-positioning, 0 no star.
 * Turn                 Is a description of the current driving status, is a single-byte
                   data, describing the current status in turn. Is the bottom 6 bits and the current road condition
                   link to a number, the bottom 6 number range is 1-63 number. Dataflag2btTurnType
                   The leftmost two bits represent the antecedent, the antecedent does not exist, and the antecedent exists.
                   The value of the antecedent is the road name. 0 does not exist, 1 exists.
 * alarm               Is a description of the alarm, is a dual-byte data,
                   is described in the alarm: the highest-bit bit is invalid. Then the first and second are
                   emergency, lock fault, illegal door opening, suddenly slow down, off-network, three-axis acceleration
                   Speeding, time over speeding, the third and fourth for low spare tank,
                   position, fatigue, illegal unlocking, drunk driving, the fifth seventh.
                   No facial verification, off-screen overtime, display startup, display shutdown, and the rest is reserved.
 * channelStatus        Corresponding IV Status feedback.
 * temperature   Bits 2-0 correspond to temperature sensors 1 to 3.  ushort 2
                  0 means that the temperature sensor is not connected. When a single bit is 1, it indicates that there is a temperature sensor.
                  12 bits correspond to the temperature sensor high temperature alarm 1, 13 bits correspond to the temperature sensor alarm 1.
                  When the corresponding bit is 1, it indicates temperature.
                  Only when there is a temperature sensor at that bit can the corresponding alarm occur.
 * humidity   Bit2—0 corresponds to humidity sensor status(Sensor 1) ushort 2
                 0 means that the humidity sensor is not connected. When a single bit is 1, it indicates that there is a humidity sensor and a specified bit of 12
                  Bits correspond to high humidity alarms from humidity sensors and 13 bits correspond to low humidity sensors.
                  No alarms occur only when there is a humidity sensor at that bit.
 * Speed                With a unit of 0.01km/h.                   
 * 
 */
public class Event_req extends CProtocol
{
	//Incident type
	private int type = 0;
	//Event time
	private String time = "";
	//Event of block quantity 
	private int blockSize = 0;
	//Lkv
	private byte[] lkv = null;
	//Traffic block 
	private byte[] block = null;
	
	/**
	 * Construction.
	 * 
	 * @param dataType		Package data type.
	 */
	public Event_req(int dataType)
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
			// The minimum body is type(1) + blockSize(1) + time(12) = 14 bytes. Blocks and lkv are
			// optional after that.
			if(data != null && data.length >= 1 + 1 + 12)
			{
				type = data[0] & 0xff;
				blockSize = data[1] & 0xff;
				time = decodeString(getByte(new byte[12], data, 1 + 1)).trim();
				
				//An all-F event time means no time was given.
				if(time.equals("FFFFFFFFFFFF"))
					time = "";
				
				// blockSize counts 20-byte blocks. If the body is too short to hold them, block
				// and lkv stay unset but the parse still succeeds.
				if(data.length >= 1 + 1 + 12 + blockSize * 20)
				{
					block = getByte(new byte[blockSize * 20], data, 1 + 1 + 12);
					if(block != null)
						lkv = getByte(new byte[data.length - block.length - (1 + 1 + 12)], data, block.length + (1 + 1 + 12));
				}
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
		setMsgId(EVENT_REQ);
		byte [] temp = null;
		if(lkv == null)
		{
			temp = NLKV.get(lkvList);
			lkv = temp;
		}
		else
			temp = lkv;
		
		if(block == null)
		{
			if(temp == null)
				data = new byte[1 + 1 + 12];
			else
			{
				data = new byte[1 + 1 + 12 + temp.length];
				System.arraycopy(temp, 0, data, 1 + 1 + 12, temp.length);
			}
		}
		else
		{
			if(temp == null)
			{
				data = new byte[1 + 1 + 12 + block.length];
				System.arraycopy(block, 0, data, 1 + 1 + 12, block.length);
			}
			else
			{
				data = new byte[1 + 1 + 12 + block.length + temp.length];
				System.arraycopy(block, 0, data, 1 + 1 + 12, block.length);
				System.arraycopy(temp, 0, data, 1 + 1 + 12 + block.length, temp.length);
			}
			
			// When a block array is present, blockSize is recomputed from it and overrides any
			// value set through setBlockSize. For example, a 60-byte block gives 3.
			blockSize = block.length / 20;
		}	
		
		data[0] = (byte)(type & 0xff);
		data[1] = (byte)(blockSize & 0xff);
		
		// The time string is copied as-is into offset 2. Its encoding must not exceed 12 bytes or
		// it runs into the block area; a shorter one leaves zero bytes after it.
		temp = encodeString(time);
		System.arraycopy(temp, 0, data, 1 + 1, temp.length);
		
		return super.createByte();
	}
	
	/**
	 * Get the type of event.
	 * 
	 * @return	Incident type.
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Set the type of event.
	 * 
	 * @param type	Incident type.
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * Get the time of the accident.
	 * 
	 * @return	Event time.
	 */
	public String getTime()
	{
		return time;
	}

	/**
	 * Set the time of the accident.
	 * 
	 * @param time	Event time.
	 */
	public void setTime(String time)
	{
		this.time = time;
	}

	/**
	 * Get the event block quantities.
	 * 
	 * @return	Event block quantity.
	 */
	public int getBlockSize()
	{
		return blockSize;
	}

	/**
	 * Set the event block quantity.
	 * 
	 * @param blockSize	Event block quantity.
	 */
	public void setBlockSize(int blockSize)
	{
		this.blockSize = blockSize;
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
	 * Get the traffic block.
	 * 
	 * @return	Traffic block bytes group.
	 */
	public byte[] getBlock()
	{
		return block;
	}
	
	/**
	 * Set the traffic block.
	 * 
	 * @param block	Traffic block.
	 */
	public void setBlock(byte[] block)
	{
		this.block = block;
	}
	
	/**
	 * Generate a block of bytes.
	 * Array, (time, a, b, state, turn, alarm, temperature, humidity, speed).
	 * time     	As the standard time stamps, is a double precision of an array.
	 * a    		A latitude, for a single-precision floating point.
	 * b    		Longitude, for a single-precision floating point type.
	 * state  		is a single-byte data type, and is described as follows:
	 * 				the highest-byte is the north and south warps when the first position;
	 * 				Longitude only care about north and south dimension 1 as north latitude,
	 * 				West Longitude; 0 as south latitude, East longitude.
	 * 				The second is the resolution of latitude and longitude.
	 * 				1 as the original data packet, 0 as the compensation package.
	 * 				The third, fourth, and fifth positions are the gps modes.
	 * 				3 as three-dimensional positioning, 2 as two-dimensional positioning, 0 as no star.
	 * turn    		Data type,including unknown, up, left...
	 * alarm 		is a two-byte data type, which is described as follows:
	 * 				the highest bit is invalid, the latter is the security alarm 1,
	 * 				the first is the emergency card, the second is the lock fault,
	 * 				the third is the illegal opening, the fourth is the sudden deceleration,
	 * 				the fifth is the off-network, the sixth is three-axis acceleration,
	 * 				the seventh is the over speeding, and the eighth is the time-out speeding.
	 * 				Alarm 2, the first is the security state abnormal, and the second is the spare tank.
	 * 				The third is the bit position, the fourth is the fatigue, the fifth is the illegal unlock,
	 * 				The six is the drunk driving, the seven is the video failure, and the eight is the reservation.
	 * 				Alarm 3, the first is the input telegram 1, the second is the input telegram 2,
	 * 				the third is the general overspeed, the fourth is the expressway overspeed,
	 * 				the fifth is the highway overspeed, the sixth is the facial recognition not passed,
	 * 				the seventh is the over-screen overtime, and the eighth is the reservation.
	 * 				Alarm 4, the first is the high temperature alarm 1, the second is the high temperature alarm 2,
	 * 				the third is the high temperature alarm 3, the fourth is the low temperature alarm 1,
	 * 				the fifth is the low temperature alarm 2, the sixth is the low temperature alarm 3,
	 * 				the seventh is the reserved bit, and the eighth is the reservation.
	 * 			
	 * status 		Wiring status, ushort type, data length 2.
	 * temperature 	Temperature, as a real number of a ushort type.
	 * humidity 	Humidity, as a real number of a ushort type.
	 * speed 		With a unit of 0.01km/h.
	 * 
	 * @param object	Object array.
	 * @return			Block byte array.
	 */
	public byte[] getBlock(Object[] object)
	{
		// Returns null unless the array has exactly 9 entries. Entries must be Double, Double,
		// Byte, Byte, Integer, Float, Float, Float, Integer, otherwise the casts throw.
		byte[] bytes = null;
		
		if(object == null)
			return bytes;
		
		if(object.length != 9)
			return bytes;		
		
		// One block is 20 bytes: a(4), b(4), state(1), turn(1), alarm(2), then three 2-byte values
		// and speed(2).
		bytes = new byte[4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2];
		
		// Coordinates are scaled by Multiples and truncated to a 4-byte integer.
		byte[] temp = longToByte4((long)((Double)object[0] * Multiples));
		
		System.arraycopy(temp, 0, bytes, 0, temp.length);
		
		temp = longToByte4((long)((Double)object[1] * Multiples));
		
		System.arraycopy(temp, 0, bytes, 4, temp.length);
		
		bytes[4 + 4] = (byte)((Byte)object[2] & 0xff);
		
		bytes[4 + 4 + 1] = (byte)((Byte)object[3] & 0xff);
		
		temp = int2byte((Integer)object[4], 2);
		
		System.arraycopy(temp, 0, bytes, 4 + 4 + 1 + 1, temp.length);
		
		// The float values are sent in hundredths, so 23.45 is sent as 2345. Values outside 16
		// bits lose their high bits.
		temp = int2byte((int)((Float)object[5] * 100.0f), 2);
		
		System.arraycopy(temp, 0, bytes, 4 + 4 + 1 + 1 + 2, temp.length);
		
		temp = int2byte((int)((Float)object[6] * 100.0f), 2);
		
		System.arraycopy(temp, 0, bytes, 4 + 4 + 1 + 1 + 2 + 2, temp.length);
		
		temp = int2byte((int)((Float)object[7] * 100.0f), 2);
		
		System.arraycopy(temp, 0, bytes, 4 + 4 + 1 + 1 + 2 + 2 + 2, temp.length);
		
		temp = int2byte((Integer)object[8], 2);
		
		System.arraycopy(temp, 0, bytes, 4 + 4 + 1 + 1 + 2 + 2 + 2 + 2, temp.length);
		
		return bytes;
	}
	
	/**
	 * Generate a block of bytes.
	 * 
	 * @param object	Object array.
	 * @return			Block byte array.
	 */
	public byte[] getBlocks(Object[][] object)
	{
		byte[] bytes = null;
		
		if(object == null)
			return bytes;
		
		// Each row gets its own 20-byte slot at index i * 20. A skipped null or malformed row
		// leaves its slot as zeros rather than shifting later rows.
		bytes = new byte[(4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2) * object.length];
		
		Object[] obj = null;
		byte[] temp = null;
		
		for(int i = 0; i < object.length; i++)
		{
			obj = object[i];
			
			if(obj == null)
				continue;
			
			if(obj.length != 9)
				continue;
			
			temp = getBlock(obj);
			
			if(temp == null)
				continue;
			
			System.arraycopy(temp, 0, bytes, i * (4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2), temp.length);
		}
		
		return bytes;
	}
	
	/**
	 * Generate the message content based on the bytes.
	 * 
	 * @param bytes	Bytes of details.
	 * @return		Message Content.
	 */
	public Object[] parseBlock(byte[] bytes)
	{
		Object[] object = null;
		
		if(bytes == null || bytes.length == 0)
			return object;
		
		// The parse only refuses a length whose remainder by 20 is exactly 1. Only the first 20
		// bytes are read, so shorter inputs of other lengths can throw.
		if(bytes.length % (4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2) == 1)
			return object;
		
		object = new Object[9];
		
		// All-0xFF bytes mean "no value" and are returned as null. The same sentinel applies to
		// alarm and speed.
		if(bytes[0] == -1 && bytes[1] == -1 
				&& bytes[2] == -1 && bytes[3] == -1)
			object[0] = null;
		else
			object[0] = ((bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 
					| (bytes[2] & 0xff) << 8 | bytes[3] & 0xff) / Multiples;
		
		if(bytes[4] == -1 && bytes[5] == -1 
				&& bytes[6] == -1 && bytes[7] == -1)
			object[1] = null;
		else
			object[1] = ((bytes[4] & 0xff) << 24 | (bytes[5] & 0xff) << 16 
					| (bytes[6] & 0xff) << 8 | bytes[7] & 0xff) / Multiples;
		
		// For the single-byte fields, 0xFF leaves the entry null.
		if(bytes[8] != (byte)0xff)
			object[2] = bytes[8] & 0xff;
		
		if(bytes[9] != (byte)0xff)
			object[3] = bytes[9] & 0xff;
		
		if(bytes[10] == -1 && bytes[11] == -1)
			object[4] = null;
		else
			object[4] = ((bytes[10] & 0xff) << 24 | (bytes[11] & 0xff) << 16) >> 16;
		
		object[5] = (((bytes[12] & 0xff) << 24 | (bytes[13] & 0xff) << 16) >> 16) / 100.0f;
		
		object[6] = (((bytes[14] & 0xff) << 24 | (bytes[15] & 0xff) << 16) >> 16) / 100.0f;
		
		object[7] = (((bytes[16] & 0xff) << 24 | (bytes[17] & 0xff) << 16) >> 16) / 100.0f;
		
		if(bytes[18] == -1 && bytes[19] == -1)
			object[8] = null;
		else
			object[8] = (bytes[18] & 0xff) << 8 | bytes[19] & 0xff;
		
		return object;
	}
	
	/**
	 * Generate the message content based on a set of bytes.
	 * 
	 * @param bytes	Bytes of details.
	 * @return		Message Content.
	 */
	public Object[][] parseBlocks(byte[] bytes)
	{
		Object[][] object = null;
		
		if(bytes == null || bytes.length == 0)
			return object;
		
		if(bytes.length % (4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2) == 1)
			return object;
		
		// Any remainder beyond whole 20-byte blocks is ignored.
		int size = bytes.length / (4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2);
		
		object = new Object[size][9];
		
		byte[] temp = null;
		
		for(int i = 0; i < object.length; i++)
		{
			temp = getByte(new byte[(4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2)], bytes, i * (4 + 4 + 1 + 1 + 2 + 2 + 2 + 2 + 2));
			object[i] = parseBlock(temp);
		}
		
		return object;
	}
	
}
