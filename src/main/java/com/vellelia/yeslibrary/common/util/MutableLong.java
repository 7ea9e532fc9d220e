package com.vellelia.yeslibrary.common.util;

/**
 * A long that a callee can change for its caller, e.g. the check code a download hands back.
 */
public class MutableLong {
	public Long value;

	public MutableLong(Long value) {
		this.value = value;
	}
}
