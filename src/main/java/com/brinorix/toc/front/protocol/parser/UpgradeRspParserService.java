/*
 * Converts the upgrade response between its frame and JSON. It has the same shape as the set
 * response. Decoding through Upgrade_rsp fills a header with command 2008 and the frame's
 * encryption flag and number, and carries the result in a SetRspContent, so both responses share
 * one content layout. Encoding copies header.messageId and content.result into a new Upgrade_rsp
 * and returns its frame.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Upgrade_rsp;
import com.pingan.toc.front.protocol.content.chainway.SetRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * Converts the upgrade response (command 2008) between its frame and JSON; the only content is the
 * result code.
 */
public class UpgradeRspParserService implements ParserService {

    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Upgrade_rsp req = new Upgrade_rsp(1);
        // Returns null when the frame does not decode.
        if ( req.parseDecodeByte(msg) ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("2008");
            // The header values become decimal strings, such as "0" for an unencrypted frame.
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            SetRspContent content = new SetRspContent();
            // SetRspContent is reused for this response because its content is again a lone result
            // code.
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
        // Both the header and the content object must be present: fastjson returns null for a
        // missing key, and neither is checked before use.
        JSONObject content = obj.getJSONObject("content");

        Upgrade_rsp sp = new Upgrade_rsp(1);

        if ( header.get("messageId") != null ) {
            try {
                // An unreadable messageId is ignored and the frame keeps the default number.
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        // A missing result leaves Upgrade_rsp's starting value in the frame.
        if ( content.get("result") != null ) {
            sp.setResult(content.getIntValue("result"));
        }

        return sp.createEncodeByte();
    }
}
