/*
 * Converts the multi-alarm answer (command 0x9005) between its byte frame and a JSON message, in
 * both directions. Alarm_rsp handles the wire format, and AlarmRspContent holds only the result
 * value. Decoding builds a fixed Header plus the result. Encoding copies messageId and result from
 * the JSON back into Alarm_rsp, which builds the bytes. main checks the round trip through
 * CWParserFactory, which picks this class first by the header's commandId and then by the frame's
 * command code.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Alarm_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.AlarmRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * 多报警（指令标识：0x9005）
 *
 */
public class AlarmRspParserService implements ParserService{

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {

		Alarm_rsp req = new Alarm_rsp(1);
		
		// A failed decode returns null, so the factory's caller gets null instead of JSON.
		if(req.parseDecodeByte(msg)) {

			// 请求头
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("9005");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");

			// 请求体
			AlarmRspContent content = new AlarmRspContent();
			content.setResult(req.getResult());
			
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

		// 解析json串
		JSONObject obj = JSON.parseObject(msg);
		// Both the header and content objects must be present, because the checks below call
		// methods on them directly.
		JSONObject header = obj.getJSONObject("header");
		JSONObject content = obj.getJSONObject("content");
		
		// 服务应答
		Alarm_rsp sp = new Alarm_rsp(1);
		if(header.get("messageId") != null){
			// A messageId that fastjson cannot turn into an int is swallowed here, leaving the
			// message number unchanged.
			try{
				sp.setNumber(header.getIntValue("messageId"));
			}catch(Exception e){
			}
		}
		// Without a result key, setResult is skipped and the frame carries the value Alarm_rsp was
		// created with.
		if(content.get("result") != null){
			sp.setResult(content.getIntValue("result"));
		}
		
		return sp.createEncodeByte();
	}
	
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("9005");
		header.setIsEncrypt("0");
		// 138121232 fits in an int, so it survives getIntValue and reappears as the message number
		// after the round trip.
		header.setMessageId("138121232");
		header.setVersion("CW1.0");

		AlarmRspContent content = new AlarmRspContent();
		content.setResult(1);
		
		Message message = new Message();
		message.setHeader(header);
		message.setContent(content);
		String str = JSON.toJSONString(message);
		System.out.println(str);
		
		CWParserFactory service = new CWParserFactory();
		byte[] bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
		
		str = service.parseByte2Json(bt);
		System.out.println(str);
	}

}
