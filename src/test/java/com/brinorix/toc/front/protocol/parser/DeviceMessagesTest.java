/*
 * Checks whole conversions for the messages a terminal starts and the platform's replies, using
 * the table-driven helpers of ParserTestSupport. Each row gives the command id, the message
 * number, the frame as hex and the content as JSON written with single quotes. The number appears
 * as the last bytes of the 12-byte header: the row with "7" ends its header in 000000000007.
 */
package com.brinorix.toc.front.protocol.parser;

import org.junit.Test;

/**
 * The messages the terminal starts (1xxx) and the platform's replies to them (9xxx); the position
 * report 1001 has its own test.
 */
public class DeviceMessagesTest extends ParserTestSupport {

	/**
	 * The header is 010C, a 2-byte length that counts the whole frame, a 2-byte message id and the
	 * number. For 9004 the length is 000D, which is 12 header bytes plus 1 result byte. The id is
	 * 0x31, and the trailing 01 is result 1.
	 */
	@Test
	public void framesAndMessagesConvertBothWays() {
		assertBothWays(new String[][] {
			{ "1000", "1", "010C00210002000000000001020008A00156322E300006A08700100006A0A10992",
				"{'controlState':16,'terVersion':'V2.0','voltage':2450,'voltageState':0}" },
			{ "9000", "7", "010C00270003000000000007000005A013010005A014000005A015020005A080030006A09D047E",
				"{'fortifyState':1,'payState':2,'posState':0,'purchaseType':3,'result':0,'shutDownVoltage':1150}" },
			{ "9001", "3", "010C000C0001000000000003", "{}" },
			{ "1002", "1", "010C000C0048000000000001", "{}" },
			{ "9002", "2", "010C000C0049000000000002", "{}" },
			{ "9004", "5", "010C000D003100000000000501", "{'result':1}" },
			{ "9005", "6", "010C000D003300000000000600", "{'result':0}" },
			{ "9006", "8", "010C000D008900000000000801", "{'result':1}" },
			{ "1007", "9", "010C00120060000000000009000600010003", "{'type':3}" },
			{ "9007", "9", "010C000C0061000000000009", "{}" },
		});
	}

	/**
	 * In the 1005 row the state word A000 sets bits 15 and 13, which gives posState 1,
	 * skewingState 0 and accState 1. Longitude 009D84B5 is 10323125, which read as 103.23125 shows
	 * a scale of 100000.
	 */
	@Test
	public void uploadsDecode() {
		assertDecodes(new String[][] {
			{ "1003", "4", "010C001D0004000000000004020008A00156312E3200080001A024A026",
				"{'args':['interval','maxSpeed'],'terVersion':'V1.2'}" },
			// OBD2 digits are hex; a J1939 record gives its flag bits, SPN and FMI.
			{ "1004", "5", "010C002000300000000000050008A0190A1F4123000CA072C7FF020B8503FFFF",
				"{'j1939':[['1011','0850B','3']],'obd2':[['P0','A1F'],['C0','123']]}" },
			// The alarm time is shifted by 8 hours; key 0xA073 packs g, x, y and z.
			{ "1005", "6", "010C003400320000000000060002A000313430343233313033373438009D84B50023C1FF002800EA021F00270008A0730A0B0C0D",
				"{'accState':1,'altitude':543,'direction':234,'g':10,'lat':23.43423,'lon':103.23125,'meter':39,'posState':1,"
				+ "'skewingState':0,'speed':40,'time':'140423183748','type':2,'x':11,'y':12,'z':13}" },
			{ "1006", "8", "010C00360088000000000008070131343034323831323230333400C506D90026F9D141400159003C004600500DAC0008A0A7000003E8",
				"{'initialMileage':1000,'list':[{'direction':345,'engineSpeed':3500,'lat':25.54321,'lon':129.12345,'meter':64,"
				+ "'speed':65,'x':60,'y':70,'z':80}],'time':'140428122034','type':7}" },
		});
	}

	@Test
	public void parameterSyncReplyEncodesEachFieldUnderItsKey() {
		// The length 0x32 is 50, made of 12 header bytes plus records of 5, 11, 6, 8 and 8 bytes.
		// Each record's 2-byte length counts itself and its key: 000B holds 4 bytes and the 7
		// bytes of the file name. The shutDownVoltage 1150 is 047E.
		assertEncodes(new String[][] {
			{ "9003", "20", "010C00320005000000000014" + "0005A01301" + "000BA0496F62642E62696E" + "0006A09D047E"
				+ "0008A03600011170" + "0008A085005A0DAC",
				"{'fortifyState':1,'fileName':'obd.bin','shutDownVoltage':1150,'totalMileage':70000,'revSpeedMismatch':[[90,3500]]}" },
		});
	}
}
