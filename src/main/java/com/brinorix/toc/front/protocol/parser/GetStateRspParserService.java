/*
 * Decodes a status-query response frame into JSON. Inquire_rsp splits the frame into NLKV entries,
 * and keys 0x01 to 0x07 are mapped onto GetStateRspContent, with key 0x03 unpacked bit by bit into
 * six state flags. The header takes only the encrypt flag and sequence number from the frame.
 * parseJson2Byte returns null, so only the decode direction gives output.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.brinorix.toc.front.protocol.parser.protocol.Inquire_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.GetStateRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * 请求状态信息响应
 */
public class GetStateRspParserService implements ParserService
{
	@Override
    public String parseByte2Json(byte[] msg) throws ParserException
	{
		Inquire_rsp req = new Inquire_rsp(1);
		if(req.parseDecodeByte(msg))
		{
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("2003");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			
			GetStateRspContent content = new GetStateRspContent();
			NLKV nlkv = null;
			// Entries are dispatched by key, so their order is free; unknown keys are skipped, and
			// a repeated key keeps its last value.
			ArrayList<NLKV> list = NLKV.get(req.getLkv());
			for(int i=0;i<list.size();i++)
			{
				nlkv = list.get(i);
				if(nlkv.getKey() == 0x01)
				{
					//nlkv.getValue()自己主动转byte
					content.setSatCount(NLKV.BYTE(nlkv));
				}
				else if(nlkv.getKey() == 0x02)
				{
					content.setGsm(NLKV.BYTE(nlkv));
				}
				else if(nlkv.getKey() == 0x03)
				{
					// Only the first byte of the value is read, and an empty value throws
					// ArrayIndexOutOfBoundsException. Bits 7, 6, 5, 4, 3 and 2 feed setPosState,
					// setFortifyState, setSensorState, setBusState, setOnlineState and
					// setSleepState, and bits 1 and 0 are not read. The 0xFE (1111 1110) used in
					// main sets all six flags to 1.
					byte by = nlkv.getValue()[0];
					//获取各个bit位状态
					content.setPosState((byte)(by>>7&1));
					content.setFortifyState((byte)(by>>6&1));
					content.setSensorState((byte)(by>>5&1));
					// The 0xff mask gives the same bit as the unmasked lines, because the sign
					// bits that >> adds on a negative byte start above bit 7 and never reach bit 0
					// of the shifted value.
					content.setBusState((byte)((by & 0xff)>>4&1));
					content.setOnlineState((byte)(by>>3&1));
					content.setSleepState((byte)(by>>2&1));
				}
				else if(nlkv.getKey() == 0x04)
				{
					content.setTerVersion(NLKV.STRING(nlkv, StringTool.UTF8));
				}
				else if(nlkv.getKey() == 0x05)
				{
					content.setRunTime(NLKV.INTEGER(nlkv));
				}
				else if(nlkv.getKey() == 0x06)
				{
					content.setModuleVer(NLKV.STRING(nlkv, StringTool.UTF8));
				}
				else if(nlkv.getKey() == 0x07)
				{
					content.setUpdateTime(NLKV.STRING(nlkv, StringTool.UTF8));
				}
			}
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
		return null;
	}

	
	
	
	//////////////////////////测试
	public static void main(String[] args)
	{
		Inquire_rsp rsp = new Inquire_rsp(1);
		rsp.setNumber(1234);
		rsp.addLkv(NLKV.BYTE(null, 0x01, (byte)20));
		rsp.addLkv(NLKV.BYTE(null, 0x02, (byte)30));
		rsp.addLkv(NLKV.BYTE(null, 0x03, (byte)0xFE));
		rsp.addLkv(NLKV.STRING(null, 0x04, "V1.345", StringTool.UTF8));
		rsp.addLkv(NLKV.INTEGER(null, 0x05, 20));
		rsp.addLkv(NLKV.STRING(null, 0x06, "v12.1284", StringTool.UTF8));
		rsp.addLkv(NLKV.STRING(null, 0x07, "2014-04-23 20:26:04", StringTool.UTF8));
		//返回byte
		byte[] bt = rsp.createEncodeByte();
		ByteTool.printBytes(bt);
		
		
		//CWParserFactory做了统一的解析接口
		CWParserFactory service = new CWParserFactory();
		//调用接口返回json字符串
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		
	}

}
