/*
 * Converts a handshake response between its binary frame and JSON, using HSO_rsp and command
 * "9002". Decoding copies only the encrypt flag and sequence number into an otherwise fixed Header
 * and serializes an empty HandContent. Encoding reads only header.messageId and ignores any
 * content.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.HSO_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.HandContent;
import com.pingan.toc.front.protocol.content.chainway.HandRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * 握手响应
 */
public class HandRspParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		HSO_rsp req = new HSO_rsp(1);
		// On a rejected frame the method returns null rather than throwing ParserException.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("9002");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");

			HandContent content = new HandContent();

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

		HSO_rsp sp = new HSO_rsp(1);

		// A missing header throws a NullPointerException here, and a messageId that cannot convert
		// to an int is dropped by the empty catch, so the constructor's number is kept.
		if (header.get("messageId") != null) {
			try {
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {
			}
		}

		return sp.createEncodeByte();
	}

	public static void main(String[] args) {
		/////////////////////////////////////////////////////////////////////////////
		// 设置头部信息
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("9002");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");// 消息流水ID
		header.setVersion("CW1.0");

		// The JSON built here carries a HandRspContent, but parseJson2Byte reads only the header,
		// so the content type does not change the encoded bytes.
		HandRspContent content = new HandRspContent();

		Message message = new Message();
		message.setHeader(header);
		message.setContent(content);
		// 转json字符串
		String str = JSON.toJSONString(message);

		System.out.println(str);

		CWParserFactory service = new CWParserFactory();
		// 调用接口返回byte
		byte[] bt = service.parseJson2Byte(str);

		ByteTool.printBytes(bt);

		str = service.parseByte2Json(bt);

		System.out.println(str);
	}

}
