/*
 * Encodes and decodes length-key-value records, each made of a 2-byte big-endian length, a 2-byte
 * big-endian key and then the value bytes, held in memory as NLKV objects. Typed builder methods
 * turn strings, bytes, shorts and ints into NLKV values under the key constants. get(NLKV)
 * serializes one record, get(ArrayList) writes a list of records back to back, and get(byte[])
 * parses such a buffer into a list again. The getPackageDate methods cut data into chunks of at
 * most max bytes, either keeping records whole or slicing raw bytes. All integer fields go through
 * int2byte and byte2int, most significant byte first.
 */
package com.brinorix.toc.front.protocol.parser.util;

import java.util.ArrayList;

public class TLKV {

	/**
	 * Writes the low length bytes of value, most significant first, using a shift of (length - 1 -
	 * i) * 8 for byte i. For example int2byte(0x1234, 2) gives {0x12, 0x34}. Higher bits are
	 * dropped, so int2byte(0x12345, 2) gives {0x23, 0x45}.
	 */
	public static byte[] int2byte(long value ,int length){
		byte[] result = new byte[length];
		for (int i = 0; i < length; i++) {
			result[i] = (byte)(value >> (length - 1 - i) * 8 & 0xFF);
		}
		return result;
	}

	/**
	 * Reads length bytes from pos as a big-endian number, masking each with 0xff so negative bytes
	 * don't sign-extend; {0x01, 0x02} gives 258. With length 4 and a top byte of 0x80 or more the
	 * int comes out negative. pos + length must lie within value.
	 */
	public static int byte2int(byte[] value,int pos,int length){
		int result = 0;
		for (int i = 0; i < length; i++) {
			result |= (value[pos + i] & 0xff) << (length - 1 - i) * 8;
		}
		return result;
	}

	/**
	 * Keeps only the low 32 bits of l, most significant byte first, so 0x100000001L and 1L both
	 * give {0, 0, 0, 1}.
	 */
	public static byte[] longToByte4(long l){
		byte bytes[] = new byte[4];
		bytes[3] = (byte) (0xFF & l);
		bytes[2] = (byte) ((0xFF00 & l) >> 8);
		bytes[1] = (byte) ((0xFF0000 & l) >> 16);
		bytes[0] = (byte) ((0xFF000000 & l) >> 24);
		return bytes;

	}

	/**
	 * Reads bytes 0 to 3 as an unsigned value because each byte is widened with 0xFFL before
	 * shifting, so {0xFF, 0xFF, 0xFF, 0xFF} gives 4294967295 rather than -1.
	 */
	public static long byte4ToLong(byte[] bytes){
		return (0xFFL & bytes[0]) << 24 | (0xFFL & bytes[1]) << 16
				| (0xFFL & bytes[2]) << 8 | (0xFFL & bytes[3]);
	}

	/**
	 * Copies length bytes and returns the destination array so that calls can be chained, as
	 * FAULT_MX does.
	 */
	public static byte[] copyByte(byte[] fountainData,int start,byte[] exchangeData,int startIndex,int length) {
		System.arraycopy(fountainData, start, exchangeData, startIndex, length);
		fountainData = null;
		return exchangeData;
	}

