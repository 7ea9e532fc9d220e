package com.vellelia.yeslibrary.common.struct;

import java.util.HashSet;

/**
 * A set of strings (keys, labels).
 */
public class StringHashSet extends HashSet<String> {
	private static final long serialVersionUID = 1L;

	public StringHashSet() {
		super();
	}
}
