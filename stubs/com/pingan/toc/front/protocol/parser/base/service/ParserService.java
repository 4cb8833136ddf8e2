package com.pingan.toc.front.protocol.parser.base.service;

import com.pingan.toc.front.protocol.parser.base.exception.ParserException;

/**
 * Stand-in for the host platform's interface of one message type's converter.
 */
public interface ParserService {

	/**
	 * Decodes a received frame into the platform's JSON message, or null when it does not decode.
	 */
	String parseByte2Json(byte[] msg) throws ParserException;

	/**
	 * Builds the frame to send from the platform's JSON message.
	 */
	byte[] parseJson2Byte(String msg) throws ParserException;
}
