package com.brinorix.toc.front.protocol.parser;

import static org.junit.Assert.assertEquals;

import com.brinorix.toc.front.protocol.parser.protocol.Position_req;
import com.brinorix.toc.front.protocol.parser.util.CEXCompress;
import com.brinorix.toc.front.protocol.parser.util.NLKV;

import java.util.Arrays;

import org.junit.Test;

/**
 * The position report 1001: the live fix, then the stored fixes compressed under 0xA0B1.
 */
public class HisParserServiceTest extends ParserTestSupport {

	/**
	 * The live fix goes first in list, and the stored fixes follow it in the order they are zipped
	 * on 34.
	 */
	@Test
	public void liveAndStoredFixesDecodeAndSurviveARoundTrip() {
		Position_req req = new Position_req(1);
		req.setNumber(5);
		// The live time 07:15:08 decodes as 140619151508, eight hours later. The stored fixes keep
		// 07:15:06 and 07:15:07 unshifted.
		req.setTime("140619071508");
		req.setDwFlag(1);
		req.setAcc(1);
		req.setSleepFlag(1);
		req.setLongitude(70.00003);
		req.setLatitude(34.234);
		req.setSpeed(43);
		req.setDirection(190);
		req.setAltitude(137);
		// insSpeed 79 comes out as the live fix's meter, not its speed, which stays 43.
		req.setInsSpeed(79);
		// 8 × 125 / 10 = 100, the live fix's totalMileage.
		req.addLkv(NLKV.INTEGER(null, 0xA070, 8));
		// Stored fixes carry no posState, accState or sleepState, so those keys are absent from
		// their JSON. GpsInfo's high and turn appear as altitude and engineSpeed.
		req.addLkv(NLKV.create(null, 0xA0B1, new CEXCompress().zip(Arrays.asList(fix(6, 70.1, 34.2), fix(7, 70.10003, 34.19999)), 1)));

		// The live fix's time is shifted by 8 hours, and 0xA070 mileage is scaled by 125/10.
		String json = factory.parseByte2Json(req.createByte());
		assertEquals(message("1001", "5", "{'list':[{'accState':1,'altitude':137,'direction':190,'lat':34.234,'lon':70.00003,"
				+ "'meter':79,'posState':1,'skewingState':0,'sleepState':1,'speed':43,'time':'140619151508','totalMileage':100},"
				+ "{'altitude':100,'direction':90,'engineSpeed':2000,'lat':34.2,'lon':70.1,'meter':5,'speed':30,"
				+ "'time':'140619071506','x':0.5,'y':-0.5,'z':1.0},"
				+ "{'altitude':100,'direction':90,'engineSpeed':2000,'lat':34.19999,'lon':70.10003,'meter':5,'speed':30,"
				+ "'time':'140619071507','x':0.5,'y':-0.5,'z':1.0}]}"),
				json);
		// Encoding takes the 8 hours off again and writes the total unscaled, so nothing moves.
		assertEquals(json, factory.parseByte2Json(factory.parseJson2Byte(json)));
	}
}
