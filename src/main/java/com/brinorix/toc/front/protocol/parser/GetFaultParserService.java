/*
 * Converts the fault query, command "A005", between bytes and JSON. Neither direction touches any
 * part of Fault_req besides its number and encryption flag. As a result the decoded JSON has an
 * empty GetFaultContent, and encoding reads nothing but header.messageId. main round-trips a
 * sample message through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Fault_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.GetFaultContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class GetFaultParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Fault_req req = new Fault_req(1);
		// Returns null when Fault_req rejects the bytes.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("A005");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			GetFaultContent content = new GetFaultContent();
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
		// The "header" object must be present, or header.get throws. The "content" part of the
		// JSON is never read.
		JSONObject header = obj.getJSONObject("header");
		Fault_req sp = new Fault_req(1);
		// A messageId that cannot be read as an int is swallowed, and Fault_req keeps its default
		// number.
		if(header.get("messageId")!=null)
			try {
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {}
		return sp.createEncodeByte();
	}

	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("A005");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		GetFaultContent content = new GetFaultContent();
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
