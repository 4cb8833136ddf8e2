/*
 * Encodes a parameter sync reply (Config_rsp) from JSON, while decoding bytes to JSON just returns
 * null. parseJson2Byte walks the declared fields of ParSyncRspContent by reflection and asks AKLV
 * for each field's protocol key. It writes a value only for fields present in the JSON content,
 * and the key decides the item width: one byte, UTF-8 string, two-byte short, four-byte int, raw
 * bytes or packed number pairs. main builds a sample content under a fixed header, serialises it
 * and encodes it through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Config_rsp;
import com.brinorix.toc.front.protocol.parser.util.AKLV;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.ParSyncRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.lang.reflect.Field;

/**
 * <p>
 * 发送设置参数指令的过程是服务器发送configreq，服务器根据设置参数发送configreq到iOBD，iOBD执设置
 * 后回复configrsp到服务器。
 * </p>
 * 
 * 
 */
public class ParSyncRspParserService implements ParserService {

	@Override
	public String parseByte2Json(final byte[] msg) throws ParserException {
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
		Config_rsp sp = new Config_rsp(1);
		// A messageId that cannot be read as an int is ignored, and the packet number is then not
		// set here.
		if (header.get("messageId") != null) {
			try {
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {
			}
		}
		// 获取ParSyncRspContent所有的属性
		Field[] field = ParSyncRspContent.class.getDeclaredFields();
		int key = 0;
		String fieldName = null;
		// 循环所有属性，获取json对应的值
		for (int i = 0; i < field.length; i++) {
			fieldName = field[i].getName();
			// 判断json中是否有此项属性
			if (content.get(fieldName) != null) {
				key = (AKLV.getKeyByName(fieldName));
				// Fields whose name maps to a key of zero or less are skipped. Keys that fall in
				// none of the groups below also add nothing, so a new key must be added to one of
				// these lists before it is encoded.
				if (key > 0) {
					if (key == NLKV.SECURITY_STATE || key == NLKV.LOCATION_STATE || key == NLKV.PAYMENT_STATE
							|| key == NLKV.FAULT_STATE || key == NLKV.LIMIT_SPEED || key == NLKV.SHOCK_TYPE
							|| key == NLKV.OBD_STATE) {
						// getByteValue keeps only the low 8 bits. The maxSpeed of 120 in main
						// fits, but a value above 127 would be stored as a negative byte.
						sp.addLkv(NLKV.BYTE(null, key, content.getByteValue(fieldName)));
					} else if (key == NLKV.UPGRADE_BS || key == NLKV.DEVICE_EXPIRATION
							|| key == NLKV.EQUIPMENT_DOWNTIME || key == 0xa0b2) {
						sp.addLkv(NLKV.STRING(null, key, content
								.getString(fieldName), StringTool.UTF8));
					} else if (key == NLKV.UPGRADE_PACNUM || key == 0xa09d || key == NLKV.FLAMEOUT_DELAY
							|| key == NLKV.SPEEDING_DELAY_INTERVAL || key == NLKV.FATIGUE_TIME
							|| key == NLKV.FATIGUE_DRIVING_DELAYS || key == NLKV.QUICK_ACCELERATION_THRESHOLD
							|| key == NLKV.URGENCY_DECELERATION_THRESHOLD || key == NLKV.SHARP_TURN_THRESHOLD
							|| key == 0xa084) {
						// Short items hold signed values up to 32767; main's tireTime of 4*3600 =
						// 14400 fits.
						sp.addLkv(NLKV.SHORT(null, key, content
								.getShortValue(fieldName)));
					} else if (key == NLKV.MILEAGE || key == 0xa082) {
						sp.addLkv(NLKV.INTEGER(null, key, content
								.getIntValue(fieldName)));
					} else if (key == NLKV.FAULT_CODES) {
						sp.addLkv(NLKV.create(null, key, content
								.getBytes(fieldName)));
					} else if (key == 0xa085) {
						// The array is read by the fixed property name revSpeedMismatch, and each
						// element must itself be an array of at least two numbers.
						JSONArray jArray = content
								.getJSONArray("revSpeedMismatch");
						JSONArray jArray2 = null;
						// Each pair takes four bytes, and each number is written high byte first.
						// So {90,3500} becomes 00 5A 0D AC, and main's two pairs make an 8-byte
						// value.
						byte[] revSpeedMismatchBytes = new byte[jArray.size() * 4];
						int tmp = 0;
						for (int j = 0; j < jArray.size(); j++) {
							jArray2 = jArray.getJSONArray(j);

							tmp = jArray2.getIntValue(0);
							// Only the low 16 bits of each number are kept, so 70000 (0x11170)
							// would be written as 11 70.
							revSpeedMismatchBytes[j * 4] = (byte) (tmp >> 8 & 0xff);
							revSpeedMismatchBytes[j * 4 + 1] = (byte) (tmp & 0xff);
							tmp = jArray2.getIntValue(1);
							revSpeedMismatchBytes[j * 4 + 2] = (byte) (tmp >> 8 & 0xff);
							revSpeedMismatchBytes[j * 4 + 3] = (byte) (tmp & 0xff);

						}
						sp.addLkv(NLKV.create(null, 0xa085,
								revSpeedMismatchBytes));
					}
				}
			}
		}

		return sp.createEncodeByte();

	}

	/**
	 * 测试参数同步应答的json转字节
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("9003");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		ParSyncRspContent content = new ParSyncRspContent();
		content.setFortifyState((byte) 1);
		content.setPosState((byte) 1);
		content.setPayState((byte) 1);
		content.setShutDownVoltage((short) 1227);
		content.setTotalMileage(5678);
		content.setTotalOil(1234);
		content.setFlameoutDelay((short) 1234);
		content.setMaxSpeed((byte) 120);
		content.setSpeedTime((short) 60);
		content.setTireTime((short) (4 * 3600));
		content.setTireSpace((short) 1200);
		content.setAccelerateGate((short) 12);
		content.setDecelerateGate((short) 13);
		content.setTurnGate((short) 14);
		content.setRevSpeedGate((short) 3000);
		short[][] revSpeedMismatch = { { 90, 3500 }, { 60, 4000 } };
		content.setRevSpeedMismatch(revSpeedMismatch);
		content.setShake((byte) 6);
		content.setFileName("obd1.23");
		content.setPackSum((short) 20);
		content.setObdState((byte) 1);
		content.setServerTime("20140521100601");
		Message message = new Message();
		message.setHeader(header);
		message.setContent(content);
		String str = JSON.toJSONString(message);
		System.out.println(str);
		CWParserFactory jpf = new CWParserFactory();

		byte[] bt = jpf.parseJson2Byte(str);
		ByteTool.printBytes(bt);

	}
}
