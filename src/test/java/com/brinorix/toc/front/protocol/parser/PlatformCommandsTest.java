/*
 * Checks platform-started commands and terminal replies against hand-built frames, using the
 * ParserTestSupport helpers. Rows that round-trip are checked both ways, replies are only decoded,
 * and the two settings commands are only encoded, since their frames decode to empty content.
 * Bytes 3 and 4 of each frame hold its total length and the last two bytes of the 12-byte head
 * hold the message id, as 000C and 000A (10) for A000.
 */
package com.brinorix.toc.front.protocol.parser;

import org.junit.Test;

/**
 * The commands the platform starts (Axxx) and the terminal's replies to them (2xxx).
 */
public class PlatformCommandsTest extends ParserTestSupport {

	@Test
	public void framesAndMessagesConvertBothWays() {
		// A008's file name sits in a zero-padded 30-byte field: 44 bytes in all, less 12 of head
		// and 2 of packSum. In A009, 'AQID' is the Base64 form of the data bytes 01 02 03, whose
		// sum is the verify 6.
		assertBothWays(new String[][] {
			{ "A000", "10", "010C000C002000000000000A", "{}" },
			{ "2001", "11", "010C000D000700000000000B00", "{'result':0}" },
			{ "A002", "12", "010C000C000800000000000C", "{}" },
			{ "2002", "12", "010C003A000900000000000C00000DA0203132372E302E302E310008A021393030300006A024001E0005A026780008A085003C0FA00005A0A206",
				"{'interval':30,'ip':'127.0.0.1','maxSpeed':120,'port':'9000','result':0,'revSpeedMismatch':[[60,4000]],'shake':6}" },
			{ "A003", "13", "010C000C006200000000000D", "{}" },
			{ "2004", "14", "010C000D001900000000000E01", "{'result':1}" },
			{ "A005", "15", "010C000C002200000000000F", "{}" },
			{ "2005", "15", "010C000D002300000000000F00", "{'result':0}" },
			{ "A006", "16", "010C001100240000000000105030413146", "{'code':'P0A1F'}" },
			{ "2006", "16", "010C00130025000000000010000006A0356F6B", "{'info':'ok','result':0}" },
			{ "A007", "17", "010C000D006800000000001101", "{'command':1}" },
			{ "2007", "17", "010C001100690000000000110005000101", "{'status':1}" },
			{ "A008", "18", "010C002C00100000000000126F6264312E323300000000000000000000000000000000000000000000000014",
				"{'fileName':'obd1.23','packSum':20}" },
			{ "2008", "18", "010C000D001100000000001200", "{'result':0}" },
			{ "2009", "19", "010C002E00120000000000136D61702E62696E0000000000000000000000000000000000000000000000000301F4",
				"{'currentPack':3,'fileName':'map.bin','userData':500}" },
			{ "A009", "19", "010C0019001300000000001301F40003000300000006010203",
				"{'currentPack':3,'data':'AQID','packLength':3,'userData':500,'verify':6}" },
		});
	}

	@Test
	public void repliesDecode() {
		// Longitude comes first, and both coordinates are four-byte counts of 0.00001 degree:
		// 006ACFC3 is 7000003, or 70.00003.
		assertDecodes(new String[][] {
			// Coordinates come back to the 0.00001 degree that was sent.
			{ "2000", "10", "010C002A002100000000000AC000313430343233313033373438006ACFC3006AF6D0002800EA021F0027",
				"{'accState':0,'altitude':543,'direction':234,'lat':70.1,'lon':70.00003,'meter':39,'posState':1,"
				+ "'skewingState':1,'speed':40,'time':'140423103748'}" },
			{ "2003", "13", "010C0048006300000000000D0005000109000500021900050003A40008000456312E330008000500000E10000600064D3200170007323031342D30342D32332032303A32363A3034",
				"{'busState':0,'fortifyState':0,'gsm':25,'moduleVer':'M2','onlineState':0,'posState':1,'runTime':3600,"
				+ "'satCount':9,'sensorState':1,'sleepState':1,'terVersion':'V1.3','updateTime':'2014-04-23 20:26:04'}" },
			{ "2005", "15", "010C0013002300000000000F000006A0190163", "{'obd2':[['P0','163']],'result':0}" },
		});
	}

	@Test
	public void settingsEncodeUnderTheirKeysAndDecodeToEmptyContent() {
		// Each setting is an item whose length counts its own 2-byte length and 2-byte key, as
		// 000D A020 followed by the 9 bytes of 127.0.0.1. The six items add 45 bytes to the
		// 12-byte head, which gives the length 0x39 (57).
		String[][] encoded = {
			{ "A001", "11", "010C0039000600000000000B" + "000DA0203132372E302E302E31" + "0008A02139303030" + "0006A024001E"
				+ "0005A01301" + "0005A02678" + "0008A085005A0DAC",
				"{'ip':'127.0.0.1','port':'9000','interval':30,'fortifyState':1,'maxSpeed':120,'revSpeedMismatch':[[90,3500]]}" },
			{ "A004", "14", "010C001A001800000000000E" + "0006A030000C" + "0008A085005A0DAC",
				"{'accelerateGate':12,'revSpeedMismatch':[[90,3500]]}" },
		};
		assertEncodes(encoded);
		// These commands decode to empty content, so the same frames are checked against {}
		// instead of being round-tripped.
		assertDecodes(new String[][] {
			{ "A001", "11", encoded[0][2], "{}" },
			{ "A004", "14", encoded[1][2], "{}" },
		});
	}
}
