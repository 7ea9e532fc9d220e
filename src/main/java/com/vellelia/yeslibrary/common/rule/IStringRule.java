package com.vellelia.yeslibrary.common.rule;

/**
 * One rule a string (e.g. a new password) must meet, with the message shown when it does not.
 */
public interface IStringRule {
	boolean check(String verifyString);

	String getErrorDesc();
}
