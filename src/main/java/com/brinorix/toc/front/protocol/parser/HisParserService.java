/*
 * Converts a position report between its binary form, decoded and encoded by Position_req, and the
 * internal JSON Message, in both directions. parseByte2Json builds a fixed header, fills one
 * HisPos from the current fix and its tagged items, then appends one more HisPos for each GpsInfo
 * that CEXCompress parses from the ZIPDATA item. parseJson2Byte reverses this: list element 0
 * becomes the main fields and tagged items, and any later elements are packed back into one
 * ZIPDATA item. Decoding returns null when the bytes do not parse, and main round-trips a sample
 * through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Position_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.CEXCompress;
import com.brinorix.toc.front.protocol.parser.util.GpsInfo;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.TimeTool;
import com.pingan.toc.front.protocol.content.chainway.HisContent;
import com.pingan.toc.front.protocol.content.chainway.HisPos;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;
import java.util.List;

public class HisParserService implements ParserService{

	/**
	 * 子类实现，解析byte[]为json字符串
	 * @param msg
	 *            报文字节数组
	 * @return String json字符串
	 * @throws ParserException 解析异常
	 */
	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Position_req req = new Position_req(1);
		// A message is built only when parseDecodeByte reports success; otherwise control reaches
		// the null return at the end.
		if(req.parseDecodeByte(msg)){
			Header header = new Header();
			// Apart from the encryption flag and message number, every header value is a constant
			// for this service.
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1001");
			header.setIsEncrypt(req.getEncryp()+"");
			header.setMessageId(req.getNumber()+"");
			header.setVersion("CW1.0");
			
			HisContent content = new HisContent();
			HisPos pos = new HisPos();
			// The wire time is read as yyMMddHHmmss and shifted by 8*60*60*1000 = 28,800,000 ms,
			// i.e. 8 hours; parseJson2Byte subtracts the same amount, so a round trip restores the
			// wire value.
			String time = TimeTool.formatTime(req.getTime(), "yyMMddHHmmss", 8*60*60*1000);
			pos.setTime(time);
			// The narrowing casts keep only the low bits, e.g. an int 200 becomes byte -56 and
			// 40000 becomes short -25536.
			pos.setPosState(new Byte((byte)req.getDwFlag()));
			pos.setSkewingState(new Byte((byte)req.getPyFlag()));
			/** ACC状态 */
			pos.setAccState(new Byte((byte)req.getAcc()));
			pos.setSleepState(new Byte((byte)req.getSleepFlag()));
			pos.setLon(new Double(req.getLongitude()));
			pos.setLat(new Double(req.getLatitude()));
			pos.setSpeed(new Short((short)req.getSpeed()));
			pos.setDirection(new Short((short)req.getDirection()));
			pos.setAltitude(new Short((short)req.getAltitude()));
			pos.setMeter(new Short((short)req.getInsSpeed()));
			NLKV nlkv = null;
			// Items are checked in wire order and a later item overwrites an earlier one with the
			// same target, e.g. when both ZLC and MILEAGE are present, totalMileage keeps
			// whichever came last.
			ArrayList list = NLKV.get(req.getLkv());
			byte[] zipData = null;
			for (int i = 0;i< list.size();i++) {
				nlkv=(NLKV)list.get(i);
				if(nlkv.getKey() == NLKV.ZYH){//油量
					pos.setTotalOil(new Integer(NLKV.INTEGER(nlkv)));
				}else if(nlkv.getKey() == NLKV.OGO){//油量
					pos.setOil(new Integer(NLKV.SHORT(nlkv)));
				}else if(nlkv.getKey() == NLKV.ZLC){//总里程
					// Integer arithmetic multiplies before dividing and drops the remainder: raw
					// 1000 gives 12500, raw 3 gives 37.
					pos.setTotalMileage(new Integer(NLKV.INTEGER(nlkv)*125/10));
				}else if(nlkv.getKey() == NLKV.MILEAGE){//总里程
					pos.setTotalMileage(new Integer(NLKV.INTEGER(nlkv)));
				}else if(nlkv.getKey() == NLKV.OGM){ //里程
					pos.setMileage(new Integer(NLKV.SHORT(nlkv)));
				}else if(nlkv.getKey() == NLKV.OBDM){ //里程
					pos.setMileage(new Integer(NLKV.SHORT(nlkv)));
				}else if(nlkv.getKey() == NLKV.GPSM){ //里程
					pos.setMileage(new Integer(NLKV.SHORT(nlkv)));
				}else if(nlkv.getKey() == NLKV.PJSD){ //加速度
					pos.setASpeed(new Short(NLKV.SHORT(nlkv)));
				}else if (nlkv.getKey() == NLKV.TURN_TEMP) { // 水温和转速
					// The layout is byte 0 for unsigned coolant temperature and bytes 1-2 for
					// engine speed, matching how parseJson2Byte writes it high byte first.
					byte [] temp = nlkv.getValue();
					pos.setCoolantTemp(new Integer(
							temp[0]&0xff));
					pos.setEngineSpeed((short) ByteTool.byte2Int(temp, 1, 2));
				}else if(nlkv.getKey() == NLKV.ZIPDATA){ //圈存定位信息
					// Only the last ZIPDATA item is kept; it is parsed after the loop so the
					// current fix is added first.
					zipData = nlkv.getValue();
				}
			}
			// The current fix is always element 0 of the content, which parseJson2Byte relies on
			// to tell it apart from history points.
			content.add(pos);
			
			if(zipData != null){
				// Any exception while parsing or copying history is swallowed; entries added
				// before the failure stay, and the message is still returned.
				try{
					CEXCompress cex = new CEXCompress();
					List gpss = cex.parse(zipData);
					for(int i=0;i< gpss.size();i++){
						GpsInfo gps = (GpsInfo)gpss.get(i);
						HisPos his = new HisPos();
						his.setLon(gps.getLongitude());
						his.setLat(gps.getLatitude());
						// History times are only reformatted from TimeTool.ymdhms19 to
						// TimeTool.ymdhms12; unlike the current fix, no 8-hour offset is applied.
						his.setTime(TimeTool.changeFormat(gps.getTime(), TimeTool.ymdhms19, TimeTool.ymdhms12));
						his.setDirection((short)gps.getDirection());
						his.setSpeed((short)gps.getSpeed());
						his.setMeter((short)gps.getMeter());
						his.setAltitude((short)gps.getHigh());
						his.setEngineSpeed((short)gps.getTurn());
						his.setX(new Float(gps.getX()));
						his.setY(new Float(gps.getY()));
						his.setZ(new Float(gps.getZ()));
						content.add(his);
					}
					
				}catch(Exception e){
					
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
		// The header and content objects must both be present, since they are dereferenced below
		// without checks.
		JSONObject obj = JSON.parseObject(msg);
			
		JSONObject  header =  obj.getJSONObject("header");
		JSONObject  content =  obj.getJSONObject("content");
			
		Position_req req = new Position_req(1);

		// A messageId that cannot be read as an int is ignored and the number is left unset.
		if(header.get("messageId")!=null){
			try{
				req.setNumber(header.getIntValue("messageId"));
			}catch(Exception e){

			}
		}

		// Without a list, only the message number is carried into the encoded bytes.
		JSONArray array = content.getJSONArray("list");
		ArrayList list = new ArrayList();
		if(array != null){
			for (int i = 0;i< array.size();i++) {
				JSONObject pos = array.getJSONObject(i);
				if(i==0){
					// Each field is copied only when its key is present, so absent keys keep
					// whatever Position_req holds by default.
					if(pos.get("posState")!=null)
						req.setDwFlag(pos.getIntValue("posState"));
					if(pos.get("skewingState")!=null)
						req.setPyFlag(pos.getIntValue("skewingState"));
					if(pos.get("accState")!=null){
						req.setAcc(pos.getIntValue("accState"));
					}
					if(pos.get("sleepState")!=null)
						req.setSleepFlag(pos.getIntValue("sleepState"));
					if(pos.get("time")!=null){
						// Decoding added 8 hours to the wire time; they are taken off again here.
						req.setTime(TimeTool.formatTime(pos.getString("time"), "yyMMddHHmmss", -8*60*60*1000));
					}
					if(pos.get("lon")!=null)
						req.setLongitude(pos.getDoubleValue("lon"));
					if(pos.get("lat")!=null)
						req.setLatitude(pos.getDoubleValue("lat"));
					if(pos.get("speed")!=null)
						req.setSpeed(pos.getIntValue("speed"));
					if(pos.get("direction")!=null)
						req.setDirection(pos.getIntValue("direction"));
					if(pos.get("altitude")!=null)
						req.setAltitude(pos.getIntValue("altitude"));
					if(pos.get("meter")!=null)
						req.setInsSpeed(pos.getIntValue("meter"));
					if(pos.get("totalOil")!=null)
						req.addLkv(NLKV.INTEGER(null, NLKV.ZYH, pos.getIntValue("totalOil")));
					if(pos.get("oil")!=null)
						req.addLkv(NLKV.SHORT(null, NLKV.OGO, pos.getShortValue("oil")));
					// Mileage is always written under 0xA036 and 0xA075, whichever key it was read
					// from. 0xA036 is the total read back unscaled, so it survives a round trip.
					if(pos.getString("totalMileage")!=null)
						req.addLkv(NLKV.INTEGER(null, NLKV.MILEAGE, pos.getIntValue("totalMileage")));
					if(pos.getString("mileage")!=null)
						req.addLkv(NLKV.SHORT(null, NLKV.OGM, pos.getShortValue("mileage")));
					if(pos.getString("aSpeed")!=null)
						req.addLkv(NLKV.SHORT(null, NLKV.PJSD, pos.getShortValue("aSpeed")));
					// Both keys are required; engineSpeed is written big-endian after the
					// temperature byte, e.g. 3000 = 0x0BB8 gives bt[1]=0x0B and bt[2]=0xB8.
					if (pos.getString("coolantTemp")!=null
							&&pos.get("engineSpeed")!=null){
						int es;
						byte [] bt = new byte[3];	
						bt[0]=(byte)pos.getIntValue("coolantTemp");
						es=pos.getIntValue("engineSpeed");
						bt[1] = (byte) ((es >> 8) & 0xFF);
						bt[2] = (byte) ((es) & 0xFF);
						req.addLkv(NLKV.create(null, NLKV.TURN_TEMP, bt));
					}
				}else{
					// History elements are read without presence checks, so missing numeric keys
					// become 0 through fastjson's value getters.
					GpsInfo gps = new GpsInfo();
					String time = TimeTool.changeFormat(pos.getString("time"), TimeTool.ymdhms12, TimeTool.ymdhms19);
					gps.setTime(time);
					gps.setLongitude(pos.getDoubleValue("lon"));
					gps.setLatitude(pos.getDoubleValue("lat"));
					gps.setSpeed(pos.getIntValue("speed"));
					gps.setDirection(pos.getIntValue("direction"));
					gps.setMeter(pos.getIntValue("meter"));
					gps.setHigh(pos.getIntValue("altitude"));
					gps.setTurn(pos.getIntValue("engineSpeed"));
					gps.setX(pos.getFloatValue("x"));
					gps.setY(pos.getFloatValue("y"));
					gps.setZ(pos.getFloatValue("z"));
					list.add(gps);
				}
			}
			// The ZIPDATA item is added only when there is at least one history element.
			if(list.size()>0){
				CEXCompress cex = new CEXCompress();
				req.addLkv(NLKV.create(null, NLKV.ZIPDATA, cex.zip(list, 1)));
			}
		}
		return req.createEncodeByte();
	}
	public static void main(String [] args){
		// Decodes a fixed hex sample, prints the JSON, encodes it again and prints the resulting
		// bytes.
		byte [] bt = ByteTool.hex2bytes("010C00430000000000000005A240313430363139303731353038009DD7E400343CA8002B00BE0089004F0006A06400410007A0A05A049C0006A07504B00006A078000A");
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}
}
