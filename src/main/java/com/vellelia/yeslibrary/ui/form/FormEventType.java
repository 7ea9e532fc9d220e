/*
 * Two string constants naming form events, each equal to its field name.
 */
package com.vellelia.yeslibrary.ui.form;

public class FormEventType {
	public static final String ShowDocument = "ShowDocument";
	public static final String Close = "Close";
}
