/*
 * Decodes a multi-alarm report frame (command 0x1005) into a JSON message. Alarm_req parses the
 * bytes, and its fields go into a fixed Header and an AlarmContent. Acceleration values are then
 * taken from the frame's LKV list, and fastjson serialises header and content together. main
 * builds a sample frame and sends it through CWParserFactory, which routes it back to this class
 * by the frame's command code.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.brinorix.toc.front.protocol.parser.protocol.Alarm_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.TimeTool;
import com.pingan.toc.front.protocol.content.chainway.AlarmContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * 多报警（指令标识：0x1005）
 *
 */
public class AlarmParserService implements ParserService{

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		
		Alarm_req req = new Alarm_req(1); 
		
		// A frame that fails to decode yields null rather than an exception, so callers of the
		// factory must check for null before using the JSON.
		if(req.parseDecodeByte(msg)) {
			
			// 请求头
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1005");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");

			// 请求体
			AlarmContent content = new AlarmContent();
			content.setType(req.getAlarmType());
			// The byte casts keep only the low 8 bits of each flag value read from the frame.
			content.setPosState((byte) req.getDwFlag());
			content.setSkewingState((byte) req.getPyFlag());
			content.setAccState((byte) req.getAcc());
			String time = TimeTool.formatTime(req.getTime(), "yyMMddHHmmss", 28800000L);	// 8小时偏移（毫秒）
			content.setTime(time);
			content.setLon(req.getLongitude());
			content.setLat(req.getLatitude());
			// These short casts keep the low 16 bits, so a reading beyond the short range would
			// wrap.
			content.setSpeed((short) req.getSpeed());
			content.setDirection((short) req.getDirection());
			content.setAltitude((short) req.getAltitude());
			content.setMeter((short) req.getInsSpeed());
			
			// 取lkv参数
			NLKV nlkv = null;
			// Entries are applied in list order. A JSD entry after a BJJSD entry overwrites G, and
			// a later BJJSD entry overwrites the G taken from JSD.
			ArrayList list = NLKV.get(req.getLkv());
			for (int i = 0; i < list.size(); i++) {
				nlkv = (NLKV) list.get(i);
				if (nlkv.getKey() == NLKV.BJJSD) {
					content.setG(NLKV.BYTE(nlkv));
				} else if (nlkv.getKey() == NLKV.JSD) {
					// One 32-bit value packs four bytes, high to low G, X, Y, Z. For example,
					// 0x0A0B0C0D gives G=0x0A, X=0x0B, Y=0x0C and Z=0x0D.
					int jsd = NLKV.INTEGER(nlkv);
					content.setG((byte) ((jsd >> 24) & 0xFF));
					content.setX((byte) ((jsd >> 16) & 0xFF));
					content.setY((byte) ((jsd >> 8) & 0xFF));
					content.setZ((byte) (jsd & 0xFF));
				}
			}
			
			// 请求
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			
			// 转换为json
			return JSON.toJSONString(message);
		} else {
			return null;
		}
	}

	@Override
	public byte[] parseJson2Byte(String msg) throws ParserException {
		return null;
	}
	
	public static void main(String[] args) {
		Alarm_req req = new Alarm_req(1);
		req.setAlarmType(0x0001);
		req.setDwFlag(1);
		req.setPyFlag(1);
		req.setAcc(0);
		req.setTime("140423103748");
		req.setLongitude(103.2312);
		req.setLatitude(23.43423);
		req.setSpeed(40);
		req.setDirection(234);
		req.setAltitude(543);
		req.setInsSpeed(39);
		// Only a BJJSD entry is added, so this run takes the single-byte branch and never sets X,
		// Y or Z.
		req.addLkv(NLKV.BYTE(null, NLKV.BJJSD, (byte) 0x0A));
		byte[] bt = req.createEncodeByte();
		ByteTool.printBytes(bt);
		
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		
		bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}
	
}
