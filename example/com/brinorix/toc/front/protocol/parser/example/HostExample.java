package com.brinorix.toc.front.protocol.parser.example;

import com.brinorix.toc.front.protocol.parser.CWParserFactory;
import com.brinorix.toc.front.protocol.parser.protocol.CProtocol;
import com.brinorix.toc.front.protocol.parser.util.ByteTool;
import com.pingan.toc.front.protocol.parser.base.exception.ParserException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host platform's part: each line of standard input is either a platform message
 * (it starts with "{") to turn into a frame, or the hex of received bytes to split into frames
 * and turn into messages.
 */
public class HostExample {

	public static void main(String[] args) throws Exception {
		CWParserFactory factory = new CWParserFactory();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			try {
				if (line.startsWith("{")) {
					print(factory.parseJson2Byte(line));
				} else {
					List<byte[]> frames = new ArrayList<byte[]>();
					// A new CProtocol per line means the incomplete tail that parse returns is
					// dropped, so each line must hold whole frames.
					new CProtocol(1).parse(ByteBuffer.wrap(ByteTool.hex2bytes(line)), frames);
					for (byte[] frame : frames) {
						print(factory.parseByte2Json(frame));
					}
				}
			} catch (ParserException e) {
				// Only ParserException is reported and the loop goes on; any other exception ends
				// main.
				System.out.println("error: " + e.getMessage());
			}
		}
	}

	private static void print(Object result) {
		// Services return null when a frame does not decode.
		if (result == null) {
			System.out.println("error: no result for this input");
		} else if (result instanceof byte[]) {
			System.out.println(ByteTool.bytes2Hex((byte[]) result).toUpperCase());
		} else {
			System.out.println(result);
		}
	}
}
