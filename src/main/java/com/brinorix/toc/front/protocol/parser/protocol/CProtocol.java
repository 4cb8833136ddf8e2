/*
 * Builds and reads frames of a binary message protocol and splits received bytes into frames. In
 * TCP mode (dataType 0) a frame is wrapped in HEAD and CAUDAL bytes, and bytes inside it are
 * escaped. In UDP mode (dataType 1) frames are bare and are found by their length field. parse
 * cuts a ByteBuffer into raw frames and returns the unfinished tail. decodeData and parseByte then
 * fill the header fields and body, which are instance state. createByte and encodeData build a
 * frame from those same fields. Static helpers convert between big-endian integers, BCD digits and
 * byte arrays.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * 基本协议类
 */
public class CProtocol {

	/**
	 * Character set that decodeString and encodeString pass to StringTool.
	 */
	public final String coding = "UTF-8";
	
	private int dataType = 1;

	/**
	 * The splitters in parseUDP and parseTCP drop any frame whose size falls outside
	 * minLength..maxLength. parseByte separately needs 12 bytes after the delimiters are removed.
	 */
	protected int minLength = 12; // 消息最小长度
	protected int maxLength = 10240; // 消息最大长度
	
	/**
	 * HEAD and CAUDAL have the same value, so parseTCP cannot tell a start byte from an end byte.
	 * encodeData must therefore escape that value wherever it appears inside a frame.
	 */
	public static final byte HEAD = (byte) 0xC0;
	public static final byte CAUDAL = (byte) 0xC0;
	
	public double Multiples = 100000;
	
	/**
	 * --------------------协议头总格式---------------------<br>
	 * 	字段结构：字段|存储字节长度<br>
	 * 	明细如下：<br>
	 * 	-------------------------------------<br>
	 * 	版本信息及标志位   |   1<br>
	 * 	协议头长度         |   1<br>
	 * 	数据长度           |   2<br>
	 * 	消息ID            |  2<br>
	 * 	应答序列号         |   2<br>
	 * 	数据ID(内容ID)    |  4<br>
	 * 	CRC-32*           |  4<br>
	 * PAC*               |  4<br>
	 * ENCRYPION*         |  4<br>
	 * CONVERSATION*      |  4<br>
	 * 注:*表示可选字段<br>
	 * 注:首字节低4位为版本号,第7位为CRC32字段标志,第6位为分包标志,第5位为数据加密位,第4位为数据扩展标志<br>
	 * -----------------------------------------------<br>
	 */
	private int version = 1;
	/**
	 * Each flag is one bit of header byte 0: bit 7 CRC, bit 6 packet, bit 5 encryption, bit 4
	 * extension. A set flag means its 4-byte field follows the 12-byte fixed header, and the
	 * fields always come in that order.
	 */
	private int crcFlag = 0;
	private int pacFlag = 0;
	private int encrypFlag = 0;
	private int extendFlag = 0;
	/**
	 * headLen is the fixed 12 bytes plus 4 for each set flag, so it runs from 12 to 28. length is
	 * headLen plus the body size, written in 16 bits.
	 */
	private int headLen = 0;
	private int length = 0;
	private int msgId = 0;
	private int resWord = 0;
	private int number = 0;
	private int crc32 = 0;
	private int pac = 0;
	private int encryp = 0;
	private int conver = 0;	
	
	/**
	 * The body after the header. parseByte fills it, and createByte appends it after the header.
	 */
	protected byte[] data = null;
	
	/**
	 * Created on the first addLkv call, so it stays null until then.
	 */
	protected ArrayList lkvList = null;
	
