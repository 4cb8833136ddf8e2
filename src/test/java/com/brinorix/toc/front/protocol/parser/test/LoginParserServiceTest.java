/*
 * Checks that LoginParserService turns one fixed login frame into an exact JSON string, and turns
 * that string back into the same bytes. The whole string is compared, so any change in key order,
 * spacing or value types fails the test.
 */
package com.brinorix.toc.front.protocol.parser.test;

import com.brinorix.toc.front.protocol.parser.LoginParserService;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class LoginParserServiceTest {
	
	/**
	 * JUnit creates a new instance of the class for each test method, so each test gets its own
	 * service.
	 */
	LoginParserService service = new LoginParserService();

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testParseByte2Json() {
		byte[] bt = new byte[]  {0x01,0x0C,0x00,0x2F,0x00,0x02,0x00,0x00,0x00,0x00,
				0x00,0x00,0x02,0x00,0x09,(byte)0xA0,0x04,0x31,0x32,0x33,0x34,0x35,0x00,0x0D,
				(byte)0xA0,0x01,0x56,0x31,0x2E,0x30,0x2E,0x32,0x31,0x2E,0x33,0x00,0x06,(byte)0xA0,(byte)0x87,0x01,(byte)0xE1,
				0x00,0x06,(byte)0xA0,(byte)0xA1,0x04,(byte)0xCB};
		// Keys in both the content and header objects are expected in alphabetical order.
		String result = "{\"content\":{\"controlState\":225,\"terVersion\":\"V1.0.21.3\",\"voltage\":1227,\"voltageState\":1},\"header\":{\"commandId\":\"1000\",\"factoryId\":\"CW\",\"isEncrypt\":\"0\",\"messageId\":\"0\",\"terminalNo\":\"12345\",\"terminalType\":\"CWOBD\",\"version\":\"CW1.0\"}}";
		Assert.assertEquals(result,service.parseByte2Json(bt));
	}

	@Test
	public void testParseJson2Byte() {
		byte[] bt = new byte[]  {0x01,0x0C,0x00,0x2F,0x00,0x02,0x00,0x00,0x00,0x00,
				0x00,0x00,0x02,0x00,0x09,(byte)0xA0,0x04,0x31,0x32,0x33,0x34,0x35,0x00,0x0D,
				(byte)0xA0,0x01,0x56,0x31,0x2E,0x30,0x2E,0x32,0x31,0x2E,0x33,0x00,0x06,(byte)0xA0,(byte)0x87,0x01,(byte)0xE1,
				0x00,0x06,(byte)0xA0,(byte)0xA1,0x04,(byte)0xCB};
		String result = "{\"content\":{\"controlState\":225,\"terVersion\":\"V1.0.21.3\",\"voltage\":1227,\"voltageState\":1},\"header\":{\"commandId\":\"1000\",\"factoryId\":\"CW\",\"isEncrypt\":\"0\",\"messageId\":\"0\",\"terminalNo\":\"12345\",\"terminalType\":\"CWOBD\",\"version\":\"CW1.0\"}}";
		// Round trip: the JSON expected in the first test must encode to the identical frame, byte
		// for byte.
		Assert.assertArrayEquals(bt, service.parseJson2Byte(result));
	}

}
