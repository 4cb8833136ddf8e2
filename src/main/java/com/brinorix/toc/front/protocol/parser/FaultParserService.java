/*
 * Decodes a fault upload frame into JSON; encoding back to bytes returns null. Upfault_req decodes
 * the bytes and the header is tagged with command "1004". The key/value list is then scanned for
 * the two fault code keys, and FaultTool turns each one into the matching OBD or J1939 content.
 * main encodes a request with one 14-byte fault code value and decodes it again through
 * CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.brinorix.toc.front.protocol.parser.protocol.Upfault_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.FaultTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.FaultContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

public class FaultParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Upfault_req req = new Upfault_req(1);
		// A frame that fails to decode gives null.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1004");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			FaultContent content = new FaultContent();
			ArrayList<NLKV> list = NLKV.get(req.getLkv());
			NLKV nlkv = null;
			// Keys other than FAULT_CODES and GZM_1939 are ignored. If either key repeats, the
			// later value replaces the earlier one. If neither key appears, the content is
			// serialized with both fault lists left unset.
			for(int i=0;i<list.size();i++){
				nlkv = list.get(i);
				if(nlkv.getKey()==NLKV.FAULT_CODES){
					content.setObd2(FaultTool.OBD(nlkv.getValue()));
				}else if(nlkv.getKey()==NLKV.GZM_1939){
					content.setJ1939(FaultTool.J1939(nlkv.getValue()));
				}
			}
			
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);

			return JSON.toJSONString(message);
		}
		return null;
	}

	@Override
	public byte[] parseJson2Byte(String msg) throws ParserException {
		return null;
	}

	public static void main(String[] args) {
		Upfault_req req = new Upfault_req(1);
		
		byte[] bs = new byte[14];
		bs[0]=1;
		bs[2]=2;
		bs[4]=3;
		bs[6]='C';
		bs[8]=-126;
		bs[10]=-63;
		bs[12]=1;
		bs[13]=1;
		req.addLkv(NLKV.create(null, NLKV.FAULT_CODES, bs));
		
		byte[] bt = req.createEncodeByte();
		ByteTool.printBytes(bt);
		CWParserFactory factory = new CWParserFactory();
		String str = factory.parseByte2Json(bt);
		System.out.println(str);
		bt = factory.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}
	
}
