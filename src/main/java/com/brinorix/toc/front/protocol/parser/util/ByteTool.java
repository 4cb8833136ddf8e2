/*
 * Static helpers that convert between byte arrays and hex text, big-endian integers, packed BCD
 * digits and BCD date fields. The integer readers take a start position and a length, so callers
 * can pull fields out of a larger frame. date2bcd builds each of its fields with int2bcd.
 * Positions and lengths must lie inside the array, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.brinorix.toc.front.protocol.parser.util;

public class ByteTool {
	/**
	 * 从源字节数组中取出指定字节数的内容
	 * fountainData 目标字节数组
	 * exchangeData 源字节数组
	 * index 源字节数组开始位置
	 * @return 返回目标字节数组
	 */
	public static byte[] getByte(byte[] fountainData, byte[] exchangeData, int index) {

		// Copies fountainData.length bytes starting at exchangeData[index] and returns the same
		// fountainData array, filled in place.
		for (int i = 0; i < fountainData.length; i++) {
			fountainData[i] = exchangeData[index + i];
		}
		return fountainData;
	}

	/**
	 * 以16进制数字形式在控制台打印字节内容
	 */
	public static void printBytes(byte[] buff) {
		if (buff == null) return;
		for (int j = 0; j < buff.length; j++) {
			// toHexString of a negative byte gives eight digits, such as "ffffff80". Prefixing
			// "00" and keeping the last two characters yields "80", and a value of 5 becomes "05".
			String str = "00" + Integer.toHexString(buff[j]);
			str = str.substring(str.length() - 2);
			System.out.print(str.toUpperCase());
		}
		System.out.println();
	}
	
	/**
	 * 字节数转换为紧凑模式的16进制字符串
	 * @return 返回紧凑型16进制字符串
	 */
	public static String bytes2Hex(byte[] buff) {
		String result = "";
		String str = "";
		for (int j = 0; j < buff.length; j++) {
			str = "00" + Integer.toHexString(buff[j]);
			str = str.substring(str.length() - 2);
			result = result + str;
		}
		return result;
	}
	
	/**
	 * 将紧凑型16进制字符串转换为字节数
	 * @return 返回字节数
	 */
	public static byte[] hex2bytes(String str) {
		 str = str.trim();
         if ( str.length() > 0 )
         {
            byte[] bt = new byte[str.length() / 2];
            // An odd-length string drops its last character, so "abc" gives the single byte 0xAB.
            // Only whitespace at the ends is trimmed.
            for (int i = 0; i < str.length() - 1; i++)
            {
                if ((i % 2) != 0) continue;
                bt[i / 2] = (byte) Integer.parseInt(str.substring(i, i + 2), 16);
            }
            return bt;
         }
         else
         {
            return null;
         }
	}
	
	/**
	 * 合并字节
	 * @return 返回目标字节数组
	 */
	public static byte[] mergeBytes(byte[] bt1,byte[] bt2)
	{
		if ( bt1==null && bt2==null ) return null;
		// Returns the other argument itself, not a copy, when one side is null or empty.
		if(bt1==null || bt1.length==0) return bt2;
		if(bt2==null || bt2.length==0) return bt1;
		byte[] bt = new byte[bt1.length+bt2.length];
		
		System.arraycopy(bt1, 0, bt, 0, bt1.length);
		System.arraycopy(bt2, 0,bt, bt1.length, bt2.length);
		
		return bt;
	}

	/**
	 * 字节位转换：byte转long（高位在前）
	 * @param date 字节数组
	 */
	public static long byte2Long(byte[] date, int pos, int length) {

		long t = 0;
		for (int i = 0; i < length; i++) {
			// Big-endian with each byte masked to unsigned: {0x01,0x02} at pos 0 with length 2
			// gives 0x0102 = 258.
			t = t | (((date[pos + i] & 0xffL) << ((length - 1 - i) * 8)));
		}
		return t;
	}

	/**
	 * 字节位转换：byte转int（高位在前）
	 * @param date 字节数组
	 */
	public static int byte2Int(byte[] date, int pos, int length) {

		int t = 0;
		for (int i = 0; i < length; i++) {
			// Same as byte2Long but in int arithmetic. With length 4, a leading byte of 0x80 or
			// more gives a negative result.
			t = t | (((date[pos + i] & 0xff) << ((length - 1 - i) * 8)));
		}
		return t;
	}
	
	/**
	 * 字节位转换：long转byte
	 * @param length 输出字节数组长度
	 */
	public static byte[] int2byte(long t, int length) {
		byte[] b = new byte[length];

		for (int i = 0; i < length; i++) {
			// Writes the low length bytes of t, high byte first: t=258 with length 2 gives
			// {0x01,0x02}. Higher bytes are dropped.
			b[i] = (byte) ((t >> ((length - 1 - i) * 8)) & 0xFF);
		}
		return b;
	}
	
	/**
	 * 4字节类型转换：byte转int
	 */
	public static int byte2Int(byte[] b) {

		int t = 0;
		for (int i = 0; i < 4; i++) {
			// Reads exactly the first four bytes, big-endian.
			t = (t << 8) | (b[i] & 0xFF);
		}
		return t;
	}

	/**
	 * 4字节类型转换：int转byte
	 */
	public static byte[] int2Byte(int t) {
		byte[] b = new byte[4];

		for (int i = 0; i < 4; i++) {
			b[i] = (byte) ((t >> ((3 - i) * 8)) & 0xFF);
		}
		return b;
	}

	/**
	 * BCD array转int
	 * @return int型整数
	 */
	public static int bcd2int(byte[] bcd,int pos,int length) {
		int result = 0;

		// Each byte holds two decimal digits, high nibble first, weighted from the most
		// significant end: {0x12,0x34} with length 2 gives 1*1000+2*100+3*10+4 = 1234. The
		// negative branch only masks the byte to 0..255 and then does the same work.
		for (int i = pos; i < pos + length; i++) {
			int tmpc = bcd[i];

			if (tmpc >= 0) {
				int tmpn = (tmpc >> 4) & 0x0F;
				result += tmpn * (int) (Math.pow(10, (length + pos - i) * 2 - 1));
				tmpn = tmpc & 0x0F;
				result += tmpn * (int) (Math.pow(10, (length + pos - i) * 2 - 2));
			} else {
				tmpc = tmpc & 0xFF;
				int tmpn = (tmpc >> 4) & 0x0F;
				result += tmpn * (int) (Math.pow(10, (length + pos - i) * 2 - 1));
				tmpn = tmpc & 0x0F;
				result += tmpn * (int) (Math.pow(10, (length + pos - i) * 2 - 2));
			}
		}

		return result;
	}

	/**
	 * int到byte类型转换，压缩为bcd码型
	 * @param bytecount int转为bcd后的长度。bytecount大于零高位的为零，等于零长度不定。
	 * @param con int的进制类型 10.表示十进制 16.表示十六进制
	 * @return byte[]数组。
	 */
	public static byte[] int2bcd(int number, int con, int bytecount) {
		String str = null;
		byte[] bcd = new byte[bytecount];
		if (con == 10)
			str = Integer.toString(number);
		else if (con == 16)
			str = Integer.toHexString(number).toUpperCase();
		int strpos = str.length() - 1;
		int pos;
		if (bytecount > 0) {
			// 设置BCD码型长度。
			pos = bytecount;
		} else
			pos = (str.length() + 1) / 2; // 不足偶数位补零
		byte tmp;
		// Fills bytes from the last one backward, low nibble first, taking digits from the end of
		// the string. Bytes left after the digits run out stay zero, and extra leading digits are
		// dropped. For example, 1234 in base 10 with bytecount 3 gives {0x00,0x12,0x34}.
		for (pos -= 1; pos >= 0; pos--) {
			if (strpos >= 0) {
				tmp = (byte) "0123456789ABCDEF".indexOf(str.charAt(strpos--));
				bcd[pos] = (byte) (bcd[pos] & (byte) 0xf0 | (byte) (tmp & 0x0f));
			} else
				bcd[pos] = (byte) (bcd[pos] & 0xf0);
			if (strpos >= 0) {
				tmp = (byte) "0123456789ABCDEF".indexOf(str.charAt(strpos--));
				bcd[pos] = (byte) (bcd[pos] & (byte) 0x0f | (byte) (tmp << 4));
			} else
				bcd[pos] = (byte) (bcd[pos] & 0x0f);

		}

		return bcd;
	}

	/**
	 * 把日期类型转为BCD码
	 * 
	 * @param str
	 *            日期 格式 YYYY-MM-DD HH:MI:SS
	 * @param fmt
	 *            &nbsp;&nbsp;返回值顺序: y表示年 M表示月 d表示日 h表示时 m表示分 s表示秒
	 * @return 返回BCD码 如果fmt 为空，则返回 年 月 日 时 分 秒各占1字节
	 */
	public static byte[] date2bcd(String str, String fmt) {
		try {

			if (fmt == null || fmt.equals("")) {
				fmt = "yMdhms";
			}

			byte[] result = new byte[fmt.length()];

			// Fields are cut at fixed character positions, and only the last two year digits are
			// kept. Each field lands at the index of its letter in fmt, so "hms" gives hour,
			// minute and second bytes in that order. Letters absent from fmt are skipped, and any
			// parse or substring failure returns null.
			String str_year = str.substring(2, 4);
			String str_month = str.substring(5, 7);
			String str_day = str.substring(8, 10);

			String str_hour = str.substring(11, 13);
			String str_minute = str.substring(14, 16);
			String str_sec = str.substring(17, 19);
			int idx = fmt.indexOf("y");
			if (idx >= 0) {
				result[idx] = ByteTool.int2bcd(Integer.parseInt(str_year), 10, 1)[0];
			}

			idx = fmt.indexOf("M");
			if (idx >= 0) {
				result[idx] = ByteTool.int2bcd(Integer.parseInt(str_month), 10, 1)[0];
			}

			idx = fmt.indexOf("d");
			if (idx >= 0) {
				result[idx] = ByteTool.int2bcd(Integer.parseInt(str_day), 10, 1)[0];
			}

			idx = fmt.indexOf("h");
			if (idx >= 0) {
				result[idx] = ByteTool.int2bcd(Integer.parseInt(str_hour), 10, 1)[0];
			}

			idx = fmt.indexOf("m");
			if (idx >= 0) {
				result[idx] = ByteTool.int2bcd(Integer.parseInt(str_minute), 10, 1)[0];
			}

			idx = fmt.indexOf("s");
			if (idx >= 0) {
				result[idx] = ByteTool.int2bcd(Integer.parseInt(str_sec), 10, 1)[0];
			}

			return result;
		} catch (Exception ex) {
			return null;
		}

	}

	/**
	 * 将long转换为byte[4]
	 */
	public static byte[] longToByte4(long l)
    {
        byte bytes[] = new byte[4];
        // Keeps only the low 32 bits of l, high byte first.
        bytes[3] = (byte)(0xffL & l);
        bytes[2] = (byte)((0xff00L & l) >> 8);
        bytes[1] = (byte)((0xff0000L & l) >> 16);
        bytes[0] = (byte)((0xff000000L & l) >> 24);
        return bytes;
     }
	
	/**
	 * 将byte[4]转换为long
	 */
	public static long byte4ToLong(byte bytes[])
    {  
        // Masking each byte keeps the result between 0 and 4294967295, even when bytes[0] is 0x80
        // or more.
        return (0xffL & bytes[0]) << 24   
                | (0xffL & bytes[1]) << 16   
                | (0xffL & bytes[2]) << 8   
                | (0xffL & bytes[3]);  
    }
	
	/**
	 * 十进制转16进制
	 */
    public static String intHex(int i){
    	return Integer.toHexString(i).toUpperCase();
    }
	
}
