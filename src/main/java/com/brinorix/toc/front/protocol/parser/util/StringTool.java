package com.brinorix.toc.front.protocol.parser.util;

/**
 * 字符串的处理类
 */
public class StringTool {
	
	public static String UTF8 = "UTF-8";
	
	public static String GBK = "GBK";
	
	
	/**
	 * 将字符串进行分割
	 * @param str 字符串
	 * @param split 分割符
	 * @return 分割后的字符串数组
	 */
	public static String[] getSplit(String str, String split){
		String[] temp = null;
		try{
			// The separator is a regular expression for String.split. A null str is caught here
			// and yields null.
			temp = str.split(split);
		}catch(Exception e){
			temp = null;
		}
		return temp;
	}
	
	
	/**
	 * 将字节数组转换成字符串
	 * 
	 * @param bytes 字节数组
	 * @param encod 编码
	 * @return 字符串
	 */
	public static String decode(byte[] bytes, String encod){
		if(null == bytes){
			return null;
		}
		
		try {
			// A null or empty encoding falls back to the platform default charset.
			if(null == encod || encod.equals("")){
				return new String(bytes);
			}else{
				return new String(bytes, encod);
			}
			
		} catch (java.io.UnsupportedEncodingException e) {
			
		}

		return null;
	}
	
	/**
	 * 将字节数组转换成字符串
	 * 未指定编码时转换整个字节数组
	 * @param bytes 字节数组
	 * @param encod 编码
	 * @return 字符串
	 */
	public static String decode(byte[] bytes, int ioffs, int ilen, String encod){
		if(null == bytes){
			return null;
		}
		
		try {
			// Without an encoding, ioffs and ilen are ignored and the whole array is converted.
			if(null == encod || encod.equals("")) {
				return new String(bytes);
			}else{
				return new String(bytes, ioffs, ilen, encod);
			}
			
		} catch (java.io.UnsupportedEncodingException e) {
			
		}

		return null;
	}
	
	/**
	 * 将字符串转换为字节数组
	 * 
	 * @param str 字符串
	 * @param encod 编码
	 * @return 字节数组
	 */
	public static byte[] encode(String str, String encod){
		if(null == str){
			return null;
		}
		
		try {
			if(null == encod || encod.equals("")){
				return str.getBytes();
			}else{
				return str.getBytes(encod);
			}
			
		} catch (java.io.UnsupportedEncodingException e) {
			
		}

		return null;
	}

}
