/*
 * Converts the download request, command 2009, between its frame and JSON through Down_req.
 * Decoding maps the request's bs, packet number and user data to fileName, currentPack and
 * userData. Encoding sets those same three fields, plus the number from the JSON header, each only
 * when the JSON has it. Only these three content fields are mapped in either direction.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Down_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.DownContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class DownParserService implements ParserService {
    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Down_req req = new Down_req(1);
        if ( req.parseDecodeByte(msg) == true ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("2009");
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            DownContent content = new DownContent();
            content.setFileName(req.getBs());
            // Packet number and user data are narrowed to short, so a value above 32767 wraps
            // negative; 40000 becomes -25536.
            content.setCurrentPack((short) req.getPacNum());
            content.setUserData((short) req.getUserData());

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

        Down_req req = new Down_req(1);

        // A messageId that is not numeric is ignored, so the number stays as constructed.
        if ( header.get("messageId") != null ) {
            try {
                req.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        // fileName goes to setBs as text; JSON without it leaves bs as constructed.
        if ( content.get("fileName") != null ) {
            req.setBs(content.getString("fileName"));
        }

        if ( content.get("currentPack") != null ) {
            req.setPacNum(content.getIntValue("currentPack"));
        }

        // getString gives null only when the key is absent or null, so this check acts like the
        // get checks above.
        if ( content.getString("userData") != null ) {
            req.setUserData(content.getIntValue("userData"));
        }

        return req.createEncodeByte();
    }

    public static void main(String args[]) {
        // Builds a request with number 12345, name "1234567", packet 10 and user data 500. It
        // encodes the request, then decodes and re-encodes it through CWParserFactory, printing
        // each step.
        Down_req req = new Down_req(1);
        req.setNumber(12345);
        req.setBs("1234567");
        req.setPacNum(10);
        req.setUserData(500);

        float f = 12.27f;
        // 12.27 is scaled by 100 into a short, giving 1226 or 1227 after float truncation;
        // parseByte2Json ignores key 0xA0A1, so it does not survive the round trip.
        req.addLkv(NLKV.SHORT(null, 0xA0A1, (short)(f * 100)));

        byte [] bt = req.createEncodeByte();
        ByteTool.printBytes(bt);

        CWParserFactory service = new CWParserFactory();
        String str = service.parseByte2Json(bt);
        System.out.println(str);
        bt = service.parseJson2Byte(str);
        ByteTool.printBytes(bt);
    }
}
