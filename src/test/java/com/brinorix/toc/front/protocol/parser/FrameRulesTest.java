/*
 * Checks the rules the conversions depend on, each in isolation. Routing on an unknown id throws,
 * while a known id with too short a body gives null. Splitting a byte stream keeps whole frames
 * and returns an incomplete tail. Key-value records stop at a bad length and are grouped into
 * chunks without being split. Raw deflate data inflates, stored fixes survive a zip and parse
 * round trip, and fault code tools reject wrong lengths.
 */
package com.brinorix.toc.front.protocol.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.brinorix.toc.front.protocol.parser.protocol.CProtocol;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.brinorix.toc.front.protocol.parser.util.CEXCompress;
import com.brinorix.toc.front.protocol.parser.util.FaultTool;
import com.brinorix.toc.front.protocol.parser.util.GpsInfo;
import com.brinorix.toc.front.protocol.parser.util.NLKV;
import com.brinorix.toc.front.protocol.parser.util.TLKV;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;

/**
 * The rules the conversions rest on: routing, framing, key-value records, stored fixes and fault codes.
 */
public class FrameRulesTest extends ParserTestSupport {

	@Test
	public void unknownCodeOrCommandIdEndsInParserException() {
		// Message id 0x0077 in the frame and command B000 in the JSON both reach a ParserException
		// rather than a null result.
		assertThrows(ParserException.class, () -> factory.parseByte2Json(ByteTool.hex2bytes("010C000C0077000000000001")));
		assertThrows(ParserException.class, () -> factory.parseJson2Byte(message("B000", "1", "{}")));
	}

	@Test
	public void frameTooShortForItsBodyDecodesToNull() {
		// A login frame must carry at least its mode byte.
		assertNull(factory.parseByte2Json(ByteTool.hex2bytes("010C000C0002000000000001")));
	}

	@Test
	public void udpParseSplitsFramesAndKeepsTheIncompleteLastOne() throws Exception {
		// Two whole frames: 13 bytes whose length field reads 000D, then 12 bytes whose field
		// reads 000C.
		String two = "010C000D003100000000000501" + "010C000C0048000000000001";
		// Its length field promises 0x12, which is 18 bytes, but only 10 are present, so it cannot
		// become a frame.
		String cut = "010C0012006000000000";
		List<byte[]> frames = new ArrayList<byte[]>();
		// parse adds every complete frame to the list and returns the bytes it could not use yet.
		byte[] rest = new CProtocol(1).parse(ByteBuffer.wrap(ByteTool.hex2bytes(two + cut)), frames);
		assertEquals(2, frames.size());
		assertArrayEquals(ByteTool.hex2bytes("010C000C0048000000000001"), frames.get(1));
		assertArrayEquals(ByteTool.hex2bytes(cut), rest);

		frames.clear();
		// With nothing left over, the return value is null rather than an empty array.
		assertNull(new CProtocol(1).parse(ByteBuffer.wrap(ByteTool.hex2bytes(two)), frames));
		assertEquals(2, frames.size());

		// Zero padding has a zero length field: it is no frame, and is not kept for the next read.
		frames.clear();
		assertNull(new CProtocol(1).parse(ByteBuffer.wrap(ByteTool.hex2bytes(two + "00000000")), frames));
		assertEquals(2, frames.size());
	}

	@Test
	public void tcpFramesEscapeTheirDelimitersAndSplitBetweenThem() throws Exception {
		// The payload includes 0xC0 and 0xDB; after one frame is split out and decoded, the same
		// four bytes must come back.
		byte[] payload = { 0x01, (byte) 0xC0, (byte) 0xDB, 0x02 };
		// A dataType of 0 selects the framing this test checks for TCP, and parse uses it too.
		CProtocol out = new CProtocol(0);
		out.setData(payload);
		byte[] frame = out.createEncodeByte();
		List<byte[]> frames = new ArrayList<byte[]>();
		// Two copies of the frame are followed by a lone HEAD and one byte, a frame that has begun
		// but not ended, which parse returns as the rest.
		byte[] rest = out.parse(ByteBuffer.wrap(CProtocol.mergeBytes(CProtocol.mergeBytes(frame, frame), new byte[] { CProtocol.HEAD, 0x01 })), frames);
		assertEquals(2, frames.size());
		assertArrayEquals(new byte[] { CProtocol.HEAD, 0x01 }, rest);
		CProtocol in = new CProtocol(0);
		in.parseDecodeByte(frames.get(1));
		assertArrayEquals(payload, in.getData());
	}

