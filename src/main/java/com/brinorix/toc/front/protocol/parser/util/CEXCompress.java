/*
 * Packs a list of GPS points into a compact version-1 byte record and unpacks it again. The record
 * has a 14-byte header: version, point count, the last point's time in seconds, and base longitude
 * and latitude in units of 1e-5 degree. After the header come 14 bytes per point: signed 16-bit
 * offsets from the base, altitude, direction, speed, mileage, rev speed and three axis values. zip
 * and parse share this layout and the time format, and both use ByteBuffer's default big-endian
 * order.
 */
package com.brinorix.toc.front.protocol.parser.util;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CEXCompress {
	public static String format = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 解压
	 */
	public List<GpsInfo> parse(byte[] data) {
		if (data == null || data.length == 0)
			return null;
		ByteBuffer buffer = ByteBuffer.wrap(data);
		int ver = buffer.get() & 0xff;
		// A first byte equal to the array length, such as a one-byte array holding 1, gives null
		// before the version is checked.
		if (ver == data.length) {
			return null;
		}

		if (ver == 1) {
			return parse_V1(buffer);
		}
		return null;
	}

	/**
	 * 解压（版本1）
	 */
	private List<GpsInfo> parse_V1(ByteBuffer buffer) {
		int verSize = 1;
		int realSize = 1;
		int curSize = 12;
		int offSize = 14;

		List<GpsInfo> list = new ArrayList<GpsInfo>();
		try {
			buffer.rewind();
			int dataLen = buffer.limit();//总长度
			buffer.get();//版本
			// Unsigned read: counts up to 255 are decoded.
			int dataSize = buffer.get() & 0xff;//记录数
			// The number of slots comes from the buffer length, not from the count byte: a 42-byte
			// record has (42-14)/14 = 2 slots. Slots past the count are added as empty GpsInfo
			// objects.
			int gps_off_num = (dataLen - verSize - curSize - realSize) / offSize;//补齐记录数

			long cur_time = buffer.getInt();//时间
			// Points are one second apart, and the header time belongs to the last one: with time
			// T and 3 points, the points get T-2, T-1 and T.
			cur_time = cur_time - dataSize + 1;//通过时间点计算每段时间
			int cur_Longitude = buffer.getInt();//经度
			int cur_latitude = buffer.getInt();//纬度

			for (int i = 0; i < gps_off_num; i++) {
				GpsInfo gps = new GpsInfo();
				double lon = 0.0;
				double lat = 0.0;// 经纬度
				String ts = "";
				if (i < dataSize) {
					int long_off = buffer.getShort();
					int lat_off = buffer.getShort();
					short high = buffer.getShort();//高程
					int dire = buffer.get();//方向
					if (dire != 0x7f) {
						// Direction is stored in 3-degree steps; 0x7f is kept as a no-data marker.
						dire = dire * 3;
					}
					short speed = (short)(buffer.get() & 0xff); //速度
					short meter = (short)(buffer.get() & 0xff);//累计里程
					int turn = buffer.getShort();//转速0~32767
					
					float x = buffer.get();
					if (x != 0x7f) {
						// Axis values are stored in units of 0.02, so a stored 10 becomes 0.2.
						// 0x7f is kept as the marker.
						x = x * 2 /100;
					}
					
					float y = buffer.get();
					if (y != 0x7f) {
						y = y * 2 / 100;
					}
					
					float z = buffer.get();
					if (z != 0x7f) {
						z = z * 2 / 100;
					}

					// Both offsets at 32767 mark a point with no position; it gets 32767
					// coordinates and zero motion fields.
					if (long_off == 32767 && lat_off == 32767) {
						lon = 32767;
						lat = 32767;
						speed = 0;
						meter = 0;
						high = 0;
						dire = 0;
					} else {
						// Base plus offset, for example 11612346 + 5 = 11612351, becomes
						// 116.12351.
						lon = lonlat2Double(cur_Longitude + long_off);
						lat = lonlat2Double(cur_latitude + lat_off);
					}
					ts = getTimeFormat((cur_time + i) * 1000, format);
					gps.setLongitude(lon);
					gps.setLatitude(lat);
					gps.setTime(ts);
					gps.setSpeed(speed);
					gps.setMeter(meter);
					gps.setHigh(high);
					gps.setDirection(dire);
					gps.setTurn(turn);
					gps.setX(x);
					gps.setY(y);
					gps.setZ(z);
				}
				list.add(gps);
			}
			return list;
		} catch (Exception ex) {
		}
		// A failed read, such as a buffer that ends inside the header, gives null, as a bad version
		// does.
		return null;
	}
	/**
	 * 压缩
	 */
	public byte[] zip(List<GpsInfo> list, int version) {
		if (version == 1) {
			return zip_V1(list, version);
		}
		return null;
	}

	private byte[] zip_V1(List<GpsInfo> list, int version) {
		if (list != null && list.size() > 0) {
			int verSize = 1;
			int realSize = 1;
			int curSize = 12;
			int offSize = 14;			
			int size = verSize + realSize + curSize + list.size() * offSize;
			ByteBuffer buff = ByteBuffer.allocate(size);
			buff.put((byte) version);// 版本
			buff.put((byte) list.size());// 记录数
			// Uses the last point's time in seconds; a time that cannot be parsed gives 0.
			int cur_time = (int) (getTimeMillis(list.get(list.size() - 1).getTime(), format) / 1000);
			buff.putInt(cur_time);// 时间
			// Placeholders until the first valid point. If no point has a position, the header
			// keeps Integer.MAX_VALUE.
			int cur_lon = Integer.MAX_VALUE;// 经度
			int cur_lat = Integer.MAX_VALUE;// 纬度
			buff.putInt(cur_lon);
			buff.putInt(cur_lat);
			short lon = Short.MAX_VALUE;
			short lat = Short.MAX_VALUE;
			for (int i = 0; i < list.size(); i++) {
				GpsInfo gps = list.get(i);				
				short speed = (short)gps.getSpeed();
				short meter = (short)gps.getMeter();
				short high = (short)gps.getHigh();
				byte dire = 0x7f;
				if(gps.getDirection() != 0x7f){
					// For example, 90 degrees is stored as 30; any remainder is truncated.
					dire =(byte) (gps.getDirection() / 3);
				}
				short turn = (short) gps.getTurn();
				
				byte x = 0x7f;
				if(gps.getX() != 0x7f) {
					// Halves the value and scales it by 100, the reverse of parse's *2/100, so 0.2
					// becomes about 10, truncated toward zero.
					x = (byte) float2Int(gps.getX() / 2);
				}
				byte y = 0x7f;
				if(gps.getY() != 0X7f) {
					y = (byte) float2Int(gps.getY() / 2);
				}
				byte z = 0x7f;
				if(gps.getZ() != 0X7f) {
					z = (byte) float2Int(gps.getZ() / 2);
				}
				
				// An input coordinate of 32767 marks no position, matching what parse produces for
				// such points.
				if (gps.getLongitude() == Short.MAX_VALUE || gps.getLatitude() == Short.MAX_VALUE) {
					lon = Short.MAX_VALUE;
					lat = Short.MAX_VALUE;
				} else if (cur_lon == Integer.MAX_VALUE) {
					// 第一个有效点作为基准经纬度，回写到头部
					cur_lon = lonlat2Int(gps.getLongitude());
					cur_lat = lonlat2Int(gps.getLatitude());
					// Offsets 6 and 10 come right after the version, count and time bytes.
					buff.putInt(6, cur_lon);
					buff.putInt(10, cur_lat);
					lon = 0;
					lat = 0;
				} else {
					int longitude = lonlat2Int(gps.getLongitude()) - cur_lon;
					int latitude = lonlat2Int(gps.getLatitude()) - cur_lat;
					// An offset that does not fit within ±32766 is written as the no-position
					// marker, so that point's position is lost on parse.
					if(longitude >= Short.MAX_VALUE || longitude <= -Short.MAX_VALUE || latitude >= Short.MAX_VALUE || latitude <= -Short.MAX_VALUE){
						lon = Short.MAX_VALUE;
						lat = Short.MAX_VALUE;
					}else{
						lon =(short) longitude;
						lat = (short)latitude;
					}
				}
				buff.putShort(lon);// 经度偏移
				buff.putShort(lat);// 纬度偏移
				buff.putShort(high);//高程
				buff.put(dire);//方向
				// Speed and mileage keep only their low 8 bits.
				buff.put((byte) speed);//速度
				buff.put((byte) meter);//累计里程
				buff.putShort(turn);//转速
				buff.put(x);
				buff.put(y);
				buff.put(z);
			}

			// The buffer was sized exactly for the header and all points, so this copies the whole
			// allocation.
			byte[] b = new byte[buff.position()];
			buff.rewind();
			buff.get(b);
			return b;
		}

		return null;
	}
	
	/**
	 * 毫秒时间按格式转为字符串
	 */
	private static String getTimeFormat(long time, String format) {
		String str = null;
		try {
			if (format != null) {
				Date date = new Date(time);
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				str = sdf.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * 时间字符串按格式转为毫秒，失败返回0
	 */
	private static long getTimeMillis(String time, String format) {
		long t = 0;
		try {
			if (format != null && time != null) {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				t = sdf.parse(time).getTime();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 两个时间相差的秒数
	 */
	private static int getTimeDiffer(String t1, String t2) {
		long tp1 = getTimeMillis(t1, format);
		long tp2 = getTimeMillis(t2, format);
		return (int) ((tp1 - tp2) / 1000);
	}

	/**
	 * 经纬度转为以1e-5度为单位的整数
	 */
	private static int lonlat2Int(double lonlat) {
		// Rounds to the nearest unit, e.g. 116.123456 becomes 11612346.
		return (int) Math.round(lonlat * 100000);
	}

	/**
	 * 1e-5度为单位的整数转为经纬度，保留6位小数
	 */
	private static double lonlat2Double(int lonlat) {
		// Divides by 1e5 and rounds to six decimal places.
		return (double) Math.round((double) lonlat / 100000 * 1000000) / 1000000;
	}

	private static int float2Int(float f) {
		return (int)(f * 100);
	}

	private static float int2Float(int i) {
		return (float) i / 100;
	}

	
	
}
