/*
 * Converts a parameter-read response between its binary frame and a JSON Message, in both
 * directions. parseByte2Json decodes the frame with Read_rsp and copies the encrypt flag and
 * sequence number into a Header whose other fields are fixed. It then maps each NLKV entry, by
 * key, onto a GetRspContent field. parseJson2Byte goes the other way: it turns each content field
 * that is present into one NLKV entry with the same key and type, and Read_rsp builds the frame.
 * The two methods share no state, but their keys and value widths must match for a round trip to
 * hold.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Read_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.GetRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * 读取参数响应
 */
public class GetRspParserService implements ParserService
{

	@Override
    public String parseByte2Json(byte[] msg) throws ParserException
	{
		// A new Read_rsp on each call keeps the method free of shared state; its getters are read
		// only after parseDecodeByte reports success.
		Read_rsp req = new Read_rsp(1);
		if(req.parseDecodeByte(msg))
		{
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("2002");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			
			GetRspContent content = new GetRspContent();
			content.setResult(req.getResult());
			
			NLKV nlkv = null;
			// Each entry is matched on its key alone, so the order of entries in the frame does
			// not matter. A key with no branch below is skipped without error, and a repeated key
			// overwrites the field with its later value.
			ArrayList<NLKV> list = NLKV.get(req.getLkv());
			for(int i=0;i<list.size();i++)
			{
				nlkv = list.get(i);
				// A named key's trailing comment gives its hex value. Keep the keys in step with the
				// matching keys in parseJson2Byte.
				if(nlkv.getKey() == NLKV.IP)//0xA020
				{
					//nlkv.getValue();自己主动转字符串，參数：StringTool.UTF8
					content.setIp(NLKV.STRING(nlkv, StringTool.UTF8));
				}
				else if(nlkv.getKey() == NLKV.PORT)//0xA021
				{
					content.setPort(NLKV.STRING(nlkv, StringTool.UTF8));
				}
				else if(nlkv.getKey() == NLKV.APN_USER)//0xA022
				{
					content.setApnUser(NLKV.STRING(nlkv, StringTool.UTF8));
				}
				else if(nlkv.getKey() == NLKV.APN_PASS)//0xA023
				{
					content.setApnPass(NLKV.STRING(nlkv, StringTool.UTF8));
				}
				else if(nlkv.getKey() == NLKV.RETURN_INTERVAL)//0xA024
				{
					//nlkv.getValue()自己主动转short
					content.setInterval(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.FLAMEOUT_DELAY)//0xA025
				{
					//nlkv.getValue()自己主动转short
					content.setFlameoutDelay(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.LIMIT_SPEED)//0xA026
				{
					//nlkv.getValue()自己主动转byte
					content.setMaxSpeed(NLKV.BYTE(nlkv));
				}
				else if(nlkv.getKey() == NLKV.SPEEDING_DELAY_INTERVAL)//0xA027
				{
					//nlkv.getValue()自己主动转short
					content.setSpeedTime(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.FATIGUE_TIME)//0xA028
				{
					//nlkv.getValue()自己主动转short
					content.setTireTime(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.FATIGUE_DRIVING_DELAYS)//0xA029
				{
					//nlkv.getValue()自己主动转short
					content.setTireSpace(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.QUICK_ACCELERATION_THRESHOLD)//0xA030
				{
					//nlkv.getValue()自己主动转short
					content.setAccelerateGate(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.URGENCY_DECELERATION_THRESHOLD)//0xA031
				{
					//nlkv.getValue()自己主动转short
					content.setDecelerateGate(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == NLKV.SHARP_TURN_THRESHOLD)//0xA032
				{
					//nlkv.getValue()自己主动转short
					content.setTurnGate(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == 0xA084)
				{
					// This value is read as two bytes, like the threshold keys above;
					// parseJson2Byte writes it with NLKV.SHORT under the same literal key.
					content.setRevSpeedGate(NLKV.SHORT(nlkv));
				}
				else if(nlkv.getKey() == 0xA085)
				{
					//转换为2维数组
					byte[] bt = nlkv.getValue();
					// The value is a run of four-byte records, each holding two 16-bit numbers.
					// Integer division drops any 1 to 3 trailing bytes, and an empty value gives
					// an empty array.
					short[][] st = new short[bt.length/4][2];
					for(int j=0;j<st.length;j++)
					{
						// Offsets j*4 and j*4+2 pick the first and second two-byte number of
						// record j. The short cast keeps only the low 16 bits, so a decoded 40000
						// becomes -25536.
						st[j][0]=(short)ByteTool.byte2Int(bt, j*4, 2);
						st[j][1]=(short)ByteTool.byte2Int(bt, j*4+2, 2);
					}
					content.setRevSpeedMismatch(st);
				}
				else if(nlkv.getKey() == NLKV.SHOCK_TYPE)//0xA0A2
				{
					//nlkv.getValue()自己主动转byte
					content.setShake(NLKV.BYTE(nlkv));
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
		// Returned when Read_rsp rejects the frame, so callers must check for null before using
		// the JSON.
		return null;
	}

	@Override
    public byte[] parseJson2Byte(String msg) throws ParserException
	{
		
	    // The input must hold both a header and a content object; if either is missing,
	    // getJSONObject returns null and the first get on it throws a NullPointerException.
	    JSONObject obj = JSON.parseObject(msg);
	    JSONObject header = obj.getJSONObject("header");
	    JSONObject content = obj.getJSONObject("content");
	    
	    Read_rsp sp = new Read_rsp(1);
	    
	    // A messageId that cannot be read as an int is swallowed by the empty catch, and the
	    // sequence number stays as the constructor set it.
	    if(header.get("messageId") !=null)
	    {
	    	try
	    	{
	    		sp.setNumber(header.getIntValue("messageId"));
	    	}catch (Exception e){}
	    }
	    // Each field below is written only when its key is present, so a partial JSON yields a
	    // frame with only those entries, and a field set to JSON null counts as absent.
	    if(content.get("result") !=null)
	    {
	    	sp.setResult(content.getIntValue("result"));
	    }
	    	
		if(content.get("ip") !=null)
	    {
			sp.addLkv(NLKV.STRING(null, NLKV.IP, content.getString("ip"), StringTool.UTF8));
	    }
		
		if(content.get("port") !=null)
	    {
	    	sp.addLkv(NLKV.STRING(null, NLKV.PORT, content.getString("port"), StringTool.UTF8));
	    }
		
		if(content.get("apnUser") !=null)
	    {
	    	sp.addLkv(NLKV.STRING(null, NLKV.APN_USER, content.getString("apnUser"), StringTool.UTF8));
	    }
		
		if(content.get("apnPass") !=null)
	    {
	    	sp.addLkv(NLKV.STRING(null, NLKV.APN_PASS, content.getString("apnPass"), StringTool.UTF8));
	    }
		
		if(content.get("interval") !=null)
	    {
	    	// Each numeric field uses the same width as its read in parseByte2Json: two bytes
	    	// through getShortValue and NLKV.SHORT, or one byte through getByteValue and NLKV.BYTE
	    	// for maxSpeed and shake.
	    	sp.addLkv(NLKV.SHORT(null, NLKV.RETURN_INTERVAL, content.getShortValue("interval")));
	    }
		
		if(content.get("flameoutDelay") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.FLAMEOUT_DELAY, content.getShortValue("flameoutDelay")));
	    }
		
		if(content.get("maxSpeed") !=null)
	    {
	    	sp.addLkv(NLKV.BYTE(null, NLKV.LIMIT_SPEED, content.getByteValue("maxSpeed")));
	    }
		
		if(content.get("speedTime") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.SPEEDING_DELAY_INTERVAL, content.getShortValue("speedTime")));
	    }
		
		if(content.get("tireTime") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.FATIGUE_TIME, content.getShortValue("tireTime")));
	    }
		
		if(content.get("tireSpace") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.FATIGUE_DRIVING_DELAYS, content.getShortValue("tireSpace")));
	    }
		
		if(content.get("accelerateGate") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.QUICK_ACCELERATION_THRESHOLD, content.getShortValue("accelerateGate")));
	    }
		
		if(content.get("decelerateGate") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.URGENCY_DECELERATION_THRESHOLD, content.getShortValue("decelerateGate")));
	    }
		
