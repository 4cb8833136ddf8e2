/*
 * Converts the logout response between its binary frame and the platform's JSON message. Decoding
 * lets Logout_rsp check the frame. It then builds a header from fixed terminal type, factory,
 * command 9007 and version, plus the frame's encryption flag and number, and attaches an empty
 * LogoutContent. Encoding reads nothing but header.messageId and lets Logout_rsp lay out the
 * header-only frame.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Logout_rsp;
import com.pingan.toc.front.protocol.content.chainway.LogoutContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

/**
 * <p>
 * 登出应答的字节与json互相转换。应答不带内容，content为空。
 * </p>
 */
public class LogoutRspParserService implements ParserService {

    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Logout_rsp sp = new Logout_rsp(1);
        // A frame that fails to decode yields null.
        if (sp.parseDecodeByte(msg)) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("9007");
            // The flag and the number are written as decimal strings, so a frame numbered 9 gives
            // messageId "9", as in the 9007 row of DeviceMessagesTest.
            header.setIsEncrypt((sp.getEncryp()) + "");
            header.setMessageId((sp.getNumber()) + "");
            header.setVersion("CW1.0");
            LogoutContent content = new LogoutContent();
            Message message = new Message();
            message.setHeader(header);
            message.setContent(content);
            return JSON.toJSONString(message);
        }
        return null;
    }

    @Override
    public byte[] parseJson2Byte(final String msg) throws ParserException {
        JSONObject attribute = JSON.parseObject(msg);
        // The message must carry a header object; fastjson's getJSONObject gives null when the key
        // is absent.
        JSONObject header = attribute.getJSONObject("header");
        Logout_rsp sp = new Logout_rsp(1);
        // Only header.messageId reaches the frame; an unreadable one keeps the default number.
        if (header.get("messageId") != null) {
            try {
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {
            }
        }
        // The frame carries the messageId set above, or the number Logout_rsp starts with when
        // none could be read.
        return sp.createEncodeByte();
    }
}