	/**
	 * Message IDs carried in header bytes 4-5. Each response ID is its request ID plus one.
	 */
	public static final int POSITION = 0;
	public static final int POSITION_RSP = 1;
	public static final int LOGIN_REQ = 2;
	public static final int LOGIN_RSP = 3;
	public static final int CONFIG_REQ = 4;
	public static final int CONFIG_RSP = 5;
	public static final int SET_REQ = 6;
	public static final int SET_RSP = 7;
	public static final int READ_REQ = 8;
	public static final int READ_RSP = 9;
	public static final int UPGRADE_REQ = 16;
	public static final int UPGRADE_RSP = 17;	
	public static final int DOWN_REQ = 18;
	public static final int DOWN_RSP = 19;		
	public static final int SPEED_REQ = 20;
	public static final int SPEED_RSP = 21;		
	public static final int TIRE_REQ = 22;
	public static final int TIRE_RSP = 23;		
	public static final int DRIVE_REQ = 24;
	public static final int DRIVE_RSP = 25;		
	public static final int CALL_REQ = 32;
	public static final int CALL_RSP = 33;		
	public static final int FAULT_REQ = 34;
	public static final int FAULT_RSP = 35;	
	public static final int DIAGNOSIS_REQ = 36;
	public static final int DIAGNOSIS_RSP = 37;	
	public static final int MILEAGE_REQ = 38;
	public static final int MILEAGE_RSP = 39;		
	public static final int PREVENT_REQ = 40;
	public static final int PREVENT_RSP = 41;		
	public static final int UPFAULT_REQ = 48;
	public static final int UPFAULT_RSP = 49;		
	public static final int ALARM_REQ = 50;
	public static final int ALARM_RSP = 51;		
	public static final int RESCUE_REQ = 52;
	public static final int RESCUE_RSP = 53;		
	public static final int REPAIR_REQ = 54;
	public static final int REPAIR_RSP = 55;			
	public static final int REPAIRH_REQ = 56;
	public static final int REPAIRH_RSP = 57;		
	public static final int BASIC_REQ = 64;
	public static final int BASIC_RSP = 65;		
	public static final int PLACE_REQ = 66;
	public static final int PLACE_RSP = 67;		
	public static final int HISTORY_REQ = 68;
	public static final int HISTORY_RSP = 69;		
	public static final int TEXT_REQ = 70;
	public static final int TEXT_RSP = 71;		
	public static final int HSO_REQ = 72;
	public static final int HSO_RSP = 73;
	public static final int FUEL_COMSUM_REQ = 80;
	public static final int FUEL_COMSUM_RSP = 81;
	public static final int IDLER_TIME_REQ = 82;
	public static final int IDLER_TIME_RSP = 83;
	public static final int DRV_HABIT_REQ = 84;
	public static final int DRV_HABIT_RSP = 85;
	public static final int FAULT_H_REQ = 86;
	public static final int FAULT_H_RSP = 87;
	public static final int RESCUECONFIRM_REQ = 88;
	public static final int RESCUECONFIRM_RSP = 89;
	public static final int LOGOUT_REQ = 96;
	public static final int LOGOUT_RSP = 97;
	public static final int INQUIRE_REQ = 98;
	public static final int INQUIRE_RSP = 99;	
	public static final int DEBUGINFO = 100;
	public static final int DEBUGINFO_RSP = 101;
	public static final int FC_DETAIL_REQ = 102;
	public static final int FC_DETAIL_RSP = 103;
	public static final int REMOTE_CTRL_REQ = 104;
	public static final int REMOTE_CTRL_RSP = 105;
	public static final int PASS_MOD_REQ = 112;
	public static final int PASS_MOD_RSP = 113;
	public static final int REGIST_REQ = 114;
	public static final int REGIST_RSP = 115;
	public static final int POI_REQ = 116;
	public static final int POI_RSP = 117;
	public static final int MILEAGE_FUEL_D_REQ = 118;
	public static final int MILEAGE_FUEL_D_RSP = 119;
	public static final int MILEAGE_FUEL_H_REQ = 120;
	public static final int MILEAGE_FUEL_H_RSP = 121;
	public static final int NAV_REQ = 122;
	public static final int NAV_RSP = 123;
	public static final int IIIEGAL_REQ = 124;
	public static final int IIIEGAL_RSP = 125;
	public static final int SHOP_REQ = 126;
	public static final int SHOP_RSP = 127;
	public static final int OPTION_REQ = 128;
	public static final int OPTION_RSP = 129;
	public static final int ZIPGPS_REQ = 130;
	public static final int ZIPGPS_RSP = 131;
	public static final int NAVSELECT_REQ = 132;
	public static final int NAVSELECT_RSP = 133;
	public static final int CALIBRATE_REQ = 134;
	public static final int CALIBRATE_RSP = 135;
	public static final int EVENT_REQ = 136;
	public static final int EVENT_RSP = 137;
	public static final int PASS_FIND_REQ = 144;
	public static final int PASS_FIND_RSP = 145;
	
	/**
	 * 构造方法
	 * @param dataType 0：tcp；1:udp
	 */
	public CProtocol(int dataType) {
		// Any value other than 0 selects UDP framing, so only 0 gives TCP.
		if(dataType == 0) {
			this.dataType = 0;
		}else {
			this.dataType =1;
		}
	}
	
	/**
	 * 由二进制数组中获取消息ID
	 * 
	 * @param bt
	 * @return 消息ID
	 */
	public int getComm(byte[] bt) {
		// msgId sits at offset 4 of a bare header. In TCP mode it is read from offset 5 because
		// one HEAD byte comes first. Arrays of 6 bytes or fewer give -1.
		int msgid = -1;

		if(bt.length <= 6) {
			return msgid;
		}
		
		if(dataType == 0) {
			msgid = ((bt[5] & 0xff) << 8) | ((bt[6] & 0xff));
		}else {
			msgid = ((bt[4] & 0xff) << 8) | ((bt[5] & 0xff));
		}

		return msgid;
	}