	/**
	 * K - V
	 */
	public static final int VERSION = 0xA001;
	/**
	 * Keys are 16-bit values that get(NLKV) writes into bytes 2 and 3 of each record. From 0xA001
	 * to 0xA050 the numbering jumps from each ...9 to the next ...0, for example 0xA009 to 0xA010,
	 * so 0xA00A to 0xA00F are not assigned here. STATE_TIME at 0x0007 lies outside the 0xA0xx
	 * range.
	 */
	public static final int CPH = 0xA002;
	public static final int VIN = 0xA003;
	public static final int IMEI = 0xA004;
	public static final int TERNUMBER = 0xA005;
	public static final int MANUDATE = 0xA006;
	public static final int CONTACT1 = 0xA007;
	public static final int CONTACT1_PHONE = 0xA008;
	public static final int CONTACT2 = 0xA009;
	public static final int CONTACT2_PHONE = 0xA010;
	public static final int USER = 0xA011;
	public static final int PASS = 0xA012;
	public static final int SECURITY_STATE = 0xA013;
	public static final int LOCATION_STATE = 0xA014;
	public static final int PAYMENT_STATE = 0xA015;
	public static final int FAULT_STATE = 0xA016;
	public static final int DEVICE_EXPIRATION = 0xA017;
	public static final int EQUIPMENT_DOWNTIME = 0xA018;
	public static final int FAULT_CODES = 0xA019;
	public static final int IP = 0xA020;
	public static final int PORT = 0xA021;
	public static final int APN_USER =0xA022;
	public static final int APN_PASS = 0xA023;
	public static final int RETURN_INTERVAL = 0xA024;
	public static final int FLAMEOUT_DELAY = 0xA025;
	public static final int LIMIT_SPEED = 0xA026;
	public static final int SPEEDING_DELAY_INTERVAL = 0xA027;
	public static final int FATIGUE_TIME = 0xA028;
	public static final int FATIGUE_DRIVING_DELAYS = 0xA029;
	public static final int QUICK_ACCELERATION_THRESHOLD = 0xA030;
	public static final int URGENCY_DECELERATION_THRESHOLD = 0xA031;
	public static final int SHARP_TURN_THRESHOLD = 0xA032;
	public static final int PID = 0xA033;
	public static final int CURRENT_FAULT_CODES = 0xA034;
	public static final int DIAGNOSTIC_DATA = 0xA035;
	public static final int MILEAGE = 0xA036;
	public static final int RESCUE_PHONE = 0xA037;
	public static final int RESCUE_DESCRIPTION =0xA038;
	public static final int MAINTENANC_CONTENT =0xA039;
	public static final int MAINTENANC_TIME =0xA040;
	public static final int NEXT_MAINTENANC_TIME =0xA041;
	public static final int NEXT_MAINTENANC_MILEAGE =0xA042;
	public static final int OPERATOR =0xA043;
	public static final int MAINTENANC_INFO = 0xA086;
	public static final int TEXT_CONTENTE =0xA044;
	public static final int GPS_HIS = 0xA045;
	public static final int REPAIR_HIS = 0xA046;
	public static final int FAULT_HIS = 0xA047;
	public static final int FAULT_MX = 0xA048;
	public static final int UPGRADE_BS = 0xA049;
	public static final int UPGRADE_PACNUM = 0xA050;
	public static final int PURCHASE = 0xA080;
	public static final int STATE_TIME = 0x0007;

	public static final int ZYH = 0xA060;
	public static final int DTYH = 0xA061;
	public static final int FDJZS = 0xA062;
	public static final int YXYL = 0xA063;
	public static final int PJSD = 0xA064;
	public static final int ZLC_GFBL = 0xA065;
	public static final int DTLC_GFBL = 0xA066;
	public static final int RLHFSD = 0xA067;
	public static final int RLJJX = 0xA068;
	public static final int JSJJXPJZ = 0xA069;
	public static final int ZLC = 0xA070;
	public static final int YCLTLC = 0xA071;
	public static final int GZM_1939 = 0xA072;
	public static final int JSD = 0xA073;
	public static final int BJJSD = 0xA074;
	public static final int OGM = 0xA075;
	public static final int PJSDYH = 0xA077;
	public static final int OGO = 0xA078;
	public static final int DERPART = 0xA081;
	
	public static final int LOGIN_STATE = 0xA087;
	public static final int YH_XS = 0xA088;
	public static final int LC_XS = 0xA089;
	public static final int DY_STATE = 0xA090;
	
	public static final int INSU_DATE = 0xA091;
	public static final int INSPE_DATE = 0xA092;
	public static final int INSURANCE_TEXT = 0xA093;
	public static final int PHONE_SERVICE = 0xA094;
	public static final int PHONE_INSU = 0xA095;
	public static final int PHONE_ALARM = 0xA096;
	
	public static final int URL_ROAD = 0xA097;
	public static final int TOKEN_IPHONE = 0xA098;
	
	public static final int TURN_TEMP = 0xA0A0;
	public static final int SHOCK_TYPE = 0xA0A2;
	
	public static final int OBD_STATE = 0xA0A3;
	
	public static final int GPSM = 0xA0A6;
	public static final int OBDM = 0xA0A5;
	public static final int IMSI = 0xA0A8;
	
	public static final int ZIPGPS = 0xA0B0;
	public static final int ZIPDATA = 0xA0B1;
	
