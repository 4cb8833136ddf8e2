package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean ControlContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class ControlContent {

	private Byte command;

	public Byte getCommand() {
		return command;
	}

	public void setCommand(Byte command) {
		this.command = command;
	}
}
