/*
 * Decodes the parameter sync notice (Config_req) into JSON, while the JSON-to-bytes direction just
 * returns null. The terminal version item is read as UTF-8 text. Item 0x01 is split into two-byte
 * parameter keys, which AKLV turns into names for content.args. main builds a sample notice with a
 * version and two keys and prints the decoded JSON.
 */
package com.brinorix.toc.front.protocol.parser;

import com.alibaba.fastjson.JSON;
import com.brinorix.toc.front.protocol.parser.protocol.Config_req;
import com.brinorix.toc.front.protocol.parser.util.AKLV;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.StringTool;
import com.pingan.toc.front.protocol.content.chainway.ParSyncContent;
import com.pingan.toc.front.protocol.parser.base.dto.Header;
import com.pingan.toc.front.protocol.parser.base.dto.Message;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;
import com.pingan.toc.front.protocol.parser.base.service.ParserService;

import java.util.ArrayList;

/**
 * <p>
 * 发送参数同步指令的过程是服务器iOBD发送参数同步通知，iOBD把各项参数存入内部机器后回参数同步通知应答。
 * </p>
 */
public class ParSyncParserService implements ParserService {

	@Override
	public String parseByte2Json(final byte[] msg) throws ParserException {
		Config_req sp = new Config_req(1);
		if (sp.parseDecodeByte(msg)) {
			Header header = new Header();
			header.setTerminalType("CWOBD");
			header.setFactoryId("CW");
			header.setCommandId("1003");
			header.setIsEncrypt((sp.getEncryp()) + "");
			header.setMessageId((sp.getNumber()) + "");
			header.setVersion("CW1.0");
			ParSyncContent content = new ParSyncContent();
			NLKV nk = null;
			// 序列化，处理同步参数通知的有效字段
			ArrayList<NLKV> list = NLKV.get(sp.getLkv());
			for (int i = 0; i < list.size(); i++) {
				nk = list.get(i);
				// 解析应用版本号
				if (nk.getKey() == NLKV.VERSION) {
					content.setTerVersion(NLKV.STRING(nk, StringTool.UTF8));
				}
				// 解析通知参数
				else if (nk.getKey() == 0x01) {
					byte[] bt = nk.getValue();
					// Each parameter key takes two bytes, so an odd trailing byte is dropped; the
					// four bytes in main give two entries.
					String strs[] = new String[bt.length / 2];
					for (int j = 0; j < strs.length; j++) {
						// The key for entry j starts at offset j*2, so for j = 1 it is read from
						// bytes 2 and 3.
						strs[j] = AKLV.getNameByKey(ByteTool.byte2Int(bt,
								j * 2, 2));
					}
					content.setArgs(strs);
				}
			}
			Message message = new Message();
			message.setHeader(header);
			message.setContent(content);
			return JSON.toJSONString(message);
		}
		// null means the packet failed to decode.
		return null;
	}

	/**
	 * io命令对象没有json转字节数据方法
	 */
	@Override
	public byte[] parseJson2Byte(final String msg) throws ParserException {
		return null;
	}

	/**
	 * 测试参数同步通知的字节转json
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		Config_req sp = new Config_req(1);
		// The mode is set only on the sample packet, because parseByte2Json never reads it.
		sp.setMode((byte) 2);
		sp.addLkv(NLKV.STRING(null, NLKV.VERSION, "V1.0.21.3", StringTool.UTF8));
		sp.addLkv(NLKV.create(null, 0x01, new byte[] { (byte) 0xa0,
				(byte) 0x22, (byte) 0xa0, (byte) 0x23 }));
		byte[] bt = sp.createEncodeByte();
		ByteTool.printBytes(bt);
		CWParserFactory jpf = new CWParserFactory();
		String str = jpf.parseByte2Json(bt);
		System.out.println(str);

	}

}