	/**
	 * The buffer size and the 2-byte length field both come from lkv.getLen(), so the length field
	 * equals the size of the whole record, 4 header bytes included. getLen() must be at least 4
	 * plus the value's length, or an arraycopy here throws IndexOutOfBoundsException. A null lkv
	 * gives null, and a null value leaves the bytes from offset 4 on as zeros.
	 */
	public static byte[] get(NLKV lkv) {
		if(lkv == null) return null;
		byte[] bt = new byte[lkv.getLen()];
		byte[] value = int2byte(lkv.getLen(),2);
		System.arraycopy(value, 0, bt, 0, value.length);
		value = int2byte(lkv.getKey(),2);
		System.arraycopy(value,0,bt,2,value.length);
		value = lkv.getValue();
		if(value !=null ) {
			System.arraycopy(value,0,bt,4,value.length);
		}
		return bt;
	}

	/**
	 * Writes newData into data at dataStart and grows data when it would overflow, to a new size
	 * of data.length + 2 * newData.length. For example, with an 8-byte buffer and a 14-byte record
	 * at 0 the buffer becomes 36 bytes. That is enough as long as dataStart does not exceed
	 * data.length, which get(ArrayList) keeps because p counts only the bytes written. Returns
	 * data unchanged when either array is null.
	 */
	private static byte[] copyByte(byte[] newData,byte[] data,int dataStart){
		if(newData==null||data==null){
			return data;
		}
		if(dataStart + newData.length >data.length){
			byte[] d = new byte[data.length+newData.length * 2];
			System.arraycopy(data, 0, d,0, data.length);
			data = d;
		}
		System.arraycopy(newData, 0, data, dataStart, newData.length);
		return data;

	}

	/**
	 * Concatenates the encoded records in list order into a growing buffer, with p counting the
	 * bytes written, then trims the buffer to exactly p bytes. Null entries are skipped. The
	 * result is null for a null or empty list, or for one holding only nulls. Each entry must be
	 * an NLKV, or the cast throws ClassCastException.
	 */
	public static byte[] get(ArrayList list) {
		byte[] data = null;
		byte[] v = null;
		if(list ==null || list.size() == 0) return data;
		int p = 0;
		data = new byte[8];
		NLKV lkv = null;
		for(int i=  0;i< list.size();i++) {
			lkv = (NLKV)list.get(i);
			if(lkv ==null ) continue;
			v = get(lkv);
			if(v == null) continue;
			data = copyByte(v,data,p);
			p+= v.length;

		}
		if(p == 0) return null;
		byte[] d = new byte[p];
		System.arraycopy(data, 0, d, 0, p);
		return d;
	}

	/**
	 * Fills all of data from source starting at sourceStart, so the destination's length sets how
	 * much is copied; source must hold sourceStart + data.length bytes.
	 */
	private static byte[] copy(byte[] data,byte[] source,int sourceStart){
		System.arraycopy(source, sourceStart, data, 0, data.length);
		return data;

	}


	/**
	 * Reads data as consecutive 2-byte keys through ByteTool.byte2Int, one entry per byte pair;
	 * with an odd length the last byte is ignored because data.length / 2 rounds down.
	 */
	public static int[] getKey(byte[] data) {
		int[] key = new int[data.length / 2];
		for(int i=  0;i< key.length;i++) key[i] = ByteTool.byte2Int(new byte[] {data[i * 2],data[i * 2 + 1]});
		return key;
	}
	/**
	 * Returns an empty list, not null, for null input or fewer than 4 bytes. Example: the bytes 00
	 * 06 A0 01 11 22 give one record with len 6, key 0xA001 and the 2-byte value 11 22; after it i
	 * is 6 and the loop ends.
	 */
	public static ArrayList get(byte[] data) {
		ArrayList list = new ArrayList();
		if(data == null || data.length < 4) return list;
		int len = 0;
		int key = 0;
		byte[] v = null;
		NLKV lkv = null;
		// Each record starts with a 2-byte big-endian length that counts itself and the 2-byte
		// key. The loop adds len - 1 and then the increment adds 1, so i moves to the next record.
		// The condition i + 4 <= data.length still reads a final record with an empty value that
		// ends exactly at the buffer end.
		for(int i=  0;i + 4<= data.length;i++,i+= len -1) {
			len = byte2int(data,i,2);
			// Stops at the first length that is below the 4-byte header or runs past the buffer;
			// records already read are kept and the rest of the buffer is dropped.
			if(len < 4 || i + len > data.length) break;
			key = byte2int(data,i + 2,2);
			v = copy(new byte[len - 4],data,i + 4);
			lkv = new NLKV(key,v);
			list.add(lkv);
		}
		return list;
	}

