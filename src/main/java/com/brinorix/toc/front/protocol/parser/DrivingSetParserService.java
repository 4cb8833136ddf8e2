/*
 * Converts the driving-threshold setting, command A004, between JSON and its frame through
 * Drive_req. Encoding turns each threshold present in the JSON content into a 16-bit key-value
 * item and packs the revSpeedMismatch pairs into one item. Items are appended in the fixed order
 * the fields are checked. Decoding builds the header from the frame's encryption flag and number.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Drive_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.DrivingSetContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

public class DrivingSetParserService implements ParserService {

    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Drive_req req = new Drive_req(1);
        // A frame that does not decode gives null.
        if ( req.parseDecodeByte(msg) == true ) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("A004");
            header.setIsEncrypt(req.getEncryp() + "");
            header.setMessageId(req.getNumber() + "");
            header.setVersion("CW1.0");

            DrivingSetContent content = new DrivingSetContent();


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

        // Each threshold below becomes its own item, and a field missing from the JSON adds no
        // item at all.
        Drive_req sp = new Drive_req(1);

        // A messageId that is not numeric is ignored, and the number stays as constructed.
        if ( header.get("messageId") != null ) {
            try {
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {

            }
        }

        // getShortValue narrows to 16 bits, so a value such as 70000 is sent as 4464.
        if ( content.get("accelerateGate") != null ) {
            sp.addLkv(NLKV.SHORT(null,
                    NLKV.QUICK_ACCELERATION_THRESHOLD,
                    content.getShortValue("accelerateGate")));
        }

        if ( content.get("decelerateGate") != null ) {
            sp.addLkv(NLKV.SHORT(null,
                    NLKV.URGENCY_DECELERATION_THRESHOLD,
                    content.getShortValue("decelerateGate")));
        }

        if ( content.get("turnGate") != null ) {
            sp.addLkv(NLKV.SHORT(null,
                    NLKV.SHARP_TURN_THRESHOLD,
                    content.getShortValue("turnGate")));
        }

        if ( content.get("revSpeedGate") != null ) {
            sp.addLkv(NLKV.SHORT(null,
                    0xA084,
                    content.getShortValue("revSpeedGate")));
        }

        if ( content.get("revSpeedMismatch") != null ) {
            // Each element must itself be an array, and only its first two numbers are read; [90,
            // 3500] packs as 00 5A 0D AC.
            JSONArray arr = content.getJSONArray("revSpeedMismatch");

            JSONArray temp = null;

            // each pair is packed as two big-endian 16-bit values
            byte [] bytes = new byte[arr.size() * 4];

            // s holds one number at a time, and only its low 16 bits reach the buffer: the shift
            // keeps bits 8 to 15 and the mask keeps bits 0 to 7.
            int s = 0;

            for ( int i = 0; i < arr.size(); i++ ) {
                temp = arr.getJSONArray(i);
                s = temp.getIntValue(0);

                bytes[i * 4] = (byte)((s >> 8) & 0xFF);
                bytes[i * 4 + 1] = (byte)(s & 0xFF);

                s = temp.getIntValue(1);
                bytes[i * 4 + 2] = (byte)((s >> 8) & 0xFF);
                bytes[i * 4 + 3] = (byte)(s & 0xFF);
            }

            // An empty array still adds key 0xA085 with zero-length value.
            sp.addLkv(NLKV.create(null, 0xA085, bytes));
        }

        // Items are encoded in the order they were added above.
        return sp.createEncodeByte();
    }

    /**
     * Builds JSON with thresholds 12, 13 and 14, rev gate 3000 and two mismatch pairs, prints it,
     * then encodes it through CWParserFactory and prints the bytes.
     */
    public static void main(String args[]) {
        Header header = new Header();
        header.setTerminalType("CWOBD");
        header.setFactoryId("CW");
        header.setCommandId("A004");
        header.setIsEncrypt("0");
        header.setMessageId("138121232");
        header.setVersion("CW1.0");

        DrivingSetContent content = new DrivingSetContent();
        content.setAccelerateGate((short) 12);
        content.setDecelerateGate((short) 13);
        content.setTurnGate((short) 14);
        content.setRevSpeedGate((short) 3000);
        // short[][] serialises as nested JSON arrays, which matches the getJSONArray reads in
        // parseJson2Byte.
        content.setRevSpeedMismatch(new short[][]{{90, 3500}, {60, 4000}});

        Message message = new Message();
        message.setHeader(header);
        message.setContent(content);
        String str = JSON.toJSONString(message);
        System.out.println(str);

        CWParserFactory service = new CWParserFactory();
        byte [] bt = service.parseJson2Byte(str);
        ByteTool.printBytes(bt);
    }
}
