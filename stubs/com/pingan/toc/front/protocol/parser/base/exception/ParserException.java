package com.pingan.toc.front.protocol.parser.base.exception;

/**
 * Stand-in for the host platform's parser exception. It is unchecked, as the parse methods are
 * called without catching or declaring it.
 */
public class ParserException extends RuntimeException {

	public ParserException(String message) {
		super(message);
	}

	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