	//拆包

	/**
	 * 将NLKV数据链表拆包,转换为字节数组链表,参数max为字节数组最大长度。
	 * @param list
	 * @param max
	 * @return
	 */
	public static ArrayList getPackageDate(ArrayList list,int max){
		ArrayList result = new ArrayList();
		if(max <= 0){
			return null;
		}
		// Packs whole encoded records into chunks of at most max bytes without splitting any
		// record, with curlen holding the free bytes left in the current chunk. Example with max
		// 10 and records of 6, 6 and 3 bytes: the first fits (curlen 4); the second closes a
		// 6-byte chunk and starts a new one (curlen 4); the third fits (curlen 1); and the final
		// chunk is 9 bytes. Returns null for max <= 0 or for a null or empty list.
		if(list != null && list.size() >0){
			byte[] data = new byte[max];
			int curlen = max;
			int len = 0;
			byte[] bt = null;
			for(int i =  0 ; i < list.size() ; i++){
				NLKV lkv = (NLKV)list.get(i);
				bt = TLKV.get(lkv);
				// Every entry must be a non-null NLKV: get(NLKV) returns null for null, and
				// bt.length would then throw NullPointerException.
				len = bt.length;
				if(len <= curlen){
					System.arraycopy(bt, 0, data,max - curlen, len);
					curlen = curlen - len;
				}else{
					// Closes the current chunk trimmed to its used bytes, max - curlen, unless it is
					// empty. A record longer than max gets a chunk of its own length.
					if(curlen < max)
						result.add(copy(new byte[max - curlen],data,0));
					data = new byte[Math.max(max, len)];
					System.arraycopy(bt, 0, data, 0, len);
					// curlen goes negative after a record longer than max, for example -5 for 15
					// bytes with max 10. That forces the next record into the else branch, and max
					// - curlen equals 15 when that chunk is closed.
					curlen = max - len;
				}
			}
			// The chunk still being filled is emitted here, so a non-empty list yields at least
			// one chunk.
			result.add(copy(new byte[max - curlen],data,0));
			return result;
		}
		return null;
	}

	/**
	 * 将字节数组拆包,转换为字节数组链表,参数max为字节数组最大长度。
	 * @param bt
	 * @param max
	 * @return
	 */
	public static ArrayList getPackageDate(byte[] bt,int max){
		ArrayList result = new ArrayList();
		if(max <= 0){
			return null;
		}
		// Splits bt in order into (bt.length + max - 1) / max slices. With 25 bytes and max 10,
		// pacSum is (25 + 9) / 10 = 3 and the slices are 10, 10 and 5 bytes. Unlike the list
		// version, it may cut a record in two. Returns null for max <= 0 or for a null or empty
		// bt.
		if(bt != null && bt.length >0){
			int pacSum = (bt.length+max-1)/max;
			for(int i=0; i<pacSum; i++){
				byte[] data = null;
				if(i*max+max>bt.length){
					data = new byte[bt.length-i*max];
				}else {
					data = new byte[max];
				}
				System.arraycopy(bt,i*max, data, 0, data.length);
				result.add(data);
			}
			return result;
		}
		return null;
	}

