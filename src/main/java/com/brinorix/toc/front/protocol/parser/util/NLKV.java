/*
 * Holds one key and byte-array value and keeps a length that follows the value. getValue(String)
 * turns the bytes into a String, an Integer or the raw array. The choice depends on which group of
 * inherited key constants the key matches.
 */
package com.brinorix.toc.front.protocol.parser.util;

public class NLKV extends TLKV {
	
	private int key = 0;
	/**
	 * setValue sets this to the value length plus 4, or 4 for a null value; setLen overrides it
	 * only until the next setValue.
	 */
	private int len = 0;
	private byte[] value = null;

	public NLKV(int key, byte[] value) {
		this.key = key;
		// Going through setValue makes len match the value as soon as the object is built.
		setValue(value);
	}

	/**
	 *获得
	 */
	public int getKey() {
		return key;
	}

	public void setKey(int key)  {
		this.key = key;
	}

	/**
	 *获得
	 */
	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value)  {
		this.value = value;
		if(this.value!=null){
			this.len  = this.value.length+4;
		}else{
			this.len = 4;
		}
	}

	/**
	 *获得
	 */
	public int getLen() {
		return len;
	}
	/**
	 *设置
	 */
	public void setLen(int len)  {
		this.len = len;
	}

	
	public Object getValue(String coding){
		Object value = null;
		if (this.value == null) {
			return value;
		}
		// Text keys are decoded with the given charset by StringTool.decode; a null or empty
		// coding uses the platform default, and an unknown charset yields null.
		if (key == VERSION || key == CPH
				|| key == VIN || key == IMEI
				|| key == TERNUMBER || key == MANUDATE
				|| key == CONTACT1 || key == CONTACT1_PHONE
				|| key == CONTACT2 || key == CONTACT2_PHONE
				|| key == USER || key == PASS
				|| key == DEVICE_EXPIRATION || key == EQUIPMENT_DOWNTIME
				|| key == FAULT_CODES || key == IP
				|| key == PORT || key == APN_USER
				|| key == APN_PASS || key == PID
				|| key == CURRENT_FAULT_CODES || key == DIAGNOSTIC_DATA
				|| key == RESCUE_PHONE || key == RESCUE_DESCRIPTION
				|| key == MAINTENANC_CONTENT || key == MAINTENANC_TIME
				|| key == NEXT_MAINTENANC_TIME || key == OPERATOR
				|| key == TEXT_CONTENTE || key == UPGRADE_BS) {
			value = StringTool.decode(this.value, coding);
		} else if (key == SECURITY_STATE || key == LOCATION_STATE
				|| key == PAYMENT_STATE
				|| key == FAULT_STATE || key == RETURN_INTERVAL
				|| key == FLAMEOUT_DELAY
				|| key == LIMIT_SPEED || key == SPEEDING_DELAY_INTERVAL
				|| key == FATIGUE_TIME || key == FATIGUE_DRIVING_DELAYS
				|| key == QUICK_ACCELERATION_THRESHOLD || key == URGENCY_DECELERATION_THRESHOLD
				|| key == SHARP_TURN_THRESHOLD || key == UPGRADE_PACNUM
				|| key == ZYH || key == DTYH
				|| key == FDJZS || key == PJSD
				|| key == ZLC_GFBL || key == DTLC_GFBL
				|| key == RLHFSD || key == RLJJX
				|| key == JSJJXPJZ || key == ZLC
				|| key == MILEAGE || key == NEXT_MAINTENANC_MILEAGE
				|| key == YCLTLC || key == JSD
				|| key == BJJSD || key == PJSDYH
				|| key == OGM) {
			// Numeric keys convert the whole array with the inherited byte2int, boxed as an
			// Integer.
			value = new Integer(byte2int(this.value, 0, this.value.length));
		}else if(key == GPS_HIS || key == REPAIR_HIS 
				|| 	key == FAULT_HIS
				|| key == FAULT_MX
				|| key == GZM_1939){
			// History and fault-list keys return the stored array itself; a key in none of the
			// groups leaves the result null.
			value = this.value;
		}
		return value;
	}
}
