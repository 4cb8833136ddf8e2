package com.pingan.toc.front.protocol.content.chainway;

/**
 * Stand-in for the host platform's message bean DownRspContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class DownRspContent {

	private Short userData;
	private Short currentPack;
	private Short packLength;
	private Integer verify;
	private byte[] data;

	public Short getUserData() {
		return userData;
	}

	public void setUserData(Short userData) {
		this.userData = userData;
	}

	public Short getCurrentPack() {
		return currentPack;
	}

	public void setCurrentPack(Short currentPack) {
		this.currentPack = currentPack;
	}

	public Short getPackLength() {
		return packLength;
	}

	public void setPackLength(Short packLength) {
		this.packLength = packLength;
	}

	public Integer getVerify() {
		return verify;
	}

	public void setVerify(Integer verify) {
		this.verify = verify;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
