/*
 * Converts the position request (Call_req), whose content body is empty, so both directions carry
 * only header data. parseByte2Json decodes the packet and emits a fixed header with the packet's
 * encryption flag and sequence number, plus an empty PosContent. parseJson2Byte reads only
 * header.messageId into the packet number. main encodes a sample header and decodes the result
 * again.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Call_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.PosContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * <p>
 * 发送位置请求指令的过程是服务器发送callreq后马上收到callrsp，该命令往往用于查询iOBD的具体位置和状态信
 * 息。
 * </p>
 * 
 * 
 */
public class PosParserService implements ParserService {

	/**
	 * 透传字节码数据为json格式
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Call_req sp = new Call_req(1);
		// A packet that fails to decode gives null rather than an exception.
		if (sp.parseDecodeByte(msg)) {// 判断解析字节是否成功
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("A000");
			header.setIsEncrypt((sp.getEncryp()) + "");
			header.setMessageId((sp.getNumber()) + "");
			header.setVersion("CW1.0");
			PosContent content = new PosContent();
			// 此协议内容体为空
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
		// Only the header is read, so any content in the JSON is ignored; without a messageId, the
		// packet is encoded with no number set here.
		JSONObject header = attribute.getJSONObject("header");
		Call_req sp = new Call_req(1);
		if (header.get("messageId") != null) {// 判断报文序号
			try {
				// A messageId that fastjson cannot convert to an int is swallowed by the empty
				// catch below.
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {
			}
		}
		return sp.createEncodeByte();
	}

	/**
	 * 测试地理位置信息序列化和反序列化
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("A000");
		header.setIsEncrypt("0");
		// 138121232 fits in an int, so getIntValue in parseJson2Byte reads it without overflow.
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		PosContent content = new PosContent();
		// 此协议内容体为空
		Message message = new Message();
		message.setHeader(header);
		message.setContent(content);
		String str = JSON.toJSONString(message);
		System.out.println(str);
		CWParserFactory jpf = new CWParserFactory();
		byte[] bt = jpf.parseJson2Byte(str);
		ByteTool.printBytes(bt);
		str = jpf.parseByte2Json(bt);
		System.out.println(str);

	}
}
