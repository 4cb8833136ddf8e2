package com.pingan.toc.front.protocol.content.chainway;

import java.util.List;

/**
 * Stand-in for the host platform's message bean EventContent.
 * The services fill it and fastjson writes it as a message's content; only the properties that
 * this library sets are here.
 */
public class EventContent {

	private Byte type;
	private String time;
	private List<EventInfo> list;
	private Integer initialMileage;

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<EventInfo> getList() {
		return list;
	}

	public void setList(List<EventInfo> list) {
		this.list = list;
	}

	public Integer getInitialMileage() {
		return initialMileage;
	}

	public void setInitialMileage(Integer initialMileage) {
		this.initialMileage = initialMileage;
	}
}
