package com.brinorix.toc.front.protocol.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.GpsInfo;

/**
 * Runs tables of frames and messages through CWParserFactory, as the host platform calls it. A
 * row is {commandId, messageId, frame as hex, content}; the content is written with ' for ".
 */
abstract class ParserTestSupport {

	/**
	 * JUnit makes a new test object for each test method, so each test gets its own factory.
	 */
	protected final CWParserFactory factory = new CWParserFactory();

	/** The message a service writes: the content, then the fixed header fields. */
	protected static String message(String commandId, String messageId, String content) {
		// Every ' becomes ", so content can never hold a literal apostrophe.
		return ("{'content':" + content + ",'header':{'commandId':'" + commandId
				+ "','factoryId':'CW','isEncrypt':'0','messageId':'" + messageId
				+ "','terminalType':'CWOBD','version':'CW1.0'}}").replace('\'', '"');
	}

	/** Each frame decodes into its message, and that message encodes into the same frame. */
	protected void assertBothWays(String[][] rows) {
		// All rows are decoded before any is encoded. The first failing row stops the test.
		assertDecodes(rows);
		assertEncodes(rows);
	}

	protected void assertDecodes(String[][] rows) {
		for (String[] row : rows) {
			// row[0] is the assertion message, so a failure names its command.
			assertEquals(row[0], message(row[0], row[1], row[3]),
					factory.parseByte2Json(ByteTool.hex2bytes(row[2])));
		}
	}

	protected void assertEncodes(String[][] rows) {
		for (String[] row : rows) {
			assertArrayEquals(row[0], ByteTool.hex2bytes(row[2]),
					factory.parseJson2Byte(message(row[0], row[1], row[3])));
		}
	}

	/** A stored fix at the given second after 2014-06-19 07:15:00. */
	protected static GpsInfo fix(int second, double lon, double lat) {
		GpsInfo gps = new GpsInfo();
		// Seconds past 59 carry into the minute, so 75 gives 07:16:15. From 2700 on, the minute
		// passes 59 and the string is no valid time.
		gps.setTime(String.format("2014-06-19 07:%02d:%02d", 15 + second / 60, second % 60));
		gps.setLongitude(lon);
		gps.setLatitude(lat);
		gps.setSpeed(30);
		gps.setDirection(90);
		gps.setMeter(5);
		gps.setHigh(100);
		gps.setTurn(2000);
		gps.setX(0.5f);
		gps.setY(-0.5f);
		gps.setZ(1.0f);
		return gps;
	}
}