	/**
	 * 分解二进制数组
	 * 
	 * @param bytes
	 * @return boolean
	 */	
	public boolean parseByte(byte[] bytes) {
		if(bytes == null) {
			return false;
		}
		if(dataType == 0) {
			// removeHeadCaudal drops the first and last byte without checking their values, so it
			// needs at least 2 bytes.
			if(bytes.length < 2) {
				return false;
			}
			bytes = removeHeadCaudal(bytes);
		}

		// 12 is the size of the fixed header, which holds no optional fields.
		if(bytes.length < 12) {
			return false;
		}

		// Example: first byte 0x91 gives version 1, crcFlag 1 and extendFlag 1. The header is then
		// 12 + 4 + 4 = 20 bytes, and the body starts at pos 20.
		version = bytes[0] & 0x0F;
		crcFlag = ((bytes[0] >> 7) & 1);
		pacFlag = ((bytes[0] >> 6) & 1);
		encrypFlag = ((bytes[0] >> 5) & 1);
		extendFlag = ((bytes[0] >> 4) & 1);

		// headLen and length are stored but are not used to find the body. The body starts after
		// the fields that the flags require.
		headLen = bytes[1] & 0xFF;
		length = ((bytes[2] & 0xFF) << 8) | ((bytes[3] & 0xFF));
		msgId = ((bytes[4] & 0xFF) << 8) | ((bytes[5] & 0xFF));
		resWord = ((bytes[6] & 0xFF) << 8) | ((bytes[7] & 0xFF));
		number = byte2int(bytes, 8, 4);

		// An optional field whose 4 bytes are missing is skipped. pos does not move, and the field
		// keeps whatever value it held from before.
		int pos = 12;
		if (crcFlag == 1) {
			if (pos + 4 <= bytes.length) {
				crc32 = byte2int(bytes, pos, 4);
				pos += 4;
			}
		}
		if (pacFlag == 1) {
			if (pos + 4 <= bytes.length) {
				pac = byte2int(bytes, pos, 4);
				pos += 4;
			}
		}
		if (encrypFlag == 1) {
			if (pos + 4 <= bytes.length) {
				encryp = byte2int(bytes, pos, 4);
				pos += 4;
			}
		}
		if (extendFlag == 1) {
			if (pos + 4 <= bytes.length) {
				conver = byte2int(bytes, pos, 4);
				pos += 4;
			}
		}
		
		// Every byte after the header becomes data, and this may be an empty array.
		data = getByte(new byte[bytes.length - pos], bytes, pos);

		return true;
	}

	/**
	 * 生成二进制数组
	 * 
	 * @return
	 */
	public byte[] createByte() {
		// Bytes 1 to 3 stay zero until the end, because they depend on the final header and body
		// sizes.
		byte[] bt = new byte[12];
		byte[] temp = null;
		
		// Only the low 4 bits of version are kept. The flags are ORed into the high nibble.
		bt[0] = (byte) (version & 0x0F);
		bt[0] |= (byte) (crcFlag << 7);
		bt[0] |= (byte) (pacFlag << 6);
		bt[0] |= (byte) (encrypFlag << 5);
		bt[0] |= (byte) (extendFlag << 4);

		bt[4] = (byte) ((msgId >> 8) & 0xFF);
		bt[5] = (byte) (msgId & 0xFF);
		bt[6] = (byte) ((resWord >> 8) & 0xFF);
		bt[7] = (byte) (resWord & 0xFF);
		// number takes header bytes 8-11, written big-endian.
		temp = longToByte4(number);
		System.arraycopy(temp, 0, bt, 8, temp.length);

		// The optional fields are appended in the same order that parseByte reads them.
		if (crcFlag == 1) {
			temp = longToByte4(crc32);
			bt = mergeBytes(bt, temp);
		}
		if (pacFlag == 1) {
			temp = longToByte4(pac);
			bt = mergeBytes(bt, temp);
		}
		if (encrypFlag == 1) {
			temp = longToByte4(encryp);
			bt = mergeBytes(bt, temp);
		}
		if (extendFlag == 1) {
			temp = longToByte4(conver);
			bt = mergeBytes(bt, temp);
		}

		// Set only after all optional fields are appended, so it covers the whole header.
		headLen = bt.length;
		bt[1] = (byte) headLen;

		// Example: no optional fields and an 8-byte body give headLen 12 and length 20, so bytes
		// 2-3 become 00 14.
		if (data == null) {
			length = headLen;
		} else {
			length = headLen + data.length;
			bt = mergeBytes(bt, data);
		}

		bt[2] = (byte) ((length >> 8) & 0xFF);
		bt[3] = (byte) (length & 0xFF);

		// The delimiters are added only here. Escaping the bytes between them is left to
		// encodeData.
		if(dataType == 0) {
			bt = addHeadCaudal(bt);
		}

		return bt;
	}
	
