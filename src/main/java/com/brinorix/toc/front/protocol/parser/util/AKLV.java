/*
 * Converts between numeric field keys and field names using one shared table, searched from the
 * top each time. Each hex key string is parsed on every lookup, so letter case in the table does
 * not matter: "A09d" parses the same as "A09D".
 */
package com.brinorix.toc.front.protocol.parser.util;

public class AKLV{
	/**
	 * Each row is {hex key, field name}. A lookup stops at the first matching row, so a duplicated
	 * key or name always resolves to its earlier row.
	 */
	public static String keys[][] = {
        {"A001","terVersion"},//终端版本
        {"A013","fortifyState"},//设防状态
        {"A014","posState"},//定位状态
        {"A015","payState"},//付费类型
        {"A049","fileName"},//升级文件名
        {"A050","packSum"},//当前升级包总数
        {"A09d","shutDownVoltage"},//关机电压
           
        {"A016","faultState"},//故障状态
        {"A017","expirationTime"},//到期时间
        {"A018","faultTime"},//故障上报时间
        {"A019","faultCode"},//故障码
        {"A036","totalMileage"},//累计行驶里程
        {"A082","totalOil"},//累计耗油
           
        {"A0A1","voltage"},//12v或者24v电压值（电瓶电压）
        {"A0A2","shake"},//震动
           
        {"A020","ip"},//服务器IP
        {"A021","port"},//服务器端口
        {"A022","apnUser"},//接入点用户名
        {"A023","apnPass"},//接入点密码
        {"A024","interval"},//数据上传周期
        {"A025","flameoutDelay"},//熄火上传时长
        {"A026","maxSpeed"},//超速阀值
        {"A027","speedTime"},//超速危险行为上传判定时间
        {"A028","tireTime"},//疲劳驾驶上传判定时间
        {"A029","tireSpace"},//强制疲劳休息间隔
        {"A030","accelerateGate"},//急加速阀值
        {"A031","decelerateGate"},//急减速阀值
        {"A032","turnGate"},//急转弯阀值
        {"A084","revSpeedGate"},//超转阀值
        {"A085","revSpeedMismatch"},//转速里程不匹配
           
        {"A0A3","obdState"},//OBD连接状态
        {"A0B2","serverTime"}//服务器时间
        };
	
	/**
	 * Returns null when no row's key parses to the given value.
	 */
	public static String getNameByKey(int key){
		String name = null;
		for(int i=0; i<keys.length; i++){
			// Compares numerically, so 0xA001 matches "A001" and yields "terVersion".
			if(key == Integer.parseInt(keys[i][0],16)){
				name = keys[i][1];
				break;
			}
		}
		return name;
	}
	
	public static int getKeyByName(String name){
		// Stays 0 when no row has the name, because only a match overwrites it.
		int key = 0;
		
		for(int i=0; i<keys.length; i++){
			if(name.equals(keys[i][1])){
				key = Integer.parseInt(keys[i][0],16);
				break;
			}			
		}
		return key;
	}

	public static void main(String[] args){
		System.out.println(getNameByKey(0xa001));
        System.out.println(getKeyByName("terVersion"));
    }
}
