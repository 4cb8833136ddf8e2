/*
 * Converts a handshake request between its binary frame and JSON; only the sequence number
 * travels, plus the encrypt flag when decoding. parseByte2Json fills a Header with fixed values
 * and command "1002" around an empty HandContent. parseJson2Byte sets the number from
 * header.messageId before HSO_req encodes the frame.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.HSO_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.HandContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * 握手
 */
public class HandParserService implements ParserService {

	@Override
    public String parseByte2Json(byte[] msg) throws ParserException
	{
		HSO_req req = new HSO_req(1);
		// A frame that HSO_req rejects yields null, so callers must check the result.
		if(req.parseDecodeByte(msg))
		{
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1002");
			header.setIsEncrypt(req.getEncryp() +"");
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
    public byte[] parseJson2Byte(String msg) throws ParserException
	{
	    JSONObject obj = JSON.parseObject(msg);
	    JSONObject header = obj.getJSONObject("header");
	    
	    HSO_req req = new HSO_req(1);
	    // A missing header throws a NullPointerException here, and a messageId that getIntValue
	    // cannot convert is swallowed, leaving the constructor's number.
	    if(header.get("messageId") !=null)
	    {
	    	try
	    	{
	    		req.setNumber(header.getIntValue("messageId"));
	    	}catch (Exception e){}
	    }
		return req.createEncodeByte();
	}
	
	/**
	 * Round-trip test: encodes number 123456, decodes it to JSON through CWParserFactory, then
	 * encodes that JSON again.
	 */
	public static void main(String[] args)
	{
		HSO_req sp = new HSO_req(1);
		sp.setNumber(123456);
		
		byte[] bt = sp.createEncodeByte();
		ByteTool.printBytes(bt);
		
		
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		
		bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}

}