	private byte[] addHeadCaudal(byte[] bt) {
		byte[] result = new byte[bt.length+2];
		result[0] = CProtocol.HEAD;
		result[result.length-1] = CProtocol.CAUDAL;
		System.arraycopy(bt, 0, result, 1, bt.length);
		
		return result;
	}
	
	private byte[] removeHeadCaudal(byte[] bt) {
		byte[] result = new byte[bt.length-2];
		System.arraycopy(bt, 1, result, 0, result.length);
		return result;
	}
	
	/**
	 * 数据分包粘包
	 * 
	 * @param buff
	 *            缓冲区
	 * @param list
	 *            存放分包数据
	 * @return 剩余数据（不足分包的数据）
	 * @throws Exception
	 */
	public byte[] parse(ByteBuffer buff, List list) throws Exception {
		// Returns the bytes left after the last full frame, or null when nothing remains. The
		// caller can keep them and put them in front of the next read.
		if(dataType == 0) {
			return parseTCP(buff, list);
		}else {
			return parseUDP(buff, list);
		}
	}
	
	public byte[] parseUDP(ByteBuffer buff, List list) throws Exception {
		byte[] bt = null;

		// All remaining bytes of buff are read, so buff is fully consumed on return.
		int size = buff.remaining();

		if (buff != null && list != null) {
			bt = new byte[size];
			buff.get(bt);
			int startIndex = -1;
			int endIndex = -1;
			int sum = 0;
			// UDP frames have no delimiters. Each position is tried as a frame start, using the
			// big-endian length at offset 2 and 3. A frame is taken only if it fits in the data
			// read so far; one whose length is in range but runs past that data is the incomplete
			// last frame, kept from its start for the next read.
			for (int i = 0; i + 3 < bt.length; i++) {
				// bt.length >= minLength checks the whole read, not the bytes left after position
				// i.
				if (startIndex < 0 & bt.length >= minLength) { // 判断新包可以拆分此包
					int length = ((bt[i + 2] & 0xFF) << 8)
							| ((bt[i + 3] & 0xFF));
					// Example: minLength 12, a 30-byte read, and length 20 at offset 0. Frame
					// 0..20 is taken, and i jumps to 20. There the length field reads 40, which
					// runs past 30 but is within range, so bytes 20..29 are returned as the tail.
					if (length > 0 && length + i <= bt.length) {
						startIndex = i;
						endIndex = i + length;
					} else if (length >= minLength && length <= maxLength) {
						startIndex = i;
						break;
					}
				}
				if (startIndex != -1) {
					if (startIndex < endIndex) {
						sum = endIndex - startIndex;
						// A span whose size is out of range is not added and i is not advanced.
						// Scanning goes on at the next byte, which is read as a possible frame
						// start.
						if (sum >= minLength && sum <= maxLength) {
							byte[] data = new byte[sum];
							System
									.arraycopy(bt, startIndex, data, 0,
											data.length);
							list.add(data);
							i = endIndex - 1;
						}
						startIndex = -1;
						endIndex = -1;
					}
				}
			}
			// Bytes not taken into any frame before startIndex are dropped. Only the incomplete
			// last frame survives.
			if (startIndex >= 0) {
				byte[] data = new byte[bt.length - startIndex];
				System.arraycopy(bt, startIndex, data, 0, data.length);
				return data;
			} else {
				bt = null;
			}
		}

		return bt;
	}
	
	/**
	 * A frame runs from one HEAD byte to the next one, and both delimiters are included. Since
	 * HEAD equals CAUDAL, the first HEAD opens a frame and the second closes it.
	 */
	public byte[] parseTCP(ByteBuffer buff, List list) throws Exception {
		byte[] bt = null;

		int size = buff.remaining();

		if (buff != null && list != null) {
			bt = new byte[size];
			buff.get(bt);
			int startIndex = -1;
			int endIndex = -1;
			int sum = 0;
			for (int i = 0; i < bt.length; i++) {
				// After a frame closes, both indices reset, so the next HEAD opens a new frame.
				// Example: C0, ten bytes, C0 makes sum 12, and that frame is kept when minLength
				// is 12.
				if (bt[i] == CProtocol.HEAD) {
					if(startIndex >= 0) {
						endIndex = i;
					}else {
						startIndex = i;
					}
				}

				if (startIndex >= 0) {
					if (startIndex < endIndex) {
						sum = endIndex - startIndex + 1;
						// A span outside the length range is dropped, and its closing HEAD is not
						// reused as an opener. A stray HEAD can therefore shift the pairing of
						// every delimiter that follows.
						if (sum >= minLength && sum <= maxLength) {
							byte[] data = new byte[sum];
							System
									.arraycopy(bt, startIndex, data, 0,
											data.length);
							list.add(data);
						}
						startIndex = -1;
						endIndex = -1;
					}
				}
			}
			// The tail from the last unmatched HEAD is returned. Bytes before the first HEAD are
			// discarded.
			if (startIndex >= 0) {
				byte[] data = new byte[bt.length - startIndex];
				System.arraycopy(bt, startIndex, data, 0, data.length);
				return data;
			} else {
				bt = null;
			}
		}

		return bt;
	}
	
