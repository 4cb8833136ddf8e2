/*
 * Converts the diagnose request between JSON and its binary frame, with Diagnosis_req doing the
 * byte encoding and decoding. parseByte2Json lets the request decode the frame, then copies its
 * encryption flag, number and code into a Header and a DiagnoseContent under the fixed command
 * A006. parseJson2Byte reads the number and code back from the JSON header and content objects and
 * asks a new request to encode them. The two methods share no state; each builds its own
 * Diagnosis_req.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Diagnosis_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.content.chainway.DiagnoseContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class DiagnoseParserService implements ParserService {
    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Diagnosis_req req = new Diagnosis_req(1);
        // A frame that fails to decode gives null rather than an exception, so callers must check
        // for null.
        if ( req.parseDecodeByte(msg) == true ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("A006");
            // Numeric fields become decimal strings, so number 138121232 becomes "138121232",
            // which parseJson2Byte parses back with getIntValue.
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            DiagnoseContent content = new DiagnoseContent();
            content.setCode(req.getCode());

            Message message = new Message();
            message.setHeader(header);
            message.setContent(content);
            return JSON.toJSONString(message);
        }
        return null;
    }

    @Override
    public byte[] parseJson2Byte(String msg) throws ParserException {
        // Both the "header" and "content" objects must be present; if either is missing,
        // getJSONObject gives null and the first get on it throws.
        JSONObject obj = JSON.parseObject(msg);
        JSONObject header = obj.getJSONObject("header");
        JSONObject content = obj.getJSONObject("content");

        Diagnosis_req sp = new Diagnosis_req(1);

        if ( header.get("messageId") != null ) {
            try {
                // A messageId that is not numeric text throws inside getIntValue and is ignored,
                // so the request keeps the number it was constructed with.
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        if ( content.get("code") != null ) {
            sp.setCode(content.getString("code"));
        }

        return sp.createEncodeByte();
    }

    public static void main(String args[]) {
        Header header = new Header();
        header.setTerminalType("CWOBD");
        header.setFactoryId("CW");
        header.setCommandId("A006");
        header.setIsEncrypt("0");
        header.setMessageId("138121232");
        header.setVersion("CW1.0");

        DiagnoseContent content = new DiagnoseContent();
        content.setCode("12345");

        Message message = new Message();
        message.setHeader(header);
        message.setContent(content);
        String str = JSON.toJSONString(message);
        System.out.println(str);

        // The round trip goes through CWParserFactory rather than this class. JSON built from
        // fixed values is encoded and printed as bytes, then decoded back and printed.
        CWParserFactory service = new CWParserFactory();
        byte [] bt = service.parseJson2Byte(str);
        ByteTool.printBytes(bt);

        str = service.parseByte2Json(bt);
        System.out.println(str);
    }
}
