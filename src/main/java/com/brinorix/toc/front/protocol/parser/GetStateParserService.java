/*
 * Converts a status-query request between its binary frame and JSON; only the sequence number and
 * encrypt flag travel, and nothing from the frame is copied into the content. parseByte2Json
 * decodes with Inquire_req and fills a Header with a fixed terminal type, factory, command "A003"
 * and version. parseJson2Byte reads only header.messageId before Inquire_req builds the frame.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Inquire_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.GetStateContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * 请求状态信息
 */
public class GetStateParserService implements ParserService {

	@Override
    public String parseByte2Json(byte[] msg) throws ParserException
	{
		Inquire_req req = new Inquire_req(1);
		// On a frame that Inquire_req rejects, the method returns null instead of throwing.
		if(req.parseDecodeByte(msg))
		{
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("A003");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			
			GetStateContent content = new GetStateContent();
			
			/////////////////////////////////////////////////////////////////////////////
			//将协议内容组装成Message对象
            Message message = new Message();
            message.setHeader(header);
            message.setContent(content);
            //转json字符串
            return JSON.toJSONString(message);
		}
		
		return null;

	}

	@Override
    public byte[] parseJson2Byte(String msg) throws ParserException
	{
	    // Only the header object is read, so any content in the JSON is ignored; a missing header
	    // makes header.get throw a NullPointerException.
	    JSONObject obj = JSON.parseObject(msg);
	    JSONObject header = obj.getJSONObject("header");
	    
	    Inquire_req sp = new Inquire_req(1);
	    // A messageId that does not convert to an int is dropped by the empty catch, and the frame
	    // keeps the constructor's number.
	    if(header.get("messageId") !=null)
	    {
	    	try
	    	{
	    		//设置消息流水ID
	    		sp.setNumber(header.getIntValue("messageId"));
	    	}catch (Exception e){}
	    }
	    //调用接口返回byte
		return sp.createEncodeByte();
	}
	
	
	//////////////////////////测试
	public static void main(String[] args)
	{
		/////////////////////////////////////////////////////////////////////////////
		//设置头部信息
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("A003");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");//消息流水ID
		header.setVersion("CW1.0");
		
		GetStateContent content = new GetStateContent();
		
		/////////////////////////////////////////////////////////////////////////////
		//将协议内容组装成Message对象
        Message message = new Message();
        message.setHeader(header);
        message.setContent(content);
        //转json字符串
        String str = JSON.toJSONString(message);

		System.out.println(str);
		
		
		
		// Encodes the JSON built above, then decodes the bytes again through CWParserFactory,
		// printing both so the message id can be checked across the round trip.
		CWParserFactory service = new CWParserFactory();
		//调用接口返回byte
		byte[] bt = service.parseJson2Byte(str);
		
		ByteTool.printBytes(bt);
		
		
		
		str = service.parseByte2Json(bt);
		
		System.out.println(str);
	}

}