	public int getDataType() {
		return this.dataType;
	}

	/**
	 * Builds the frame first and escapes it afterwards. parseDecodeByte reverses this.
	 */
	public byte[] createEncodeByte() {
		byte[] bt = createByte();
		bt = encodeData(bt);
		return bt;
	}
	
	/**
	 * In TCP mode every byte between the first and last is escaped: HEAD becomes DB DC, and 0xDB
	 * becomes DB DD. The buffer is twice the input size because, at worst, every byte is escaped.
	 */
	public byte[] encodeData(byte[] bytes) {
		if(bytes == null) {
			return null;
		}
		if(this.dataType == 1) {
			return bytes;
		}
		
		byte db = (byte)0xDB;
		byte dc = (byte)0xDC;
		byte dd = (byte)0xDD;
		
		int z = 1;
		// size is the index of the last inner byte. Example: C0 01 C0 DB C0 becomes C0 01 DB DC DB
		// DD C0.
		int size = bytes.length-2;
		byte[] bt = new byte[bytes.length*2];
		
		bt[0] = bytes[0];
	
		for(int i=1; i<=size; i++) {
			if(bytes[i] == HEAD ) {
				bt[z] = db;
				z ++;
				bt[z] = dc;
				z ++;
			}else if(bytes[i] == db) {
				bt[z] = db;
				z ++;
				bt[z] = dd;
				z ++;
			}else {
				bt[z] = bytes[i];
				z ++;
			}
		}
		
		bt[z] = bytes[bytes.length-1];
		z ++;
		
		// Trims the working buffer down to the z bytes actually written.
		bytes = new byte[z];
		System.arraycopy(bt, 0, bytes, 0, bytes.length);
	
		bt = null;
		
		return bytes;
	}

	/**
	 * Undoes the escaping before parseByte strips the delimiters and reads the header.
	 */
	public boolean parseDecodeByte(byte[] bytes) {
		bytes = decodeData(bytes);
		return this.parseByte(bytes);
	}
	
	/**
	 * Reverses encodeData: DB DC becomes HEAD, and DB DD becomes 0xDB. Example: C0 01 DB DC DB DD
	 * C0 becomes C0 01 C0 DB C0.
	 */
	public byte[] decodeData(byte[] bytes) {
		if(bytes == null) {
			return null;
		}
		
		// An empty array is returned unchanged, before bytes[0] would be read.
		if(bytes.length == 0) {
			return bytes;
		}
		
		if(this.dataType == 1) {
			return bytes;
		}
		
		byte db = (byte)0xDB;
		byte dc = (byte)0xDC;
		byte dd = (byte)0xDD;
		
		int z = 1;
		int size = bytes.length-2;
		byte[] bt = new byte[bytes.length*2];
		
		bt[0] = bytes[0];
	
		for(int i=1; i<=size; i++) {
			if(bytes[i] == db && i + 1 < bytes.length) {
				if(bytes[i+1] == dc) {
					bt[z] = HEAD;
					z ++;
					i ++;
				}else if(bytes[i+1] == dd) {
					bt[z] = db;
					z ++;
					i ++;
				}else {
					bt[z] = bytes[i];
					z ++;
				}
			}else {
				bt[z] = bytes[i];
				z ++;
			}
		}
		
		bt[z] = bytes[bytes.length-1];
		z ++;
		
		bytes = new byte[z];
		System.arraycopy(bt, 0, bytes, 0, bytes.length);
	
		bt = null;
		
		return bytes;
	}
	
	public String decodeString(byte[] bt) {
		return StringTool.decode(bt, coding);
	}
	
	public byte[] encodeString(String str) {
		return StringTool.encode(str, coding);
	}
	
	public int getMaxLength() {
		return this.maxLength;
	}
	
	public int getMinLength() {
		return this.minLength;
	}
	
	/**
	 * Always 0. No sequence is kept in this class.
	 */
	public int getSequence() {
		return 0;
	}
	/**
	 * 设置最大消息长度
	 * 
	 * @param size
	 */
	public void setMaxLength(int size) {
		// Changes the upper bound the splitters use, starting from the next parse call.
		maxLength = size;
	}

	/**
	 * 设置最小消息长度
	 * 
	 * @param size
	 */
	public void setMinLength(int size) {
		minLength = size;
	}
	
