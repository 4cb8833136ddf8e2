/*
 * Reads and writes the alarm request body. Decoding first checks the header through parseFrame. It
 * takes the alarm type from the first two bytes, lets Call_rsp's parseBlock read the position
 * block at offset 2, and keeps every byte from offset 32 on as the lkv. Encoding does the same in
 * reverse with createBlock and createFrame.
 */
package com.brinorix.toc.front.protocol.parser.protocol;

import com.brinorix.toc.front.protocol.parser.util.NLKV;

/**
 * Alarm request, message id 50: a 2-byte alarm type (big-endian), the 30-byte position block of
 * Call_rsp, then the lkv to the end.
 */
public class Alarm_req extends Call_rsp {

	private int alarmType = 0;

	private byte[] lkv = null;

	public Alarm_req(int dataType) {
		super(dataType);
	}

	@Override
	public boolean parseByte(byte[] bytes) {
		if (parseFrame(bytes)) {
			// 32 is the 2-byte type plus the 30-byte block. A shorter body is rejected, and a body
			// of exactly 32 bytes gives an empty lkv.
			if (data != null && data.length >= 32) {
				this.alarmType = byte2int(data, 0, 2);
				parseBlock(2);
				this.lkv = getByte(new byte[data.length - 32], data, 32);
				return true;
			}
		}
		return false;
	}

	@Override
	public byte[] createByte() {
		setMsgId(ALARM_REQ);
		byte[] temp = null;
		// A stored lkv wins over lkvList. Once lkvList has been turned into bytes they are kept in
		// lkv, so a later createByte ignores changes made to lkvList in between.
		if (this.lkv == null) {
			temp = NLKV.get(this.lkvList);
			this.lkv = temp;
		} else {
			temp = this.lkv;
		}
		if (temp == null) {
			this.data = new byte[32];
		} else {
			this.data = new byte[32 + temp.length];
			System.arraycopy(temp, 0, data, 32, temp.length);
		}
		// The type is written before the block. In the 1005 row of DeviceMessagesTest, type 2
		// appears as 0002 at the start of the body.
		System.arraycopy(int2byte(this.alarmType, 2), 0, data, 0, 2);
		createBlock(2);
		return createFrame();
	}

	public int getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public byte[] getLkv() {
		return lkv;
	}

	public void setLkv(byte[] lkv) {
		this.lkv = lkv;
	}
}
