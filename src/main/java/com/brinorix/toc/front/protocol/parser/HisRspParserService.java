/*
 * Converts the acknowledgement of a position report between binary form, handled by Position_rsp,
 * and a JSON Message whose content is always an empty HisRspContent. In both directions the
 * message number is the only value copied from the message, plus the encryption flag when
 * decoding; header constants mark it as command 9001. main encodes a hand-built JSON message and
 * decodes the bytes back through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Position_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.HisRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class HisRspParserService implements ParserService{


	/**
	 * 子类实现，解析byte[]为json字符串
	 * @param msg
	 *            报文字节数组
	 * @return String json字符串
	 * @throws ParserException 解析异常
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Position_rsp req = new Position_rsp(1);
		// Failed decoding yields null instead of a message.
		if(req.parseDecodeByte(msg)){
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("9001");
			header.setIsEncrypt(req.getEncryp()+"");
			header.setMessageId(req.getNumber()+"");
			header.setVersion("CW1.0");
			
			HisRspContent content = new HisRspContent();
			
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			return JSON.toJSONString(message);
			
		}
		return null;
	}

	/**
	 * 子类实现，解析json字符串为byte[]
	 * @param msg
	 *            本系统内部JSON字符串
	 * @return byte[] 报文字节数组
	 * @throws ParserException 解析异常
	 */
	@Override
	public byte[] parseJson2Byte(String msg) throws ParserException {
		JSONObject obj = JSON.parseObject(msg);
			
		// Content is never read here, so only the header is needed; a missing header causes a
		// NullPointerException at the next check.
		JSONObject  header =  obj.getJSONObject("header");

		Position_rsp sp = new Position_rsp(1);
		
		// The try covers only setNumber, so a non-numeric messageId is skipped and encoding still
		// proceeds.
		if(header.get("messageId")!=null)
				try{
			sp.setNumber(header.getIntValue("messageId"));
		}catch(Exception e){

		}
		return sp.createEncodeByte();
	}
	/**
	 * Round-trips a header-only message: JSON to bytes, print, then bytes back to JSON.
	 */
	public static void main(String [] args){
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("9001");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		
		HisRspContent content = new HisRspContent();
		
		Message message = new Message();
		message.setHeader(header);
		message.setContent(content);
		String str = JSON.toJSONString(message);
		System.out.println(str);
		CWParserFactory service = new CWParserFactory();
		byte [] bt = service.parseJson2Byte(str);	
		ByteTool.printBytes(bt);
		str = service.parseByte2Json(bt);
		System.out.println(str);
	}
}
