package com.pingan.toc.front.protocol.parser.base.service;

import com.pingan.toc.front.protocol.parser.base.exception.ParserException;

/**
 * Stand-in for the host platform's factory that a plug-in extends. The host calls the two parse
 * methods; the plug-in picks a ParserService and makes it with newInstance.
 */
public abstract class ParserFactory {

	public abstract String parseByte2Json(byte[] msg) throws ParserException;

	public abstract byte[] parseJson2Byte(String msg) throws ParserException;

	/**
	 * Creates the named service by reflection. An empty name, or a class that cannot be made or is
	 * no ParserService, ends in ParserException.
	 */
	protected ParserService newInstance(String className) throws ParserException {
		if (className == null || className.isEmpty()) {
			throw new ParserException("no parser service for this message");
		}
		try {
			return (ParserService) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new ParserException("cannot create parser service " + className, e);
		}
	}
}
