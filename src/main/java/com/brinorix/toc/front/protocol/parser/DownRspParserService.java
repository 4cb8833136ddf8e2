/*
 * Converts the download response, command A009, between its frame and JSON through Down_rsp.
 * Decoding copies user data, packet number, packet length, the verify value and the raw key-value
 * bytes into DownRspContent. Encoding writes each of these back only when the JSON has it. The
 * payload travels as a byte array, which fastjson writes as a Base64 string and getBytes decodes
 * again, so the data makes the round trip as bytes.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Down_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.DownRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class DownRspParserService implements ParserService {
    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Down_rsp req = new Down_rsp(1);
        if ( req.parseDecodeByte(msg) == true ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("A009");
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            DownRspContent content = new DownRspContent();
            // User data, packet number and packet length are narrowed to short, so values above
            // 32767 wrap negative; the verify value is narrowed to int instead.
            content.setUserData((short) req.getUserData());
            content.setCurrentPack((short) req.getPacNum());
            content.setPackLength((short) req.getPacLen());
            content.setVerify(new Integer((int) req.getPacJy()));
            // The key-value bytes are passed through as one block, without being split into items.
            content.setData(req.getLkv());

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

        Down_rsp sp = new Down_rsp(1);

        // A messageId that is not numeric is ignored, and the number stays as constructed.
        if ( header.get("messageId") != null ) {
            try {
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        if ( content.get("userData") != null ) {
            sp.setUserData(content.getIntValue("userData"));
        }

        if ( content.get("currentPack") != null ) {
            sp.setPacNum(content.getIntValue("currentPack"));
        }

        if ( content.get("packLength") != null ) {
            sp.setPacLen(content.getIntValue("packLength"));
        }

        if ( content.get("verify") != null ) {
            sp.setPacJy(content.getIntValue("verify"));
        }

        if ( content.get("data") != null ) {
            // Expects data as the Base64 string that toJSONString gives for a byte array; bytes 1
            // to 7 appear as "AQIDBAUGBw==".
            sp.setLkv(content.getBytes("data"));
        }

        return sp.createEncodeByte();
    }

    /**
     * Round trip starting from JSON: packet 12, with seven data bytes and packLength 7, is encoded
     * through CWParserFactory, printed, and decoded back.
     */
    public static void main(String args[]) {
        Header header = new Header();
        header.setTerminalType("CWOBD");
        header.setFactoryId("CW");
        header.setCommandId("A009");
        header.setIsEncrypt("0");
        header.setMessageId("138121232");
        header.setVersion("CW1.0");

        DownRspContent content = new DownRspContent();
        content.setUserData((short) 1000);
        content.setCurrentPack((short) 12);
        content.setPackLength((short) 7);
        content.setVerify(new Integer(20));
        content.setData(new byte[]{1, 2, 3, 4, 5, 6, 7});

        Message message = new Message();
        message.setHeader(header);
        message.setContent(content);
        String str = JSON.toJSONString(message);
        System.out.println(str);

        CWParserFactory service = new CWParserFactory();
        byte [] bt = service.parseJson2Byte(str);
        ByteTool.printBytes(bt);

        str = service.parseByte2Json(bt);
        System.out.println(str);
    }
}
