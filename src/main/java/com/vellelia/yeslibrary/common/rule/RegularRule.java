/*
 * Password rule backed by a regular expression that must match the whole string or, when isReserve
 * is set, must not match it.
 */
package com.vellelia.yeslibrary.common.rule;

public class RegularRule implements IStringRule {
	private String errorDes = null;
	private String regular = null;
	private boolean isReserve = false;

	public RegularRule(String regular, String errorDes, boolean isReserve) {
		this.regular = regular;
		this.errorDes = errorDes;
		this.isReserve = isReserve;
	}

	@Override
	public boolean check(String verifyString) {
		// With regular ".*\\s.*" and isReserve true, "a b" matches and so fails, while "ab"
		// passes; a null verifyString throws NullPointerException.
		return isReserve ? !verifyString.matches(regular) : verifyString.matches(regular);
	}

	@Override
	public String getErrorDesc() {
		return errorDes;
	}
}