		if(content.get("turnGate") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, NLKV.SHARP_TURN_THRESHOLD, content.getShortValue("turnGate")));
	    }
		
		if(content.get("revSpeedGate") !=null)
	    {
	    	sp.addLkv(NLKV.SHORT(null, 0xA084, content.getShortValue("revSpeedGate")));
	    }
		
		if(content.get("revSpeedMismatch") !=null)
	    {
	    	//转换为2维数组
			JSONArray arr = content.getJSONArray("revSpeedMismatch");
			JSONArray temp = null;
			// Each inner array adds four bytes: the high and then the low byte of its first
			// number, then the same for its second. This is the layout parseByte2Json splits at
			// offsets j*4 and j*4+2.
			byte[] bytes = new byte[arr.size()*4];
			int s = 0;
			for(int i=0;i<arr.size();i++)
			{
				temp = arr.getJSONArray(i);
				s = temp.getIntValue(0);
				// The shift and the 0xff mask keep only bits 8-15 and 0-7, so values outside
				// 0..65535 lose their upper bits; for example, 4000 is written as 0F A0 and 60 as
				// 00 3C.
				bytes[i*4] = (byte)((s>>8)&0xff);
				bytes[i*4+1] = (byte)(s&0xff);
				s = temp.getIntValue(1);
				bytes[i*4+2] = (byte)((s>>8)&0xff);
				bytes[i*4+3] = (byte)(s&0xff);
			}
			sp.addLkv(NLKV.create(null, 0xA085, bytes));
	    }
		
		if(content.get("shake") !=null)
	    {
	    	sp.addLkv(NLKV.BYTE(null, NLKV.SHOCK_TYPE, content.getByteValue("shake")));
	    }
		
		return sp.createEncodeByte();
	}

	
	//////////////////////////测试
	public static void main(String[] args)
	{
		// Builds a frame with every key that parseByte2Json handles, decodes it through
		// CWParserFactory, then encodes the resulting JSON again, printing both byte dumps so they
		// can be compared.
		Read_rsp sp = new Read_rsp(1);
		sp.setNumber(1234);
		sp.setResult(1);
		sp.addLkv(NLKV.STRING(null, NLKV.IP, "203.0.113.10", StringTool.UTF8));
		sp.addLkv(NLKV.STRING(null, NLKV.PORT, "9990", StringTool.UTF8));
		sp.addLkv(NLKV.STRING(null, NLKV.APN_USER, "CMNET", StringTool.UTF8));
		sp.addLkv(NLKV.STRING(null, NLKV.APN_PASS, "CWPASS", StringTool.UTF8));
		sp.addLkv(NLKV.SHORT(null, NLKV.RETURN_INTERVAL, (short)30));
		sp.addLkv(NLKV.SHORT(null, NLKV.FLAMEOUT_DELAY, (short)120));
		sp.addLkv(NLKV.BYTE(null, NLKV.LIMIT_SPEED, (byte)120));
		sp.addLkv(NLKV.SHORT(null, NLKV.SPEEDING_DELAY_INTERVAL, (short)80));
		sp.addLkv(NLKV.SHORT(null, NLKV.FATIGUE_TIME, (short)14400));
		sp.addLkv(NLKV.SHORT(null, NLKV.FATIGUE_DRIVING_DELAYS, (short)1200));
		sp.addLkv(NLKV.SHORT(null, NLKV.QUICK_ACCELERATION_THRESHOLD, (short)12));
		sp.addLkv(NLKV.SHORT(null, NLKV.URGENCY_DECELERATION_THRESHOLD, (short)13));
		sp.addLkv(NLKV.SHORT(null, NLKV.SHARP_TURN_THRESHOLD, (short)14));
		sp.addLkv(NLKV.SHORT(null, 0xA084, (short)15));
		
		//转换为2维数组
		int[][] arr = new int[][]{{60, 4000}, {90, 3000}};
		int[] temp = null;
		// Packs the pairs the same way as parseJson2Byte: {60, 4000} and {90, 3000} become the
		// eight bytes 00 3C 0F A0 00 5A 0B B8.
		byte[] bytes = new byte[arr.length*4];
		int s = 0;
		for(int i=0;i<arr.length;i++)
		{
			temp = arr[i];
			s = arr[i][0];
			bytes[i*4] = (byte)((s>>8)&0xff);
			bytes[i*4+1] = (byte)(s&0xff);
			s = arr[i][1];
			bytes[i*4+2] = (byte)((s>>8)&0xff);
			bytes[i*4+3] = (byte)(s&0xff);
		}
		
		sp.addLkv(NLKV.create(null, 0xA085, bytes));
		
		sp.addLkv(NLKV.BYTE(null, NLKV.SHOCK_TYPE, (byte)14));

		byte[] bt = sp.createEncodeByte();
		ByteTool.printBytes(bt);
		
		
		
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		
		System.out.println(str);
		
		
		
		bt = service.parseJson2Byte(str);
		
		ByteTool.printBytes(bt);
	}

}
