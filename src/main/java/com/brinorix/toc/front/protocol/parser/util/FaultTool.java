/*
 * Parses vehicle fault records from raw bytes into string tables. J1939 reads 8-byte records into
 * a status string, SPN text and FMI text per record. OBD reads 2-byte records into a prefix chosen
 * by OBD(int) plus a three-character number. Both return null for null input, input shorter than
 * one record, or a length that is not a whole number of records.
 */
package com.brinorix.toc.front.protocol.parser.util;

/**
 * 概括：故障的解析
 */
public class FaultTool {
	
	/**
	 * 解析车辆故障 J1939协议
	 * @param b 故障数据，每条故障8个字节
	 * @return FalutNum  每条故障的状态位、SPN和FMI；数据长度不合法时为null
	 */
	public static String[][] J1939(byte[] b){
		if(b==null||b.length<8){
			return null;
		}
		// Dividing and multiplying back finds a remainder: 12 bytes give len 1, and 8 != 12, so
		// the result is null.
		int len=b.length/8;
		if((len*8)!=b.length){
			return null;
		}
		String[][] FalutNum=new String[len][3];
		// From here on, len is the output row index.
		len=0;
		for(int start=0;start<b.length;start+=8){
			// Status takes bits 6, 4, 2 and 0 of the first byte, high to low, so 0xC7 (1100 0111)
			// gives "1011".
			FalutNum[len][0]=""+((b[start]>>6)&1);
			FalutNum[len][0]+=""+((b[start]>>4)&1);
			FalutNum[len][0]+=""+((b[start]>>2)&1);
			FalutNum[len][0]+=""+((b[start])&1);
			// Byte 3 gives the low SPN bits, byte 4 the next eight, and the top nibble of byte 5
			// adds more; the low five bits of byte 5 are the FMI.
			int SPN=(b[start+3]&0xff)|((b[start+4]&0xff)<<8)|(((b[start+5]&0xf0)>>5)<<16);;
			int FMI=b[start+5]&0x1f;
			FalutNum[len][1]=""+ByteTool.intHex(SPN);
			int length = FalutNum[len][1].length();
			// Left-pads the SPN text to six characters; then the first character is dropped,
			// leaving five.
			if(length != 6){
				FalutNum[len][1] = "000000".substring(0, 6-length) + FalutNum[len][1];
			}
			FalutNum[len][1]= FalutNum[len][1].substring(1);
			FalutNum[len][2]="";
			// An FMI of zero leaves the third column empty.
			if(FMI>0){
				FalutNum[len][2]+=""+ByteTool.intHex(FMI);
			}
			len++;
		}
		return FalutNum;
	}
	/**
	 * 车辆 OBD 故障协议
	 * @param b 故障数据，每条故障2个字节
	 * @return FalutNum  每条故障的代码前缀和编号；数据长度不合法时为null
	 */
	public static String[][] OBD(byte[] b){
		if(b==null||b.length<2){
			return null;
		}
		int len=b.length/2;
		if((len*2)!=b.length){
			return null;
		}
		String[][] FalutNum=new String[len][2];
		len=0;
		int num=0;
		String code="";
		for(int start=0;start<b.length;start+=2){
			// The unsigned high nibble is always 0 to 15, so OBD(int) always finds a prefix.
			num=(b[start]&0xff)>>4;
			code=OBD(num);
			FalutNum[len][0]=code;
			// Each nibble is appended as one hex digit. For example, bytes 0x0A 0x1F give "A"+"1"+"F"
			// = "A1F".
			FalutNum[len][1]=""+ByteTool.intHex((b[start]&0xff)&0xf);
			FalutNum[len][1]+=""+ByteTool.intHex(((b[start+1]&0xff)>>4)&0xf);
			FalutNum[len][1]+=""+ByteTool.intHex((b[start+1]&0xff)&0xf);
			len++;
		}
		return FalutNum;
	}
	/**
	 * 0-3 map to P0-P3, 4-7 to C0-C3, 8-11 to B0-B3 and 12-15 to U0-U3; any other value gives an
	 * empty string.
	 */
	public static String OBD(int falut){
		String code="";
		switch(falut){
		case 0:code+="P0";
		break;
		case 1:code+="P1";
		break;
		case 2:code+="P2";
		break;
		case 3:code+="P3";
		break;
		case 4:code+="C0";
		break;
		case 5:code+="C1";
		break;
		case 6:code+="C2";
		break;
		case 7:code+="C3";
		break;
		case 8:code+="B0";
		break;
		case 9:code+="B1";
		break;
		case 10:code+="B2";
		break;
		case 11:code+="B3";
		break;
		case 12:code+="U0";
		break;
		case 13:code+="U1";
		break;
		case 14:code+="U2";
		break;
		case 15:code+="U3";
		break;
		}
		return code;
	}

	/**
	 * Runs both parsers on sample records; in the OBD sample the first byte 1 has high nibble 0,
	 * so its prefix is P0.
	 */
	public static void main(String[] args) {
		byte[] b=new byte[8];
		b[0]=(byte) 0xC7;//1100 0111
		b[1]=(byte) 0xff;
		b[2]=(byte) 0x2;
		b[3]=(byte) 0xb;
		b[4]=(byte) 0x85;
		b[6]=(byte) 0XFF;
		b[7]=(byte) 0xff;
		String[][] FalutNum=J1939(b);
		System.out.println("-------------="+FalutNum[0][1]+"-"+FalutNum[0][2]);
		
		b = new byte[4];
		b[0] = 1;
		b[1] = 99;//01100011
		b[2] = 03;
		b[3] = 19;//00010011
		
		FalutNum = OBD(b);
	}
}
