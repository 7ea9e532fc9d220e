package com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode;

/**
 * A link of a doubly linked chain of names (the attribute order of a DefaultNode).
 */
public class LinkedData {

	public LinkedData next = null;

	public LinkedData previous = null;

	private final String value;

	public LinkedData(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
