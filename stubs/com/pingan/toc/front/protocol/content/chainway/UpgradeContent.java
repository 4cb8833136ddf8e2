package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean UpgradeContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class UpgradeContent {

	private String fileName;
	private Short packSum;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Short getPackSum() {
		return packSum;
	}

	public void setPackSum(Short packSum) {
		this.packSum = packSum;
	}
}
