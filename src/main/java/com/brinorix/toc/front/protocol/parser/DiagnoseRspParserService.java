/*
 * Converts the diagnose response between its frame and JSON, using Diagnosis_rsp for the bytes.
 * Decoding copies the header fields and result, then walks the key-value items in the frame body
 * and keeps only the info text. Encoding sets the number and result and appends the info as one
 * UTF-8 item, so the JSON info makes the round trip through the key-value list. Each call works on
 * its own Diagnosis_rsp.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Diagnosis_rsp;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.DiagnoseRspContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * Converts the diagnose response (command 2006) between its binary frame and JSON; the info text
 * travels as a key-value item with key 0xA035.
 */
public class DiagnoseRspParserService implements ParserService {
    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Diagnosis_rsp req = new Diagnosis_rsp(1);
        // Returns null instead of throwing when the frame does not decode.
        if ( req.parseDecodeByte(msg) == true ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");

            header.setCommandId("2006");

            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            DiagnoseRspContent content = new DiagnoseRspContent();
            content.setResult(req.getResult());

            // nlkv is reused for each item in the loop below.
            NLKV nlkv = null;

            // Items are read in frame order; if key 0xA035 appears more than once, the last one
            // wins for info.
            ArrayList list = NLKV.get(req.getLkv());

            // Keys other than 0xA035 are skipped, so other items in the frame do not appear in the
            // JSON. With no matching item, info stays unset.
            for ( int i = 0; i <  list.size(); i++ ) {
                nlkv = (NLKV) list.get(i);

                // 0xA035: diagnosis info text
                if ( nlkv.getKey() == NLKV.DIAGNOSTIC_DATA ) {
                    content.setInfo(NLKV.STRING(nlkv, StringTool.UTF8));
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
        JSONObject content = obj.getJSONObject("content");

        Diagnosis_rsp sp = new Diagnosis_rsp(1);

        // A messageId that is not numeric is ignored, and the number stays as constructed.
        if ( header.get("messageId") != null ) {
            try {
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        // result is set only when present; otherwise the frame carries whatever result
        // Diagnosis_rsp was constructed with.
        if ( content.get("result") != null ) {
            sp.setResult(content.getIntValue("result"));
        }

        // Without info, no key-value item is added and the frame body carries only the result.
        if ( content.get("info") != null ) {
            // Info is written with key 0xA035 and UTF-8 so parseByte2Json can find and decode it
            // again.
            sp.addLkv(NLKV.STRING(null, NLKV.DIAGNOSTIC_DATA, content.getString("info"), StringTool.UTF8));
        }

        return sp.createEncodeByte();
    }

    public static void main(String args[]) {
        // Builds a frame directly with number 1234, result 1 and info "123456", prints its bytes,
        // then decodes it through CWParserFactory and prints the JSON.
        Diagnosis_rsp sp = new Diagnosis_rsp(1);
        sp.setNumber(1234);
        sp.setResult(1);
        sp.addLkv(NLKV.STRING(null, NLKV.DIAGNOSTIC_DATA, "123456", StringTool.UTF8));
        byte [] bt = sp.createEncodeByte();
        ByteTool.printBytes(bt);

        CWParserFactory service = new CWParserFactory();
        String str = service.parseByte2Json(bt);
        System.out.println(str);
    }
}
