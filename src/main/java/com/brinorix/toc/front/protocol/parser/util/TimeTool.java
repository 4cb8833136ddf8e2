/*
 * Reformats and shifts date-time strings with SimpleDateFormat patterns such as ymdhms12 and
 * ymdhms19, printing the stack trace and returning an empty string when parsing fails.
 */
package com.brinorix.toc.front.protocol.parser.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {
	public static String ymdhms12 = "yyMMddHHmmss";
	public static String ymdhms19 = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 格式转换
	 * @param time
	 * @param oldFormat
	 * @param newFormat 
	 */
	public static String changeFormat(String time,String oldFormat,String newFormat){
		// Parses with oldFormat and formats the same instant with newFormat, so "140521075658"
		// under ymdhms12 comes out as yyyy-MM-dd HH:mm:ss text.
		try{
			SimpleDateFormat oldF = new SimpleDateFormat(oldFormat);
			SimpleDateFormat newF = new SimpleDateFormat(newFormat);
			return newF.format(oldF.parse(time));
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * 时间偏移,格式不变
	 * @param time
	 * @param format
	 * @param intval 偏移毫秒数
	 */
	public static String formatTime(String time, String format, long intval){
		try{
			SimpleDateFormat oldF = new SimpleDateFormat(format);
			Date dt = oldF.parse(time);
			// Adds intval milliseconds to the parsed instant and formats it with the same pattern.
			// The shift in main, 1000 * 60 * 60 * 8 = 28,800,000 ms, moves 07:56:58 to 15:56:58.
			return oldF.format(new Date(dt.getTime() + intval));
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}
	
	public static void main(String[] args) {
		String str = formatTime("140521075658", ymdhms12, 1000 * 60 * 60 * 8);
		System.out.println(str);
		short s  = (short)0xffd8;
	}

}