	@Test
	public void keyValueRecordsStopAtABadLengthAndKeepThoseBefore() {
		// The third record claims a length of 2, too short to hold its own key, so reading stops
		// there and the valid A015 record after it is lost too.
		byte[] data = ByteTool.hex2bytes("0005A01301" + "0006A09D047E" + "0002A014" + "0005A01502");
		ArrayList list = TLKV.get(data);
		assertEquals(2, list.size());
		// The A09D value 047E read as a short is 1150.
		assertEquals(1150, NLKV.SHORT((NLKV) list.get(1)));

		// Chunks keep records whole; one longer than the maximum gets a chunk of its own.
		ArrayList records = new ArrayList();
		// This record is 2 length, 2 key and 10 value bytes, 14 in all, above the chunk maximum of
		// 8, and still lands in a chunk alone.
		records.add(NLKV.create(null, 0xA013, new byte[10]));
		// This 5-byte record fits the limit but gets its own chunk, so the two chunks equal the
		// two records encoded alone.
		records.add(NLKV.create(null, 0xA014, new byte[1]));
		ArrayList chunks = TLKV.getPackageDate(records, 8);
		assertEquals(2, chunks.size());
		assertArrayEquals(TLKV.get((NLKV) records.get(0)), (byte[]) chunks.get(0));
		assertArrayEquals(TLKV.get((NLKV) records.get(1)), (byte[]) chunks.get(1));
	}

	@Test
	public void rawDeflateDataInflates() {
		byte[] text = "0123456789 0123456789".getBytes();
		// With nowrap true, java.util.zip writes raw deflate data with no zlib header or checksum,
		// which unZlip must accept.
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
		deflater.setInput(text);
		deflater.finish();
		byte[] packed = new byte[64];
		// The array is cut to the byte count deflate returned, so no trailing zeros reach unZlip.
		packed = Arrays.copyOf(packed, deflater.deflate(packed));
		// unZlip is given the inflated length, here 21 bytes.
		assertArrayEquals(text, new CProtocol(1).unZlip(packed, text.length));
	}

	@Test
	public void storedFixesZipAndParseBackWithTheNoPositionMarker() {
		// More than 127 fixes, so the count byte is read unsigned.
		List<GpsInfo> fixes = new ArrayList<GpsInfo>();
		for (int i = 0; i < 130; i++) {
			fixes.add(fix(i, 70.1 + i * 0.00003, 34.2));
		}
		// Both coordinates equal to Short.MAX_VALUE mark fix 1 as having no position. It keeps its
		// coordinates, but its speed and direction come back as 0.
		fixes.get(1).setLongitude(Short.MAX_VALUE);
		fixes.get(1).setLatitude(Short.MAX_VALUE);
		List<GpsInfo> back = new CEXCompress().parse(new CEXCompress().zip(fixes, 1));
		assertEquals(130, back.size());
		for (int i = 0; i < 130; i++) {
			GpsInfo a = fixes.get(i), b = back.get(i);
			assertEquals(a.getTime(), b.getTime());
			// The tolerance of 1e-9 requires the coordinates to survive packing without rounding.
			assertEquals(a.getLongitude(), b.getLongitude(), 1e-9);
			assertEquals(a.getLatitude(), b.getLatitude(), 1e-9);
			assertEquals(i == 1 ? 0 : 30, b.getSpeed());
			assertEquals(i == 1 ? 0 : 90, b.getDirection());
			assertEquals(2000, b.getTurn());
			assertEquals(-0.5f, b.getY(), 0f);
		}
	}

	@Test
	public void faultCodesOfABadLengthGiveNull() {
		// Each tool returns null rather than throwing when the byte count does not fit its record
		// layout.
		assertNull(FaultTool.OBD(new byte[3]));
		assertNull(FaultTool.J1939(new byte[12]));
	}
}
