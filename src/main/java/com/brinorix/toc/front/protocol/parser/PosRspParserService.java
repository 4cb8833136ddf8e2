/*
 * Decodes the position report (Call_rsp) into JSON, while encoding JSON back to bytes returns
 * null. The decoded packet's time, flags, coordinates, speeds, heading and altitude are copied
 * straight into PosRspContent, with narrowing casts to byte and short. main builds a sample
 * report, encodes it and decodes it through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.brinorix.toc.front.protocol.parser.protocol.Call_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.PosRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * <p>
 * 一次iOBD发送实时位置指令的过程：iOBD根据通知模式每隔一定时间发送callrsp位置消息到服务器，服务器接收
 * 到位置信息后保存到数据库，并且回复callreq到iOBD，iOBD再发送callrsp到服务器
 * </p>
 * 
 * 
 */
public class PosRspParserService implements ParserService {

	/**
	 * 透传字节码数据为json格式
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Call_rsp sp = new Call_rsp(1);
		if (sp.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("2000");
			header.setIsEncrypt((sp.getEncryp()) + "");
			header.setMessageId((sp.getNumber()) + "");
			header.setVersion("CW1.0");
			PosRspContent content = new PosRspContent();
			content.setTime(sp.getTime());// 解析时间
			// The byte casts keep only the low 8 bits, so a flag value above 127 would turn
			// negative.
			content.setPosState((byte) sp.getDwFlag());// 解析定位状态
			content.setSkewingState((byte) sp.getPyFlag());// 解析偏移状态
			content.setAccState((byte) sp.getAcc());// 解析ACC状态
			// Longitude and latitude are passed on as the packet returns them, with no cast.
			content.setLon(sp.getLongitude());// 解析经度信息
			content.setLat(sp.getLatitude());// 解析纬度信息
			// Speed, direction, altitude and meter are cast to short, which keeps the low 16 bits;
			// main's 40, 234, 543 and 39 all fit.
			content.setSpeed((short) sp.getSpeed());// 解析GPS速度
			content.setDirection((short) sp.getDirection());// 解析方向
			content.setAltitude((short) sp.getAltitude());// 解析海拔
			content.setMeter((short) sp.getInsSpeed());// 解析车速
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			return JSON.toJSONString(message);
		}
		// null means the packet failed to decode.
		return null;
	}

	/**
	 * io命令响应没有json转字节数据方法
	 */
	@Override
	public byte[] parseJson2Byte(final String msg) throws ParserException {
		return null;
	}

	/**
	 * 测试位置应答的字节转json
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		Call_rsp sp = new Call_rsp(1);
		// 设置响应的有效字段
		sp.setDwFlag(1);
		sp.setPyFlag(1);
		sp.setAcc(0);
		sp.setTime("140423103748");
		sp.setLongitude(103.2312);
		sp.setLatitude(23.43423);
		sp.setSpeed(40);
		sp.setDirection(234);
		sp.setAltitude(543);
		sp.setInsSpeed(39);
		byte[] bt = sp.createEncodeByte();
		ByteTool.printBytes(bt);
		CWParserFactory jpf = new CWParserFactory();
		String str = jpf.parseByte2Json(bt);
		System.out.println(str);
		bt = jpf.parseJson2Byte(str);
		ByteTool.printBytes(bt);

	}

}
