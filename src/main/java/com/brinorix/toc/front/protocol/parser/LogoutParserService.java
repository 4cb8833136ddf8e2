/*
 * Converts logout messages between the binary Logout_req packet and the JSON Message form built
 * with fastjson. parseByte2Json decodes the packet and builds a fixed header that also carries the
 * packet's encryption flag and sequence number, then takes the logout type from the item with key
 * 0x01. parseJson2Byte goes the other way: it copies messageId into the packet number and writes
 * type as a two-byte item under the same key. main round-trips a sample packet through
 * CWParserFactory.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinorix.toc.front.protocol.parser.protocol.Logout_req;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.pingan.toc.front.protocol.content.chainway.LogoutContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * <p>
 * 登出命令的字节与json互相转换。
 * </p>
 */
public class LogoutParserService implements ParserService {
    /**
     * 透传字节码数据为json格式
     */
    @Override
    public String parseByte2Json(byte[] msg) throws ParserException {
        Logout_req sp = new Logout_req(1);
        // When the packet fails to decode, the method returns null instead of throwing, so callers
        // must check for null.
        if (sp.parseDecodeByte(msg)) {
            Header header = new Header();
            header.setTerminalType("CWOBD");
            header.setFactoryId("CW");
            header.setCommandId("1007");
            header.setIsEncrypt((sp.getEncryp()) + "");
            header.setMessageId((sp.getNumber()) + "");
            header.setVersion("CW1.0");
            LogoutContent content = new LogoutContent();
            NLKV nk = null;
            // Items with any other key are skipped, and if key 0x01 appears more than once, the
            // last one sets the type.
            ArrayList<NLKV> list = NLKV.get(sp.getLkv());
            // 循环NLKV集合，解析有效字段
            for (int i = 0; i < list.size(); i++) {
                nk = list.get(i);
                if (nk.getKey() == 0x01) {// 解析登出类型
                    content.setType(new Integer(NLKV.SHORT(nk)));
                }

            }
            Message message = new Message();
            message.setHeader(header);
            message.setContent(content);
            return JSON.toJSONString(message);
        }
        return null;
    }

    /**
     * json转字节数据
     */
    @Override
    public byte[] parseJson2Byte(final String msg) throws ParserException {
        // Both a header and a content object are expected in the JSON, but a missing type just
        // gives a packet with no items.
        JSONObject attribute = JSON.parseObject(msg);
        JSONObject header = attribute.getJSONObject("header");
        JSONObject content = attribute.getJSONObject("content");
        Logout_req sp = new Logout_req(1);
        if (header.get("messageId") != null) {// 判断报文序号
            // A messageId that fastjson cannot read as an int is silently ignored, and the packet
            // number is then not set here.
            try {
                sp.setNumber(header.getIntValue("messageId"));
            } catch (Exception e) {
            }
        }
        if (content.get("type") != null) {// 填充登出类型
            sp.addLkv(NLKV.SHORT(null, 0x01, content.getShortValue("type")));
        }
        return sp.createEncodeByte();
    }

    /**
     * 测试登出命令的字节与json互相转换
     *
     * @param args
     */
    public static void main(String[] args) {
        Logout_req sp = new Logout_req(1);
        sp.setNumber(12345);
        // Number 12345 and type 3 under key 0x01 are carried into messageId and content.type, then
        // encoded again by the round trip.
        sp.addLkv(NLKV.SHORT(null, 0x01, (short) 3));
        byte[] bt = sp.createEncodeByte();
        ByteTool.printBytes(bt);
        CWParserFactory jpf = new CWParserFactory();
        String str = jpf.parseByte2Json(bt);
        System.out.println(str);
        bt = jpf.parseJson2Byte(str);
        ByteTool.printBytes(bt);
    }
}
