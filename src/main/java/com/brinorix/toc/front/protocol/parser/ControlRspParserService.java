/*
 * Converts the remote-control answer (0x2007) between a RemoteCtrl_rsp frame and JSON. The outcome
 * travels as an LKV entry with key 0x0001 rather than as a fixed field. Decoding scans the entry
 * list for that key and exposes its byte as status, and encoding wraps status back into a one-byte
 * entry under the same key. Both directions must agree on 0x0001 for a round trip to keep the
 * status.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.RemoteCtrl_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.ControlRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * 远程控制（指令标识：0x2007）
 *
 */
public class ControlRspParserService implements ParserService{

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		
		RemoteCtrl_rsp req = new RemoteCtrl_rsp(1); 
		
		// A decode failure returns null, which the factory passes straight to its caller.
		if(req.parseDecodeByte(msg)) {
			
			// 请求头
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("2007");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");

			// 请求体
			ControlRspContent content = new ControlRspContent();
			
			// 取lkv参数
			NLKV nlkv = null;
			// Only entries with key 0x0001 are read and all others are skipped. If several carry
			// that key, the last one wins; if none does, status is never set.
			ArrayList list = NLKV.get(req.getLkv());
			for (int i = 0; i < list.size(); i++) {
				nlkv = (NLKV) list.get(i);
				if (nlkv.getKey() == 0x0001) {
					content.setStatus(new Integer(NLKV.BYTE(nlkv)));
				}
			}
			
			// 请求
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			
			// 转换为json
			return JSON.toJSONString(message);
		} else {
			return null;
		}
	}

	@Override
	public byte[] parseJson2Byte(String msg) throws ParserException {

		// 解析json串
		JSONObject obj = JSON.parseObject(msg);
		JSONObject header = obj.getJSONObject("header");
		// header and content must both be present, since the checks below call get on them
		// directly.
		JSONObject content = obj.getJSONObject("content");
		
		// 服务应答
		RemoteCtrl_rsp sp = new RemoteCtrl_rsp(1);
		if(header.get("messageId") != null){
			try{
				// A messageId that cannot be read as an int is ignored, and the answer keeps its
				// current number.
				sp.setNumber(header.getIntValue("messageId"));
			}catch(Exception e){
			}
		}
		if(content.get("status") != null){
			// status is read as a byte to fill the one-byte entry. Without a status key, no entry
			// is added and the frame carries an empty LKV list, unless RemoteCtrl_rsp supplies
			// one.
			sp.addLkv(NLKV.BYTE(null, 0x0001, content.getByteValue("status")));
		}
		
		return sp.createEncodeByte();
	}
	
	public static void main(String[] args) {
		RemoteCtrl_rsp sp = new RemoteCtrl_rsp(1);
		sp.setNumber(123456);
		// Traced through: the byte 0x55 under key 0x0001 decodes to status 85. The JSON is routed
		// by "2007" back to this class and becomes the same one-byte entry again.
		sp.addLkv(NLKV.BYTE(null, 0x0001, (byte) 0x55));
		byte[] bt = sp.createEncodeByte();
		ByteTool.printBytes(bt);
		
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		
		bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}
	
}
