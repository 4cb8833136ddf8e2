/*
 * Converts the driving-setting response, command 2004, between its frame and JSON through
 * Drive_rsp, carrying only the message number, the encryption flag and a result code. Each
 * direction builds its own Drive_rsp.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Drive_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.SetRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class DrivingSetRspParserService implements ParserService {

    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Drive_rsp req = new Drive_rsp(1);
        // A frame that does not decode gives null rather than an exception.
        if ( req.parseDecodeByte(msg) == true ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("2004");
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            SetRspContent content = new SetRspContent();
            content.setResult(req.getResult());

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
        JSONObject content = obj.getJSONObject("content");

        Drive_rsp sp = new Drive_rsp(1);

        // A messageId that is not numeric is ignored, and the number stays as constructed.
        if ( header.get("messageId") != null ) {
            try {
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        // Without result, Drive_rsp encodes whatever result it was constructed with.
        if ( content.get("result") != null ) {
            sp.setResult(content.getIntValue("result"));
        }

        return sp.createEncodeByte();
    }

    public static void main(String args[]) {
        // Encodes number 123456 with result 0, then decodes and re-encodes it through
        // CWParserFactory so the two byte dumps can be compared.
        Drive_rsp sp = new Drive_rsp(1);
        sp.setNumber(123456);
        sp.setResult(0);
        byte [] bt = sp.createEncodeByte();
        ByteTool.printBytes(bt);

        CWParserFactory service = new CWParserFactory();
        String str = service.parseByte2Json(bt);
        System.out.println(str);
        bt = service.parseJson2Byte(str);
        ByteTool.printBytes(bt);
    }
}
