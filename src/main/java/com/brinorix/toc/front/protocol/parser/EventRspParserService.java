/*
 * Converts the response frame between bytes and JSON in both directions. parseByte2Json decodes
 * with Event_rsp and builds a header plus a FaultRspContent that carries the result.
 * parseJson2Byte reads only header.messageId and content.result into a fresh Event_rsp and encodes
 * it, so every other header field is dropped on the way to bytes. main runs JSON to bytes and back
 * to JSON through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Event_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.FaultRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * Handles the platform response to the event upload (command id "9006"), built on Event_rsp; the
 * only content is the result code.
 */
public class EventRspParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Event_rsp req = new Event_rsp(1);
		// Input that cannot be decoded yields null rather than an exception.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("9006");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			FaultRspContent content = new FaultRspContent();
			content.setResult(req.getResult());
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			return JSON.toJSONString(message);
		}
		return null;
	}

	@Override
	public byte[] parseJson2Byte(String msg) throws ParserException {
		JSONObject obj = JSON.parseObject(msg);
		JSONObject header = obj.getJSONObject("header");
		JSONObject content = obj.getJSONObject("content");
		
		Event_rsp sp = new Event_rsp(1);
		// A messageId that getIntValue cannot convert is swallowed, and the number stays at the
		// Event_rsp default. The sample value 138121232 fits in an int.
		if(header.get("messageId")!=null)
			try {
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {}
		// If "result" is absent, the encoded result stays at the Event_rsp default. Both
		// "header" and "content" must be present, or this throws a NullPointerException.
		if(content.get("result")!=null){
			sp.setResult(content.getIntValue("result"));
		}
		return sp.createEncodeByte();
	}

	/**
	 * Only messageId and result survive the round trip. Terminal type, factory id and version are
	 * refilled with fixed values on decoding, and isEncrypt is taken from the decoded frame, not
	 * from the "0" set here.
	 */
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("9006");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		FaultRspContent content = new FaultRspContent();
		content.setResult(1);
		Message msg = new Message();
		msg.setHeader(header);
		msg.setContent(content);
		String str = JSON.toJSONString(msg);
		System.out.println(str);
		CWParserFactory service = new CWParserFactory();
		byte[] bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
		str = service.parseByte2Json(bt);
		System.out.println(str);
	}

}
