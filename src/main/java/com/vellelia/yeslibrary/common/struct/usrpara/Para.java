/*
 * Holds one key and an untyped value; the no-argument constructor leaves both null, and nothing
 * checks or converts what is passed in.
 */
package com.vellelia.yeslibrary.common.struct.usrpara;

/**
 * One named parameter of a Paras set.
 */
public class Para {
	private String key = null;
	private Object value = null;

	public Para() {
	}

	public Para(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
