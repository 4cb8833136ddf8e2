/*
 * Encodes the set-parameters command (Set_req) from JSON and decodes it back to a JSON message
 * that holds only the header. parseJson2Byte checks each known content property in a fixed order
 * and appends one item for each property present. The property sets the item width: UTF-8 strings
 * for network settings, single bytes for states, speed limit, shake and device state, shorts for
 * intervals, delays and thresholds, and packed pairs for revSpeedMismatch. parseByte2Json does not
 * read the items and gives an empty SetContent. main builds a full sample and prints the encoded
 * bytes.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Set_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.SetContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * <p>
 * 发送设置参数指令的过程是服务器通过configreq通知iOBD设置参数，iOBD执设置后回复setrps到服务器。
 * </p>
 * 
 * 
 */
public class SetParserService implements ParserService {

	/**
	 * 透传字节码数据为json格式
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Set_req sp = new Set_req(1);
		// A packet that fails to decode gives null.
		if (sp.parseDecodeByte(msg)) {// 判断解析字节是否成功
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("A001");
			header.setIsEncrypt((sp.getEncryp()) + "");
			header.setMessageId((sp.getNumber()) + "");
			header.setVersion("CW1.0");
			// Items in the decoded packet are not copied, so a bytes-to-JSON round trip loses
			// every setting and keeps only the header.
			SetContent content = new SetContent();
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			return JSON.toJSONString(message);
		}
		return null;
	}

	/**
	 * json转字节数据
	 */
	@Override
	public byte[] parseJson2Byte(final String msg) throws ParserException {
		JSONObject attribute = JSON.parseObject(msg);
		JSONObject header = attribute.getJSONObject("header");
		JSONObject content = attribute.getJSONObject("content");
		Set_req sp = new Set_req(1);
		if (header.get("messageId") != null) {// 判断报文序号
			try {
				// A messageId that cannot be read as an int is swallowed by the empty catch, and
				// the number is then not set here.
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {
			}
		}
		// Items are appended in the order of these checks, which fixes their order in the encoded
		// packet; absent or null properties add nothing.
		if (content.get("ip") != null) {// ip地址字段填充
			sp.addLkv(NLKV.STRING(null, NLKV.IP, content.getString("ip"),
					StringTool.UTF8));
		}
		if (content.get("port") != null) {// 端口字段填充
			// port is sent as text, so a numeric port in the JSON becomes its decimal digits
			// through getString.
			sp.addLkv(NLKV.STRING(null, NLKV.PORT, content.getString("port"),
					StringTool.UTF8));
		}
		if (content.get("apnUser") != null) {// APN用户名字段填充
			sp.addLkv(NLKV.STRING(null, NLKV.APN_USER, content.getString("apnUser"),
					StringTool.UTF8));
		}
		if (content.get("apnPass") != null) {// APN密码字段填充
			sp.addLkv(NLKV.STRING(null, NLKV.APN_PASS, content.getString("apnPass"),
					StringTool.UTF8));
		}
		if (content.get("interval") != null) {// 位置信息上传间隔填充
			sp.addLkv(NLKV.SHORT(null, NLKV.RETURN_INTERVAL, content
					.getShortValue("interval")));
		}
		if (content.get("fortifyState") != null) {// 设备防盗模式字段填充
			// getByte returns a boxed Byte, but the null check above means byteValue is never
			// called on null here.
			sp.addLkv(NLKV.BYTE(null, NLKV.SECURITY_STATE, content.getByte("fortifyState")
					.byteValue()));
		}
		if (content.get("posState") != null) {// 设备定位模式字段填充
			sp.addLkv(NLKV.BYTE(null, NLKV.LOCATION_STATE, content.getByte("posState")
					.byteValue()));
		}
		if (content.get("payState") != null) {// 设备支付方式字段填充
			sp.addLkv(NLKV.BYTE(null, NLKV.PAYMENT_STATE, content.getByte("payState")
					.byteValue()));
		}
		if (content.get("shutDownVoltage") != null) {// 断电电压字段填充
			// The shutDownVoltage in main, 1237, fits in the signed short range.
			sp.addLkv(NLKV.SHORT(null, 0xa09d, content
					.getShortValue("shutDownVoltage")));
		}
		if (content.get("flameoutDelay") != null) {// 熄火断电延时字段填充
			sp.addLkv(NLKV.SHORT(null, NLKV.FLAMEOUT_DELAY, content
					.getShortValue("flameoutDelay")));
		}

		if (content.get("maxSpeed") != null) {// 超速门限字段填充
			// maxSpeed is a single byte: 120 fits, but values over 127 keep only their low 8 bits.
			sp.addLkv(NLKV.BYTE(null, NLKV.LIMIT_SPEED, content.getByteValue("maxSpeed")));
		}
		if (content.get("speedTime") != null) {// 超速时长字段填充
			sp.addLkv(NLKV.SHORT(null, NLKV.SPEEDING_DELAY_INTERVAL, content.getShortValue("speedTime")));
		}
		if (content.get("tireTime") != null) {// 疲劳驾驶时长字段填充
			// tireTime in main is 4*3600 = 14400, which fits below the short limit of 32767.
			sp.addLkv(NLKV.SHORT(null, NLKV.FATIGUE_TIME, content.getShortValue("tireTime")));
		}
		if (content.get("tireSpace") != null) {// 疲劳驾驶间隔字段填充
			sp.addLkv(NLKV.SHORT(null, NLKV.FATIGUE_DRIVING_DELAYS, content.getShortValue("tireSpace")));
		}
		if (content.get("accelerateGate") != null) {// 加速度门限字段填充
			sp.addLkv(NLKV.SHORT(null, NLKV.QUICK_ACCELERATION_THRESHOLD,
					content.getShortValue("accelerateGate")));
		}
		if (content.get("decelerateGate") != null) {// 减速度门限字段填充
			sp.addLkv(NLKV.SHORT(null, NLKV.URGENCY_DECELERATION_THRESHOLD,
					content.getShortValue("decelerateGate")));
		}
		if (content.get("turnGate") != null) {// 车辆转弯门限字段填充
			sp.addLkv(NLKV.SHORT(null, NLKV.SHARP_TURN_THRESHOLD, content.getShortValue("turnGate")));
		}
		if (content.get("revSpeedGate") != null) {// 急剧逆速门限字段填充
			sp.addLkv(NLKV.SHORT(null, 0xa084,
					content.getShortValue("revSpeedGate")));
		}
		if (content.get("revSpeedMismatch") != null) {// 逆速拟合公式填充
			JSONArray jArray = content.getJSONArray("revSpeedMismatch");
			JSONArray jArray2 = null;
			// Each pair takes four bytes, high byte first, so main's {{90,3500},{60,4000}} becomes
			// 00 5A 0D AC 00 3C 0F A0.
			byte[] revSpeedMismatchBytes = new byte[jArray.size() * 4];
			int tmp = 0;
			for (int j = 0; j < jArray.size(); j++) {
				// Each element must be an array of at least two numbers.
				jArray2 = jArray.getJSONArray(j);

				tmp = jArray2.getIntValue(0);
				// Numbers wider than 16 bits lose their upper bits, so 70000 (0x11170) is written
				// as 11 70.
				revSpeedMismatchBytes[j * 4] = (byte) (tmp >> 8 & 0xff);
				revSpeedMismatchBytes[j * 4 + 1] = (byte) (tmp & 0xff);
				tmp = jArray2.getIntValue(1);
				revSpeedMismatchBytes[j * 4 + 2] = (byte) (tmp >> 8 & 0xff);
				revSpeedMismatchBytes[j * 4 + 3] = (byte) (tmp & 0xff);
			}
			sp.addLkv(NLKV.create(null, 0xa085, revSpeedMismatchBytes));
		}
		if (content.get("shake") != null) {// 振动时长字段填充
			sp.addLkv(NLKV.BYTE(null, NLKV.SHOCK_TYPE, content.getByteValue("shake")));
		}
		if (content.get("obdState") != null) {// 设备状态字段填充
			sp.addLkv(NLKV.BYTE(null, NLKV.OBD_STATE, content.getByteValue("obdState")));
		}
		return sp.createEncodeByte();
	}

	/**
	 * 测试设置参数的json转字节
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("A001");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		SetContent content = new SetContent();
		// 填充有效字段
		content.setFortifyState((byte) 1);
		content.setPosState((byte) 1);
		content.setPayState((byte) 1);
		content.setShutDownVoltage((short) 1237);
		content.setFlameoutDelay((short) 90);
		content.setMaxSpeed((byte) 120);
		content.setSpeedTime((short) 60);
		content.setTireTime((short) (4 * 3600));
		content.setTireSpace((short) 1200);
		content.setAccelerateGate((short) 12);
		content.setDecelerateGate((short) 13);
		content.setTurnGate((short) 14);
		content.setRevSpeedGate((short) 3000);
		content.setShake((byte) 6);
		short[][] revSpeedMismatch = { { 90, 3500 }, { 60, 4000 } };
		content.setRevSpeedMismatch(revSpeedMismatch);
		content.setObdState((byte) 1);
		Message message = new Message();
		message.setHeader(header);
		message.setContent(content);
		String str = JSON.toJSONString(message);
		System.out.println(str);
		// main only prints the JSON and the encoded bytes; it does not decode them again.
		CWParserFactory jpf = new CWParserFactory();
		byte[] bt = jpf.parseJson2Byte(str);
		ByteTool.printBytes(bt);

	}

}
