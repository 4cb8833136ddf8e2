/*
 * Converts the answer to a fault query, command "2005", between bytes and JSON. Decoding takes the
 * result code from Fault_rsp and scans its key/value list for OBD and J1939 fault code values,
 * converting each with FaultTool. Encoding writes back only messageId and result, so fault codes
 * present in the JSON are not encoded. main builds a response with a 20-byte fault code value and
 * sends it from bytes to JSON and back to bytes through CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Fault_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.FaultTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.GetFaultRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

public class GetFaultRspParserService implements ParserService {

	@Override
	public String parseByte2Json(byte[] msg) throws ParserException {
		Fault_rsp req = new Fault_rsp(1);
		// Bytes that Fault_rsp cannot decode produce null.
		if (req.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("2005");
			header.setIsEncrypt(req.getEncryp() + "");
			header.setMessageId(req.getNumber() + "");
			header.setVersion("CW1.0");
			GetFaultRspContent content = new GetFaultRspContent();
			content.setResult(req.getResult());
			NLKV nlkv = null;
			ArrayList<NLKV> list = NLKV.get(req.getLkv());
			// Other keys are skipped, and a repeated key overwrites the list set by its earlier
			// occurrence.
			for (int i = 0; i < list.size(); i++) {
				nlkv = list.get(i);
				if (nlkv.getKey() == NLKV.FAULT_CODES) {
					content.setObd2(FaultTool.OBD(nlkv.getValue()));
				} else if (nlkv.getKey() == NLKV.GZM_1939) {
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
		JSONObject obj = JSON.parseObject(msg);
		JSONObject header = obj.getJSONObject("header");
		// Both "header" and "content" must be present, because neither is null-checked.
		JSONObject content = obj.getJSONObject("content");

		Fault_rsp sp = new Fault_rsp(1);
		// An unreadable messageId is swallowed and the default number is kept. A missing result
		// also keeps the Fault_rsp default.
		if (header.get("messageId") != null)
			try {
				sp.setNumber(header.getIntValue("messageId"));
			} catch (Exception e) {
			}
		if (content.get("result") != null) {
			sp.setResult(content.getIntValue("result"));
		}
		return sp.createEncodeByte();
	}

	public static void main(String[] args) {
		Fault_rsp sp = new Fault_rsp(1);
		sp.setNumber(1345);
		sp.setResult(0);

		byte[] bs = new byte[20];
		bs[0] = 1;
		bs[2] = 2;
		bs[4] = 3;
		bs[6] = 'C';
		bs[8] = -126;
		bs[10] = -63;
		bs[18] = 1;
		bs[19] = 1;
		sp.addLkv(NLKV.create(null, NLKV.FAULT_CODES, bs));

		byte[] bt = sp.createEncodeByte();
		ByteTool.printBytes(bt);
		CWParserFactory service = new CWParserFactory();
		String str = service.parseByte2Json(bt);
		System.out.println(str);
		// parseJson2Byte does not carry the fault codes, so these bytes hold only the number and
		// result, unlike the frame built above.
		bt = service.parseJson2Byte(str);
		ByteTool.printBytes(bt);
	}

}
