/*
 * Converts the upgrade request between its frame and JSON. Decoding checks the frame through
 * Upgrade_req. It then builds a header with fixed terminal type, factory, command and version plus
 * the frame's encryption flag and number, and fills UpgradeContent from the frame's file name and
 * pack count. Encoding reads header.messageId, content.fileName and content.packSum into a new
 * Upgrade_req. A key that is absent leaves the value Upgrade_req starts with, and the frame is
 * returned.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Upgrade_req;
import com.pingan.toc.front.protocol.content.chainway.UpgradeContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * Converts the upgrade request (command A008) between its binary frame and JSON: the upgrade file
 * name and the number of packs.
 */
public class UpgradeParserService implements ParserService {
    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Upgrade_req req = new Upgrade_req(1);
        // A frame that fails to decode gives null, not an exception.
        if ( req.parseDecodeByte(msg) ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("A008");
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            // Because the pack count is narrowed to short, a count above 32767 does not survive:
            // 70000 becomes 70000 - 65536 = 4464.
            UpgradeContent content = new UpgradeContent();
            content.setFileName(req.getBs());
            // The pack count is narrowed to short, as DownParserService does with its pack number.
            content.setPackSum((short) req.getPacNum());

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
        // The content object must be present: fastjson returns null for a missing key, and it is
        // read below without a check.
        JSONObject content = obj.getJSONObject("content");

        Upgrade_req req = new Upgrade_req(1);

        if ( header.get("messageId") != null ) {
            // A messageId that getIntValue cannot read is swallowed here, and the frame keeps
            // Upgrade_req's starting number.
            try {
                req.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        if ( content.get("fileName") != null ) {
            // The file name goes in as the string it is; any encoding of it into bytes happens
            // inside Upgrade_req.
            req.setBs(content.getString("fileName"));
        }

        if ( content.get("packSum") != null ) {
            // packSum is read as an int, wider than the short the decoder hands back.
            req.setPacNum(content.getIntValue("packSum"));
        }

        return req.createEncodeByte();
    }
}
