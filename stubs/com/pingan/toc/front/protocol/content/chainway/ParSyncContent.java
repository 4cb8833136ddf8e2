package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean ParSyncContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class ParSyncContent {

	private String terVersion;
	private String[] args;

	public String getTerVersion() {
		return terVersion;
	}

	public void setTerVersion(String terVersion) {
		this.terVersion = terVersion;
	}

	public String[] getArgs() {
		return args;
	}

	public void setArgs(String[] args) {
		this.args = args;
	}
}
