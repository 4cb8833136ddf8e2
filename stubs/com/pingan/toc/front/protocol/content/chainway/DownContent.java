package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean DownContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class DownContent {

	private String fileName;
	private Short currentPack;
	private Short userData;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Short getCurrentPack() {
		return currentPack;
	}

	public void setCurrentPack(Short currentPack) {
		this.currentPack = currentPack;
	}

	public Short getUserData() {
		return userData;
	}

	public void setUserData(Short userData) {
		this.userData = userData;
	}
}