	/**
	 * Reuses lkv when given, overwriting its key and value so that the caller's object is changed
	 * and returned; only a null lkv gets a new NLKV. The typed builders below all pass through
	 * here.
	 */
	public static NLKV create(NLKV lkv,int key,byte[] value) {
		if(lkv == null) {
			lkv = new NLKV(key,value);
		}
		else {
			lkv.setKey(key);
			lkv.setValue(value);
		}
		return lkv;
	}
	/**
	 * String builders store exactly the bytes that StringTool.encode returns for the given coding,
	 * with no length prefix of their own beyond the record header.
	 */
	public static NLKV VERSION(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,VERSION,bt);
		return lkv;
	}
	public static NLKV IMEI(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,IMEI,bt);
		return lkv;
	}
	public static NLKV PAYMENT_STATE(NLKV lkv,byte value) {
		byte[] bt = new byte[] {value};
		lkv = create(lkv,PAYMENT_STATE,bt);
		return lkv;
	}
	public static NLKV SECURITY_STATE(NLKV lkv,byte value) {
		byte[] bt = new byte[] {value};
		lkv = create(lkv,SECURITY_STATE,bt);
		return lkv;
	}
	public static NLKV LOCATION_STATE(NLKV lkv,byte value) {
		byte[] bt = new byte[] {value};
		lkv = create(lkv,LOCATION_STATE,bt);
		return lkv;
	}
	public static NLKV PURCHASE(NLKV lkv,byte value) {
		byte[] bt = new byte[] {value};
		lkv = create(lkv,PURCHASE,bt);
		return lkv;
	}
	public static NLKV UPGRADE_BS(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,UPGRADE_BS,bt);
		return lkv;
	}
	/**
	 * Short builders write 2 big-endian bytes and int builders write 4, through int2byte; a short
	 * of -1 is sign-extended to long first and still becomes FF FF.
	 */
	public static NLKV UPGRADE_PACNUM(NLKV lkv,short value) {
		byte[] bt = int2byte(value,2);
		lkv = create(lkv,UPGRADE_PACNUM,bt);
		return lkv;
	}
	public static NLKV STATE_TIME(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,STATE_TIME,bt);
		return lkv;
	}
	public static NLKV ZLC_GFBL(NLKV lkv,int value) {
		byte[] bt = int2byte(value,4);
		lkv = create(lkv,ZLC_GFBL,bt);
		return lkv;
	}
	public static NLKV ZYH(NLKV lkv,int value) {
		byte[] bt = int2byte(value,4);
		lkv = create(lkv,ZYH,bt);
		return lkv;
	}
	public static NLKV PJSD(NLKV lkv,short value) {
		byte[] bt = int2byte(value,2);
		lkv = create(lkv,PJSD,bt);
		return lkv;
	}
	public static NLKV PJSDYH(NLKV lkv,short value) {
		byte[] bt = int2byte(value,2);
		lkv = create(lkv,PJSDYH,bt);
		return lkv;
	}
	public static NLKV GPSJGLC(NLKV lkv,short value) {
		byte[] bt = int2byte(value,2);
		lkv = create(lkv,OGM,bt);
		return lkv;
	}
	public static NLKV JGYH(NLKV lkv,short value) {
		byte[] bt = int2byte(value,2);
		lkv = create(lkv,OGO,bt);
		return lkv;
	}
	public static NLKV FAULT_CODES(NLKV lkv,byte[] value) {
		lkv = create(lkv,FAULT_CODES,value);
		return lkv;
	}
	public static NLKV GZM_1939(NLKV lkv,byte[] value) {
		lkv = create(lkv,GZM_1939,value);
		return lkv;
	}
	public static NLKV ICCID(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,1,bt);
		return lkv;
	}
	public static NLKV VPASS(NLKV lkv,int value) {
		byte[] bt = int2byte(value,4);
		lkv = create(lkv,1,bt);
		return lkv;
	}

	public static NLKV FAULT_STATE(NLKV lkv,byte value) {
		byte[] bt = new byte[] {value};
		lkv = create(lkv,FAULT_STATE,bt);
		return lkv;
	}
	public static NLKV EQUIPMENT_DOWNTIME(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,EQUIPMENT_DOWNTIME,bt);
		return lkv;
	}
	public static NLKV DEVICE_EXPIRATION(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,DEVICE_EXPIRATION,bt);
		return lkv;
	}
	public static NLKV CONTACT1(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,CONTACT1,bt);
		return lkv;
	}

	public static NLKV CONTACT1_PHONE(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,CONTACT1_PHONE,bt);
		return lkv;
	}
	public static NLKV CONTACT2(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,CONTACT2,bt);
		return lkv;
	}
	public static NLKV CONTACT2_PHONE(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,CONTACT2_PHONE,bt);
		return lkv;
	}
	public static NLKV CPH(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,CPH,bt);
		return lkv;
	}
	public static NLKV VIN(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,VIN,bt);
		return lkv;
	}
	public static NLKV TERNUMBER(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,TERNUMBER,bt);
		return lkv;
	}
	public static NLKV MANUDATE(NLKV lkv,String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,MANUDATE,bt);
		return lkv;
	}
	/**
	 * Nests two records in the value: numbers under key 1 and time under key 2, each serialized by
	 * get(NLKV) and placed back to back, then wrapped under FAULT_MX. The lkv argument is not
	 * reused; a new NLKV is always returned.
	 */
	public static NLKV FAULT_MX(NLKV lkv, String numbers,String time,String coding) {
		byte[] bt = StringTool.encode(numbers,coding);
		NLKV k = create(null,1,bt);
		bt = StringTool.encode(time,coding);
		NLKV v = create(null,2,bt);
		byte[] kb = get(k);
		byte[] vb = get(v);
		bt = new byte[kb.length + vb.length];
		bt = copyByte(kb,0,bt,0,kb.length);
		bt = copyByte(vb,0,bt,kb.length,vb.length);
		lkv = create(null,FAULT_MX,bt);
		return lkv;
	}
	public static NLKV BYTE(NLKV lkv,int key,byte value) {
		byte[] bt = new byte[] {value};
		lkv = create(lkv,key,bt);
		return lkv;

	}
	/**
	 * Returns 0 for a null record or an empty value, otherwise the first value byte.
	 */
	public static byte BYTE(NLKV lkv) {
		if(lkv ==null || lkv.getValue().length == 0) return 0x00;
		byte v = lkv.getValue()[0];
		return v;
	}
	public static NLKV SHORT(NLKV lkv,int key,short value) {
		byte[] bt = int2byte(value,2);
		lkv = create(lkv,key,bt);
		return lkv;

	}
	/**
	 * Reads the first 2 value bytes big-endian and casts the result to short, so FF D8 gives -40.
	 * A 1-byte value throws ArrayIndexOutOfBoundsException.
	 */
	public static short SHORT(NLKV lkv) {
		if(lkv ==null || lkv.getValue().length == 0) return 0x00;
		short v = (short)byte2int(lkv.getValue(),0,2);
		return v;
	}
	public static NLKV INTEGER(NLKV lkv,int key,int value) {
		byte[] bt = int2byte(value,4);
		lkv = create(lkv,key,bt);
		return lkv;

	}
	/**
	 * Reads the first 4 value bytes big-endian, so the top byte sets the sign. A value shorter
	 * than 4 bytes throws ArrayIndexOutOfBoundsException, and a null or empty value gives 0.
	 */
	public static int INTEGER(NLKV lkv) {
		if(lkv ==null || lkv.getValue().length == 0 ) return 0x00;
		int v = byte2int(lkv.getValue(),0,4);
		return v;
	}
	public static NLKV STRING (NLKV lkv,int key, String value,String coding) {
		byte[] bt = StringTool.encode(value,coding);
		lkv = create(lkv,key,bt);
		return lkv;
	}

	/**
	 * Decodes with StringTool.decode and then applies String.trim, which strips leading and
	 * trailing characters up to space, NUL padding included. A null or empty value gives an empty
	 * string.
	 */
	public static String STRING(NLKV lkv,String coding) {
		if(lkv ==null || lkv.getValue().length == 0 ) return "";
		String v = StringTool.decode(lkv.getValue(),coding).trim();
		return v;
	}

	/**
	 * Builds two records but serializes only lkv1. Prints both values and the combined bytes in
	 * hex, then parses them back with get(byte[]) and prints each value.
	 */
	public static void main(String[] args) {
		NLKV lkv0 = VERSION(null,"V","UTF-8");
		NLKV lkv1 = IMEI(null,"IMEI012335","UTF-8");
		ArrayList list = new ArrayList();
		list.add(lkv1);
		byte[] bt = get(list);
		System.out.println("数据1:" + ByteTool.bytes2Hex(lkv0.getValue()));
		System.out.println("数据2:" + ByteTool.bytes2Hex(lkv1.getValue()));
		System.out.println("合并后:" + ByteTool.bytes2Hex(bt));
		ArrayList newList = get(bt);
		for(int i =  0 ;i < newList.size();i++) {
			NLKV lkv = (NLKV)newList.get(i);
			System.out.println("数据" +i + ":" + ByteTool.bytes2Hex(lkv.getValue()));
		}

	}
}