	public int getCrc32() {
		return crc32;
	}

	public void setCrc32(int crc32) {
		this.crc32 = crc32;
	}

	public int getCrcFlag() {
		return crcFlag;
	}

	public void setCrcFlag(int crcFlag) {
		this.crcFlag = crcFlag;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getEncryp() {
		return encryp;
	}

	public void setEncryp(int encryp) {
		this.encryp = encryp;
	}

	public int getEncrypFlag() {
		return encrypFlag;
	}

	public void setEncrypFlag(int encrypFlag) {
		this.encrypFlag = encrypFlag;
	}

	public int getConver() {
		return conver;
	}

	public void setConver(int conver) {
		this.conver = conver;
	}

	public int getExtendFlag() {
		return extendFlag;
	}

	public void setExtendFlag(int extendFlag) {
		this.extendFlag = extendFlag;
	}

	public int getHeadLen() {
		return headLen;
	}

	public void setHeadLen(int headLen) {
		this.headLen = headLen;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getPac() {
		return pac;
	}

	public void setPac(int pac) {
		this.pac = pac;
	}

	public int getPacFlag() {
		return pacFlag;
	}

	public void setPacFlag(int pacFlag) {
		this.pacFlag = pacFlag;
	}

	public int getResWord() {
		return resWord;
	}

	public void setResWord(int resWord) {
		this.resWord = resWord;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	/* --------------------二进制数组操作方法--------------------------- */

	/**
	 * 从fountainData数组的start位置开始，拷贝长度为length个字节到exchangeData数组的startIndex位置
	 * 
	 * @param fountainData
	 *            需要被拷贝的数组
	 * @param start
	 *            复制源数据的开始位置
	 * @param exchangeData
	 *            复制目标数组
	 * @param startIndex
	 *            复制目标数组的开始位置
	 * @param length
	 *            复制长度
	 * @return exchangeData
	 */
	public static byte[] copyByte(byte[] fountainData, int start,
			byte[] exchangeData, int startIndex, int length) {
		// Copies through System.arraycopy and returns the destination array that was passed in.
		// Bounds are checked by arraycopy.
		System.arraycopy(fountainData, start, exchangeData, startIndex, length);
		fountainData = null;
		return exchangeData;
	}

	/**
	 * 拷贝二进制数组，从exchangeData数组的index下标开始，到fountainData数组的结束
	 * 
	 * @param fountainData
	 * @param exchangeData
	 * @param index
	 * @return
	 */
	public static byte[] getByte(byte[] fountainData, byte[] exchangeData,
			int index) {
		// The length of fountainData decides how many bytes are copied. exchangeData must hold
		// that many bytes from index onward. parseByte uses this to copy out the body.
		int size = fountainData.length;
		for (int i = 0; i < size; i++) {
			fountainData[i] = exchangeData[index + i];
		}
		return fountainData;
	}

	/**
	 * 合并两个二进制数组
	 * 
	 * @param bt1
	 * @param bt2
	 * @return
	 */
	public static byte[] mergeBytes(byte[] bt1, byte[] bt2) {
		// When one array is null or empty, the other is returned itself rather than a copy. A
		// caller that changes the result may then change an input.
		byte[] bt3 = null;
		if (bt1 == null && bt2 == null) {
			return null;
		}

		if(bt1 == null || bt1.length == 0) {
			return bt2;
		}
		
		if(bt2 == null || bt2.length == 0) {
			return bt1;
		}
		
		bt3 = new byte[bt1.length + bt2.length];
		System.arraycopy(bt1, 0, bt3, 0, bt1.length);
		System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
		return bt3;
	}

	/**
	 * 获取二进制数组的长整型，从pos位开始取length个字节
	 * 
	 * @param bt
	 * @param pos 起始位置
	 * @param length 取多少个字节
	 * @return long
	 */
	public static long byte2Long(byte bt[], int pos, int length) {
		// Big-endian, first byte most significant. A length of up to 8 fits in the long.
		long result = 0;
		for (int i = 0; i < length; i++) {
			result |= ((long)((bt[pos + i] & 0xFF)) << ((length-1-i) * 8));
		}
		return result;
	}

	/**
	 * 获取二进制数组的整型，从pos位开始取length个字节
	 * 
	 * @param bt
	 * @param pos 起始位置
	 * @param length 取多少个字节
	 * @return int
	 */
	public static int byte2int(byte bt[], int pos, int length) {
		// Big-endian. With 4 bytes and the top bit set the result is negative, for example 80 00
		// 00 01 gives -2147483647.
		int result = 0;
		for (int i = 0; i < length; i++) {
			result |= ((bt[pos + i] & 0xFF) << ((length-1-i) * 8));
		}
		return result;
	}

	/**
	 * 整型转二进制数组
	 * 
	 * @param t
	 * @param length 转换后的固定长度
	 * @return
	 */
	public static byte[] int2byte(long t, int length) {
		// Keeps the low length bytes of t, big-endian. Example: t 0x1234 with length 3 gives 00 12
		// 34.
		byte[] bt = new byte[length];
		for (int i = 0; i < length; i++) {
			bt[i] = (byte) ((t >> ((length-1-i) * 8)) & 0xff);
		}
		return bt;
	}
	
	/**
	 * bcd码转十进制
	 * @param bcd 二进制数组
	 * @param pos 开始位置
	 * @param length 读出长度
	 * @return 十进制数
	 */
	public static int bcd2int(byte[] bcd, int pos, int length) {
		// Each byte holds two decimal digits, high nibble first, and the first byte is most
		// significant. Example: bytes 12 34 give 1*1000 + 2*100 + 3*10 + 4 = 1234. The
		// negative-byte branch masks the byte to 0..255 and then works the same way.
		int tmpc, tmpn;
		int result = 0;
		for (int i = pos; i < pos + length; i++) {
			tmpc = bcd[i];
			if (tmpc >= 0) {
				tmpn = (tmpc >> 4) & 0x0F;
				result += (int) (Math.pow(10, (length + pos - i) * 2 - 1))
						* tmpn;

				tmpn = tmpc & 0x0F;
				result += (int) (Math.pow(10, (length + pos - i) * 2 - 2))
						* tmpn;
			} else {
				tmpc &= 0xFF;
				tmpn = (tmpc >> 4) & 0x0F;

				result += (int) ((Math.pow(10, (length + pos - i) * 2 - 1)))
						* tmpn;

				tmpn = tmpc & 0x0F;
				result += (int) ((Math.pow(10, (length + pos - i) * 2 - 2)))
						* tmpn;
			}
		}
		return result;
	}
	
	/**
	 * 转成bcd码，如果从1024转换为4字节bcd码，那么结果是00 00 10 24
	 * @param number 要转换的数值
	 * @param con 转换码类型
	 * 			10--十进制；16--十六进制
	 * @param bytecount 结果长度，如果长度小于实际长度，取低位，如果大于实际长度，高位补零
	 * @return
	 */
	public static byte[] int2bcd(int number, int con, int bytecount) {
		// con must be 10 or 16. Digits are written from the last byte backward, two per byte, and
		// leading bytes are zero-filled. Example: 255 with con 16 and bytecount 2 gives 00 FF.
		byte[] bcd = new byte[bytecount];
		byte tmp;
		String str = null;

		if (con == 10) {
			str = Integer.toString(number);
		} else if (con == 16) {
			str = Integer.toHexString(number).toUpperCase();
		} 

		int strpos = str.length() - 1;
		int pos = bytecount > 0 ? bytecount : (str.length() + 1) / 2;

		for (pos--; pos >= 0; pos--) {
			if (strpos >= 0) {
				tmp = (byte) "0123456789ABCDEF".indexOf(str.charAt(strpos--));
				bcd[pos] = (byte) ((byte) (bcd[pos] & 0xF0) | (byte) (tmp & 0x0F));
			} else {
				bcd[pos] &= 0xF0;
			}

			if (strpos >= 0) {
				tmp = (byte) "0123456789ABCDEF".indexOf(str.charAt(strpos--));
				bcd[pos] = (byte) ((byte) (bcd[pos] & 0x0F) | (byte) (tmp << 4));
			} else {
				bcd[pos] &= 0x0F;
			}
		}

		return bcd;
	}
	
	/**
	 * 日期字符串转二进制数组
	 * @param str 2010-01-02 03:04:05样式的字符串
	 * @param fmt 指定转换后的格式
	 * 		format必须由y(表示年)，M(表示月)，d(表示天)，h(表示时)，m(表示分)，s(表示秒)六个字母或他们的子集组成
	 * @return
	 */
	public static byte[] date2bcd(String str, String fmt) {
		// Reads fixed character positions in the form yyyy-MM-dd HH:mm:ss, keeping only the last
		// two digits of the year. Each letter of fmt puts its field in that byte, using its first
		// occurrence only. Any parse or index failure returns null.
		try {
			if(fmt == null || 	fmt.equals("")){
				fmt = "yMdhms";
			}
			byte[] result = new byte[fmt.length()];
			//yyyy-MM-dd HH:mm:ss
			String str_year = str.substring(2,4);
			String str_month = str.substring(5,7);
			String str_day = str.substring(8,10);
			String str_hour = str.substring(11,13);
			String str_minute = str.substring(14,16);
			String str_sec = str.substring(17,19);
			int idx;
			
			idx = fmt.indexOf("y");
			if(idx >= 0) {
				result[idx] = int2bcd(Integer.parseInt(str_year),10,1)[0];
			}
			
			idx = fmt.indexOf("M");
			if(idx >= 0) {
				result[idx] = int2bcd(Integer.parseInt(str_month),10,1)[0];
			}
			
			idx = fmt.indexOf("d");
			if(idx >= 0) {
				result[idx] = int2bcd(Integer.parseInt(str_day),10,1)[0];
			}
			
			idx = fmt.indexOf("h");
			if(idx >= 0) {
				result[idx] = int2bcd(Integer.parseInt(str_hour),10,1)[0];
			}
			
			idx = fmt.indexOf("m");
			if(idx >= 0) {
				result[idx] = int2bcd(Integer.parseInt(str_minute),10,1)[0];
			}
			
			idx = fmt.indexOf("s");
			if(idx >= 0) {
				result[idx] = int2bcd(Integer.parseInt(str_sec),10,1)[0];
			}
			
			return result;
		}catch(Exception ex) {
			return null;
		}
	}
	
	/**
	 * 将最低32位long整型转化成4个字节
	 * @param l
	 * @return
	 */
	public static byte[] longToByte4(long l) {
		// Low 32 bits, big-endian. The top byte masks off only the low 24 bits, but the byte cast
		// still keeps just bits 24-31.
		byte[] bytes = new byte[4];

		bytes[3] = (byte)(0xFFL & l);
		bytes[2] = (byte)((0xFF00L & l) >> 8);
		bytes[1] = (byte)((0xFF0000L & l) >> 16);
		bytes[0] = (byte)((~0xFFFFFFL & l) >> 24);

		return bytes;
	}
	
	/**
	 * 将4个字节转化成long整型
	 * @param bytes
	 * @return
	 */
	public static long byte4ToLong(byte[] bytes) {
		// Reverses longToByte4. The result is unsigned, from 0 to 2^32-1, and bytes needs at least
		// 4 entries.
		return (0xFFL & bytes[0]) << 24 | (0xFFL & bytes[1]) << 16 | (0xFFL & bytes[2]) << 8 | (0xFFL & bytes[3]);
	}
	
	/**
	 * Inflater(true) expects raw deflate data with no zlib header. The output is fixed at size
	 * bytes: shorter output leaves zeros at the end, and longer output is cut off. On an exception
	 * the stack trace is printed and the array is returned as far as it was filled.
	 */
	public  byte[] unZlip(byte[] data, int size){
		byte[] result = new byte[size];
		Inflater zip = null;
		try{
			zip = new Inflater(true);
	 		zip.setInput(data, 0, data.length);
	 		zip.inflate(result);
	 		zip.end();
	 		zip = null;
		}catch(Exception e){
			e.printStackTrace();
			if(zip != null){
				try{
					zip.end();
				}catch(Exception ex){
		
				}
			}
			zip = null;
 		}
		return result;
	}
	
	/**
	 * size sets both the output length and the stream buffer. A single read call may return fewer
	 * bytes than the stream holds, and the rest of result then stays zero.
	 */
	public  byte[] unGzip(byte[] bt, int size) {
		byte[] result = new byte[size];
		GZIPInputStream zip = null;
		ByteArrayInputStream in = null;
		try {
			in = new ByteArrayInputStream(bt);
			zip = new GZIPInputStream(in, size);
			zip.read(result);
			zip.close();
			zip = null;
			in.close();
			in = null;
		} catch (Exception e) {
			e.printStackTrace();
			if(zip != null){
				try{
					zip.close();
				}catch(IOException ex){
					ex.printStackTrace();
				}
			}
			if(in != null){
				try{
					in.close();
				}catch(IOException ex){
					ex.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Expects buff in write mode, with its position at the end of the data. If bytes do not fit, a
	 * new buffer is allocated and buff is cleared, so callers must keep the returned buffer.
	 * Example: 6 bytes written with capacity 8 and 4 to add gives a new capacity of 6 + 8 = 14 and
	 * position 10.
	 */
	public ByteBuffer copyByte(ByteBuffer buff, byte[] bytes) {
		ByteBuffer temp = buff;		
		if(bytes != null) {
			if(buff.remaining() < bytes.length) {
				buff.flip();
				temp = ByteBuffer.allocate(buff.limit()+ bytes.length * 2);		
				temp.put(buff);
				buff.clear();
				buff = null;		
			}		
			temp.put(bytes);		
		}
		return temp;
	}
	
	/**
	 * The list is created on the first call, then each NLKV is appended in call order.
	 */
	public void addLkv(NLKV lkv) {
		if(lkvList == null) {
			lkvList = new ArrayList();
		}
		lkvList.add(lkv);
	}

	/**
	 * The 4-byte field at header offset 8, filled by parseByte and written by createByte.
	 */
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}	
	
}
