/*
 * Decodes an event upload frame into a JSON message; the reverse direction returns null.
 * parseByte2Json lets Event_req decode the bytes and copies its number and encryption flag into a
 * header tagged with command "1006". It then unpacks the fixed-size records in the request's block
 * into EventInfo objects and picks the initial mileage out of its key/value list. The main method
 * builds a five-record request, encodes it with createEncodeByte and passes the bytes back through
 * CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.brinorix.toc.front.protocol.parser.protocol.Event_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.EventContent;
import com.pingan.toc.front.protocol.content.chainway.EventInfo;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

public class EventParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Event_req req = new Event_req(1);
		// If Event_req rejects the bytes, the method returns null instead of throwing, so callers
		// must check for null.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1006");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			EventContent content = new EventContent();
			content.setType((byte)req.getType());
			content.setTime(req.getTime());
			ArrayList<EventInfo> events = new ArrayList<EventInfo>();
			byte[] bt = req.getBlock();
			ByteTool.printBytes(bt);
			EventInfo info = null;
			// Each record takes 20 bytes, so record i starts at i*20 and the block must hold at
			// least 20 × getBlockSize() bytes. Within a record the fields sit at offsets 0, 4, 8,
			// 9, 10, 12, 14, 16 and 18; for example, record 2 has its latitude at 44.
			for(int i=0;i<req.getBlockSize();i++){
				info = new EventInfo();
				// Coordinates are stored as integers scaled by 100000. The sample in main writes
				// 12912345, which comes out as 129.12345, and the latitude 2554321 comes out as
				// 25.54321.
				info.setLon((double)ByteTool.byte2Int(bt, i*20, 4)/100000);
				info.setLat((double)ByteTool.byte2Int(bt, i*20+4, 4)/100000);
				info.setSpeed((short)ByteTool.byte2Int(bt, i*20+8, 1));
				info.setMeter((short)ByteTool.byte2Int(bt, i*20+9, 1));
				info.setDirection((short)ByteTool.byte2Int(bt, i*20+10, 2));
				// X, Y and Z are read as two bytes but cast to byte, which keeps only the low
				// eight bits. Values that fit a signed byte, such as the 60, 70 and 80 in main,
				// come through unchanged.
				info.setX((byte)ByteTool.byte2Int(bt, i*20+12, 2));
				info.setY((byte)ByteTool.byte2Int(bt, i*20+14, 2));
				info.setZ((byte)ByteTool.byte2Int(bt, i*20+16, 2));
				info.setEngineSpeed((short)ByteTool.byte2Int(bt, i*20+18, 2));
				events.add(info);
			}
			content.setList(events);
			
			// Only the pair with key 0xA0A7 is used and other keys are skipped. If that key
			// appears more than once, the last one wins.
			ArrayList<NLKV> list = NLKV.get(req.getLkv());
			NLKV nlkv = null;
			for(int i=0;i<list.size();i++){
				nlkv = list.get(i);
				if(nlkv.getKey()==0xA0A7){
					content.setInitialMileage(NLKV.INTEGER(nlkv));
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
		Event_req req = new Event_req(1);
		req.setNumber(12345);
		req.setType(7);
		byte[] bs = new byte[4];
		bs[1]=1;
		bs[2]=2;
		bs[3]=3;
		req.addLkv(NLKV.create(null, 0xA0A7, bs));
		req.setBlockSize(5);
		req.setTime("140428122034");
		byte[] info = new byte[20];
		byte[] temp = null;
		temp = ByteTool.int2byte(12912345L,4);
		Event_req.copyByte(temp, 0, info, 0, temp.length);
		temp = ByteTool.int2byte(2554321L,4);
		Event_req.copyByte(temp, 0, info, 4, temp.length);
		info[8]=65;
		info[9]=64;
		temp = ByteTool.int2byte(345,2);
		Event_req.copyByte(temp, 0, info, 10, temp.length);
		temp = ByteTool.int2byte(60,2);
		Event_req.copyByte(temp, 0, info, 12, temp.length);
		temp = ByteTool.int2byte(70,2);
		Event_req.copyByte(temp, 0, info, 14, temp.length);
		temp = ByteTool.int2byte(80,2);
		Event_req.copyByte(temp, 0, info, 16, temp.length);
		temp = ByteTool.int2byte(3500,2);
		Event_req.copyByte(temp, 0, info, 18, temp.length);
		
		// Five copies of the same 20-byte record fill the 100-byte block, which matches
		// setBlockSize(5).
		byte[] block = new byte[100];
		Event_req.copyByte(info, 0, block, 0, info.length);
		Event_req.copyByte(info, 0, block, 20, info.length);
		Event_req.copyByte(info, 0, block, 40, info.length);
		Event_req.copyByte(info, 0, block, 60, info.length);
		Event_req.copyByte(info, 0, block, 80, info.length);
		req.setBlock(block);
		byte[] bt = req.createEncodeByte();
		ByteTool.printBytes(bt);
		CWParserFactory factory = new CWParserFactory();
		String str = factory.parseByte2Json(bt);
		System.out.println(str);
		bt = factory.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}
	
}
