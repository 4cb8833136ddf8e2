/*
 * Translates a remote-control command (0xA007) between a RemoteCtrl_req frame and a JSON message
 * whose content holds a single command byte. Decoding fills a fixed Header and a ControlContent
 * from the parsed frame. Encoding takes messageId and command from the JSON and lets
 * RemoteCtrl_req build the bytes. main runs the JSON through CWParserFactory to bytes and back, so
 * it also exercises the "A007" routing and the frame's command code.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.RemoteCtrl_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.ControlContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * 远程控制（指令标识：0xA007）
 *
 */
public class ControlParserService implements ParserService{

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		
		RemoteCtrl_req req = new RemoteCtrl_req(1); 
		
		// A frame that fails to decode gives null, not an exception.
		if(req.parseDecodeByte(msg)) {
			
			// 请求头
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("A007");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");

			// 请求体
			ControlContent content = new ControlContent();
			// The byte cast keeps the low 8 bits of the state, so a state of 0x55 becomes command
			// 85 in the JSON.
			content.setCommand((byte) req.getState());
			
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
		JSONObject header = obj.getJSONObject("header");
		// Both header and content must exist in the JSON, because the checks below call get on
		// them directly.
		JSONObject content = obj.getJSONObject("content");
		
		// 控制请求
		RemoteCtrl_req sp = new RemoteCtrl_req(1);
		if(header.get("messageId") != null){
			// If messageId cannot be converted to an int, the exception is swallowed and the
			// request keeps its existing number.
			try{
				sp.setNumber(header.getIntValue("messageId"));
			}catch(Exception e){
			}
		}
		if(content.get("command") != null){
			// The command is passed on as an int, so 85 from the JSON returns to the frame as
			// state 0x55.
			sp.setState(content.getIntValue("command"));
		}
		
		return sp.createEncodeByte();
	}
	
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("A007");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");

		ControlContent content = new ControlContent();
		// Traced through: fastjson writes command 85, the factory finds this class by "A007", and
		// the encoded bytes are then routed here again by their command code for decoding.
		content.setCommand((byte) 0x55);
		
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
