/*
 * Converts the server's login response between binary form, handled by Login_rsp, and a JSON
 * Message with a LoginRspContent. Decoding copies the result field and maps tagged items to
 * fortify, position, payment and purchase states, plus a shutdown voltage under key 0xA09D; the
 * IMEI, if present, goes into the header. Encoding writes the same values back, and in this
 * document it is the only encoder that copies the isEncrypt header value. main builds a JSON
 * message with every field set, encodes it and decodes it back.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Login_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.LoginRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

public class LoginRspParserService implements ParserService{
	
	/**
	 * 子类实现，解析byte[]为json字符串
	 * @param msg
	 *            报文字节数组
	 * @return String json字符串
	 * @throws ParserException 解析异常
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Login_rsp req = new Login_rsp(1);
		if(req.parseDecodeByte(msg)){
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("9000");
			header.setIsEncrypt(req.getEncryp()+"");
			header.setMessageId(req.getNumber()+"");
			header.setVersion("CW1.0");
			LoginRspContent content = new LoginRspContent();
			// The result comes from a fixed field of the response, not from the tagged items.
			content.setResult(req.getResult());	
			NLKV nlkv = null;
			ArrayList list = NLKV.get(req.getLkv());
			for (int i = 0;i< list.size();i++) {
				nlkv=(NLKV)list.get(i);
				if(nlkv.getKey() == NLKV.IMEI){//终端ID
					header.setTerminalNo(NLKV.STRING(nlkv,StringTool.UTF8));
				}else if(nlkv.getKey() == NLKV.SECURITY_STATE){//设防状态
					// The four state items each hold a single byte read through NLKV.BYTE.
					content.setFortifyState(NLKV.BYTE(nlkv));
				}else if(nlkv.getKey() == NLKV.LOCATION_STATE){//定位状态
					content.setPosState(NLKV.BYTE(nlkv));
				}else if(nlkv.getKey() == NLKV.PAYMENT_STATE){//支付状态
					content.setPayState(NLKV.BYTE(nlkv));
				}else if(nlkv.getKey() == NLKV.PURCHASE){//消费类型
					content.setPurchaseType(NLKV.BYTE(nlkv));
				}else if(nlkv.getKey() == 0xA09D){//关机电压
					content.setShutDownVoltage(NLKV.SHORT(nlkv));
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
		// The header and content objects must both be present, since both are dereferenced without
		// checks.
		JSONObject  content =  obj.getJSONObject("content");		
				
		Login_rsp sp = new Login_rsp(1);
		
		if(header.get("messageId")!=null){
			try{
				sp.setNumber(header.getIntValue("messageId"));
			}catch(Exception e){

			}
		}
		// Copying isEncrypt lets the encoded response carry the same encryption flag the JSON
		// header declares.
		if(header.get("isEncrypt")!=null)
			sp.setEncryp(header.getIntValue("isEncrypt"));
		
		if(content.get("result")!=null)
			sp.setResult(content.getIntValue("result"));
		
		// Each item is wrapped in its own try, so a value that cannot convert to a byte is skipped
		// while the other items are still added.
		if(content.get("fortifyState")!=null)
			try{
				sp.addLkv(NLKV.BYTE(null, NLKV.SECURITY_STATE, content.getByteValue("fortifyState")));
			}catch(Exception e){

			}
		if(content.get("posState")!=null)
			try{
				sp.addLkv(NLKV.BYTE(null, NLKV.LOCATION_STATE, content.getByteValue("posState")));
			}catch(Exception e){

			}
		if(content.get("payState")!=null)
			try{
				sp.addLkv(NLKV.BYTE(null, NLKV.PAYMENT_STATE, content.getByteValue("payState")));
			}catch(Exception e){

			}

		if(content.get("purchaseType")!=null)
			try{
			sp.addLkv(NLKV.BYTE(null, NLKV.PURCHASE, content.getByteValue("purchaseType")));
			}catch(Exception e){

			}
		// The string check admits numbers and numeric strings; a value getShort cannot convert is
		// dropped by the catch below.
		if(content.getString("shutDownVoltage")!=null)
			try{
				short f = content.getShort("shutDownVoltage");
				sp.addLkv(NLKV.SHORT(null, 0xA09D, f));				
			}catch(Exception e){

			}
		return sp.createEncodeByte();
	}
	/**
	 * Sets every content field to 1 and the shutdown voltage to 1227, then encodes and decodes, so
	 * each tagged item can be checked after the round trip.
	 */
	public static void main(String [] args){
		Header header = new Header();
		header.setTerminalType("CWOBD");
		header.setFactoryId("CW");
		header.setCommandId("9000");
		header.setIsEncrypt("0");
		header.setMessageId("138121232");
		header.setVersion("CW1.0");
		
		LoginRspContent content = new LoginRspContent();
		content.setResult(1);	
		content.setFortifyState((byte)1);
		content.setPosState((byte)1);
		content.setPayState((byte)1);
		content.setPurchaseType((byte)1);
		content.setShutDownVoltage((short)1227);
		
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
