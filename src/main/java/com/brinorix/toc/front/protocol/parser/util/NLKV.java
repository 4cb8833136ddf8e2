package com.brinorix.toc.front.protocol.parser.util;

public class NLKV extends TLKV {
	
	private int key = 0;
	private int len = 0;
	private byte[] value = null;

	public NLKV(int key, byte[] value) {
		this.key = key;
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
			// The stored length is always the value length plus 4, and 4 for a null value.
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
		// Overrides the derived length without checking it against the current value.
		this.len = len;
	}

	
	/**
	 * Only the listed keys are converted: the first group is decoded as text with the given
	 * coding, the second becomes an Integer, and the third returns the raw bytes. Any other key,
	 * or a null value, returns null.
	 */
	public Object getValue(String coding){
		Object value = null;
		if (this.value == null) {
			return value;
		}
		if (key == 40961 || key == 40962
				|| key == 40963 || key == 40964
				|| key == 40965 || key == 40966
				|| key == 40967 || key == 40968
				|| key == 40969 || key == 40976
				|| key == 40977 || key == 40978
				|| key == 40983 || key == 40984
				|| key == 40985 || key == 40992
				|| key == 40993 || key == 40994
				|| key == 40995 || key == 41011
				|| key == 41012 || key == 41013
				|| key == 41015 || key == 41016
				|| key == 41017 || key == 41024
				|| key == 41025 || key == 41027
				|| key == 41028 || key == 41033) {
			value = StringTool.decode(this.value, coding);
		} else if (key == 40979 || key == 40980
				|| key == 40981
				|| key == 40982 || key == 40996
				|| key == 40997
				|| key == 40998 || key == 40999
				|| key == 41000 || key == 41001
				|| key == 41008 || key == 41009
				|| key == 41010 || key == 41040
				|| key == 41056 || key == 41057
				|| key == 41058 || key == 41060
				|| key == 41061 || key == 41062
				|| key == 41063 || key == 41064
				|| key == 41065 || key == 41072
				|| key == 41014 || key == 41026
				|| key == 41073 || key == 41075
				|| key == 41076 || key == 41079
				|| key == 41077) {
			// The whole value array is passed to byte2int.
			value = new Integer(byte2int(this.value, 0, this.value.length));
		}else if(key == 41029 || key == 41030 
				|| 	key == 41031
				|| key == 41032
				|| key == 41074){
			value = this.value;
		}
		return value;
	}
}
