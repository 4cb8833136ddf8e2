package com.pingan.toc.front.protocol.content.chainway;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform's message bean HisContent.
 * The services fill it and fastjson writes it as a message's content. The fixes are kept
 * in list, the live fix first; only the properties that
 * this library sets are here.
 */
public class HisContent {

	private List<HisPos> list = new ArrayList<HisPos>();

	public void add(HisPos pos) {
		list.add(pos);
	}

	public List<HisPos> getList() {
		return list;
	}

	public void setList(List<HisPos> list) {
		this.list = list;
	}
}
