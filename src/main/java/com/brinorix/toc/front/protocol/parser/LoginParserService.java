/*
 * Converts a terminal login request between binary form, handled by Login_req, and a JSON Message
 * with a LoginContent. Decoding reads tagged items: the IMEI goes into the header's terminal
 * number and the rest into content fields; encoding writes the same items back from header and
 * content. Key 0xA0A1 carries voltage as a short in both directions. main builds a request by
 * hand, encodes it, decodes it to JSON and encodes that JSON again.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Login_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.LoginContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

public class LoginParserService implements ParserService{

	/**
	 * 子类实现，解析byte[]为json字符串
	 * @param msg
	 *            报文字节数组
	 * @return String json字符串
	 * @throws ParserException 解析异常
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Login_req req = new Login_req(1);
		if(req.parseDecodeByte(msg)){
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1000");
			header.setIsEncrypt(req.getEncryp()+"");
			header.setMessageId(req.getNumber()+"");
			header.setVersion("CW1.0");
			LoginContent content = new LoginContent();
			NLKV nlkv = null;
			// Unknown keys are ignored, and a repeated key overwrites the earlier value.
			ArrayList list = NLKV.get(req.getLkv());
			for (int i = 0;i< list.size();i++) {
				nlkv=(NLKV)list.get(i);
				if(nlkv.getKey() == NLKV.IMEI){//终端ID
					header.setTerminalNo(NLKV.STRING(nlkv,StringTool.UTF8));
				} else if (nlkv.getKey() == NLKV.VERSION) {//终端固件版本
					content.setTerVersion(NLKV.STRING(nlkv,StringTool.UTF8));
				} else if (nlkv.getKey() == NLKV.LOGIN_STATE) {//终端状态值
					// The first byte is kept signed and the second unsigned, e.g. 0xE1 gives 225
					// for controlState; the value needs at least two bytes.
					content.setVoltageState(new Integer(nlkv.getValue()[0]));
					content.setControlState(new Integer(nlkv.getValue()[1] & 0xff));
				} else if (nlkv.getKey() == 0xA0A1) {//电源电压
					// main encodes 12.27 volts as (short)(12.27f*100) = 1227, so the value is
					// hundredths of a volt as that example stores it.
					content.setVoltage(NLKV.SHORT(nlkv));
				} 
			}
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
			
		JSONObject  header =  obj.getJSONObject("header");
		JSONObject  content =  obj.getJSONObject("content");
		
		Login_req req = new Login_req(1);
		req.setMode(2);
		if(header.get("messageId")!=null){
			try{
				req.setNumber(header.getIntValue("messageId"));
			}catch(Exception e){

			}
		}
		// The terminal number is read from the header, mirroring where decoding put the IMEI.
		if(header.get("terminalNo")!=null)
			req.addLkv(NLKV.STRING(null, NLKV.IMEI, header.getString("terminalNo") , StringTool.UTF8));
		
		if(content.get("terVersion")!=null)
			req.addLkv(NLKV.STRING(null, NLKV.VERSION, content.getString("terVersion") , StringTool.UTF8));

		// voltageState alone triggers the item; a missing controlState becomes 0 and both values
		// are cast to a byte.
		if(content.get("voltageState")!=null)
			req.addLkv(NLKV.create(null, NLKV.LOGIN_STATE, 
					new byte[]{(byte)content.getIntValue("voltageState"),(byte)content.getIntValue("controlState")}));
		if(content.getString("voltage")!=null)
			req.addLkv(NLKV.SHORT(null, 0xA0A1, content.getShort("voltage").shortValue()));

		return req.createEncodeByte();
	}
	
	/**
	 * The 0xE1 control byte here exercises the unsigned read of controlState during decoding.
	 */
	public static void main(String [] args){
		Login_req req = new Login_req(1);
		req.setMode(2);
		req.addLkv(NLKV.STRING(null, NLKV.IMEI, "12345" , StringTool.UTF8));
		req.addLkv(NLKV.STRING(null, NLKV.VERSION, "V1.0.21.3" , StringTool.UTF8));
		req.addLkv(NLKV.create(null, NLKV.LOGIN_STATE, 
				new byte[]{1,(byte)0xE1}));
		float f = 12.27f;
		req.addLkv(NLKV.SHORT(null, 0xA0A1, (short)(f*100)));
		byte [] bt = req.createEncodeByte();
		ByteTool.printBytes(bt);
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}


}
