/*
 * Converts the read command, command "A002", between bytes and JSON. Decoding uses only the number
 * and encryption flag from Read_req and emits an empty GetContent. Encoding reads only
 * header.messageId into a fresh Read_req. main round-trips a sample message through
 * CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Read_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.GetContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class GetParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Read_req req = new Read_req(1);
		// Returns null when Read_req rejects the input.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("A002");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			GetContent content = new GetContent();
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
		// A missing "header" object makes header.get throw, and "content" is ignored entirely.
		JSONObject header = obj.getJSONObject("header");
		Read_req sp = new Read_req(1);
		// If messageId cannot be converted to an int, the exception is swallowed and Read_req
		// keeps its default number.
		if(header.get("messageId")!=null)
			try {
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {}
		return sp.createEncodeByte();
	}

	/**
	 * Only messageId survives the trip. The other header fields come back as the constants that
	 * parseByte2Json writes, and isEncrypt is taken from the decoded frame.
	 */
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("A002");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		GetContent content = new GetContent();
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
